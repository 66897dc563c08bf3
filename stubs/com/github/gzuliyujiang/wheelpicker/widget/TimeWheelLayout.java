// Replacement for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which the registry does not
// serve: only the members this app calls, built on Android's own dialogs and NumberPicker.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/** Hour, minute and second wheels side by side. */
public class TimeWheelLayout extends LinearLayout {
    /** 24 hours with seconds. */
    public static final int MODE_24_HOUR_WITH_SECOND = 1;

    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    private final NumberPicker secondWheel;

    public TimeWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        hourWheel = wheel(context, 23);
        minuteWheel = wheel(context, 59);
        secondWheel = wheel(context, 59);
        setTimeMode(0);
    }

    private NumberPicker wheel(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setFormatter(value -> String.format("%02d", value));
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** 1 shows the second wheel as well; other modes show hours and minutes. */
    public void setTimeMode(int mode) {
        secondWheel.setVisibility(mode == MODE_24_HOUR_WITH_SECOND ? View.VISIBLE : View.GONE);
    }

    public int getHour() {
        return hourWheel.getValue();
    }

    public int getMinute() {
        return minuteWheel.getValue();
    }

    public int getSecond() {
        return secondWheel.getVisibility() == View.VISIBLE ? secondWheel.getValue() : 0;
    }
}
