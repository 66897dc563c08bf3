// Replacement for com.quexin.pickmedialib, a library the registry does not serve: only the members
// this app calls, doing the work on Android's own media store and pickers.
package com.quexin.pickmedialib;

import java.util.List;

public class PickMediaResult {
    private final int requestCode;
    private final List<MediaItem> resultData;

    PickMediaResult(int requestCode, List<MediaItem> resultData) {
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    /** True when the user picked at least one item. */
    public boolean isPicked() {
        return !resultData.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<MediaItem> getResultData() {
        return resultData;
    }
}
