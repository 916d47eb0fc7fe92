// Stand-in for the media picker's com.doris.media.picker.model.MediaModel: one picked item, as a
// local file path and its display name.
package com.doris.media.picker.model;

public class MediaModel {
    private final String path;
    private final String name;

    public MediaModel(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
