// Stand-in for the media picker's com.doris.media.picker.model.MediaPickerParameter: what to pick
// (images by default, or video / audio), how many, and the request code handed back with the result.
package com.doris.media.picker.model;

public class MediaPickerParameter {
    private String mimeType = "image/*";
    private int min = 1;
    private int max = 1;
    private int requestCode;

    public MediaPickerParameter video() {
        mimeType = "video/*";
        return this;
    }

    public MediaPickerParameter audio() {
        mimeType = "audio/*";
        return this;
    }

    public MediaPickerParameter min(int min) {
        this.min = min;
        return this;
    }

    public MediaPickerParameter max(int max) {
        this.max = max;
        return this;
    }

    // The grid of the library's own picker screen; the system picker used here has no such setting.
    public MediaPickerParameter spanCount(int spanCount) {
        return this;
    }

    public MediaPickerParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
