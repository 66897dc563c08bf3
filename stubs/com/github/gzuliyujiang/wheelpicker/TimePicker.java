// Replacement for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which the registry does not
// serve: only the members this app calls, built on Android's own dialogs and NumberPicker.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

/** A dialog holding a TimeWheelLayout; 确定 reports the time on its wheels. */
public class TimePicker {
    private final Activity activity;
    private final TimeWheelLayout wheelLayout;
    private OnTimePickedListener listener;

    public TimePicker(Activity activity) {
        this.activity = activity;
        this.wheelLayout = new TimeWheelLayout(activity);
    }

    public TimeWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnTimePickedListener(OnTimePickedListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (wheelLayout.getParent() != null) {
            ((android.view.ViewGroup) wheelLayout.getParent()).removeView(wheelLayout);
        }
        new AlertDialog.Builder(activity)
                .setView(wheelLayout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) {
                        listener.onTimePicked(wheelLayout.getHour(), wheelLayout.getMinute(), wheelLayout.getSecond());
                    }
                })
                .show();
    }
}
