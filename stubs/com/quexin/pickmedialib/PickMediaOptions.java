// Replacement for com.quexin.pickmedialib, a library the registry does not serve: only the members
// this app calls, doing the work on Android's own media store and pickers.
package com.quexin.pickmedialib;

/** What to pick: the kind of media, how many at most, and the code the result carries back. */
public class PickMediaOptions {
    String mimeType = "image/*";
    int maxCount = 1;
    int requestCode;

    public PickMediaOptions pickPicture() {
        mimeType = "image/*";
        return this;
    }

    public PickMediaOptions pickVideo() {
        mimeType = "video/*";
        return this;
    }

    public PickMediaOptions pickAudio() {
        mimeType = "audio/*";
        return this;
    }

    public PickMediaOptions setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public PickMediaOptions setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
