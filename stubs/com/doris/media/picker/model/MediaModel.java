// Stand-in for the media picker's com.doris.media.picker.model.MediaModel: one picked item, as a
// local file path.
package com.doris.media.picker.model;

public class MediaModel {
    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
