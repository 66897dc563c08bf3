// Replacement for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which the registry does not
// serve: only the members this app calls, built on Android's own dialogs and NumberPicker.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
