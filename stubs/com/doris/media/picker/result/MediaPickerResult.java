// Stand-in for the media picker's com.doris.media.picker.result.MediaPickerResult: the picked items
// and the request code of the launch; isPicker() is false when nothing was picked.
package com.doris.media.picker.result;

import com.doris.media.picker.model.MediaModel;

import java.util.ArrayList;

public class MediaPickerResult {
    private final int requestCode;
    private final ArrayList<MediaModel> data;

    public MediaPickerResult(int requestCode, ArrayList<MediaModel> data) {
        this.requestCode = requestCode;
        this.data = data;
    }

    public boolean isPicker() {
        return !data.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getData() {
        return data;
    }

    public int size() {
        return data.size();
    }

    public String getFirstPath() {
        return data.isEmpty() ? "" : data.get(0).getPath();
    }

    public ArrayList<String> getPathData() {
        ArrayList<String> paths = new ArrayList<>();
        for (MediaModel model : data) {
            paths.add(model.getPath());
        }
        return paths;
    }
}
