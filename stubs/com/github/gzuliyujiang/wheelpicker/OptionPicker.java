// Replacement for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which the registry does not
// serve: only the members this app calls, built on Android's own dialogs and NumberPicker.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.util.Arrays;
import java.util.List;

/** A dialog listing the options, the default one checked; 确定 reports the checked one. */
public class OptionPicker {
    private final Activity activity;
    private List<Object> data = Arrays.asList();
    private int selected;
    private OnOptionPickedListener listener;

    public OptionPicker(Activity activity) {
        this.activity = activity;
    }

    public void setData(Object... items) {
        data = Arrays.asList(items);
    }

    public void setDefaultValue(Object value) {
        selected = Math.max(0, data.indexOf(value));
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[data.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(data.get(i));
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, selected, (dialog, which) -> selected = which)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null && !data.isEmpty()) {
                        listener.onOptionPicked(selected, data.get(selected));
                    }
                })
                .show();
    }
}
