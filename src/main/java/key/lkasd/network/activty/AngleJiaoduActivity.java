/*
 * Converts an angle between four units on the time converter's layout. The chosen from and to
 * units are held as indexes into UNITS and SECONDS. The convert button scales the input through
 * seconds of arc and formats the result. Editing the input or changing a unit clears the result,
 * and tapping a non-empty result copies it.
 */
package key.lkasd.network.activty;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.text.DecimalFormat;

import key.lkasd.network.App;
import key.lkasd.network.R;
import key.lkasd.network.ad.AdActivity;

/**
 * 角度换算: converts an angle between degrees, minutes, seconds and radians, on the same screen
 * as the time converter.
 */
public final class AngleJiaoduActivity extends AdActivity {
    /**
     * The order of UNITS must match SECONDS, because the picker's index is used directly as an
     * index into both arrays.
     */
    static final String[] UNITS = {"度", "分", "秒", "弧度"};
    /** Each unit in seconds of arc: a degree is 60 minutes, a minute 60 seconds, pi radians 180 degrees. */
    static final double[] SECONDS = {3600, 60, 1, 648000 / Math.PI};

    /**
     * The screen starts by converting from index 0 (度) to index 3 (弧度).
     */
    private int fromUnit;
    private int toUnit = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.setTitle("角度换算");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // Banner ads go into the layout's two ad containers.
        showBannerAds(findViewById(R.id.ad_container), findViewById(R.id.ad_container2));
        EditText input = findViewById(R.id.et_time);
        TextView from = findViewById(R.id.tv_time1);
        TextView to = findViewById(R.id.tv_time2);
        TextView result = findViewById(R.id.tv_time);
        input.setHint("请输入角度");
        from.setText(UNITS[fromUnit]);
        to.setText(UNITS[toUnit]);
        from.setOnClickListener(v -> pickUnit(from, true, result));
        to.setOnClickListener(v -> pickUnit(to, false, result));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit clears the old result, so the result shown always belongs to the text
                // in the input.
                result.setText("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        findViewById(R.id.tv_convert).setOnClickListener(v -> {
            String text = input.getText().toString();
            // Empty text and a lone "." are stopped here, because parseDouble throws on both.
            if (text.length() == 0 || ".".equals(text)) {
                showInfoTip(topBar, "请输入角度");
                return;
            }
            // Equal units give back the typed text unchanged. For 1 度 to 弧度, the result is 1 ×
            // 3600 / (648000/π) = π/180, shown as 0.017453.
            result.setText(fromUnit == toUnit ? text : format(convert(Double.parseDouble(text), fromUnit, toUnit)));
        });
        result.setOnClickListener(v -> {
            String text = result.getText().toString();
            if (text.length() > 0) {
                App.getContext().copyToClipboard(text);
            }
        });
    }

    private void pickUnit(TextView unitView, boolean source, TextView result) {
        OptionPicker picker = new OptionPicker(this);
        picker.setData((Object[]) UNITS);
        // The picker opens on the unit that is currently shown.
        picker.setDefaultValue(unitView.getText().toString());
        picker.setOnOptionPickedListener((index, item) -> {
            // Choosing the unit that is already set leaves both the state and the result alone.
            if ((source ? fromUnit : toUnit) != index) {
                if (source) {
                    fromUnit = index;
                } else {
                    toUnit = index;
                }
                unitView.setText(item.toString());
                result.setText("");
            }
        });
        picker.show();
    }

    static double convert(double value, int from, int to) {
        // Converts to seconds of arc and then to the target unit. For 90 分 to 度: 90 × 60 / 3600 =
        // 1.5.
        return value * SECONDS[from] / SECONDS[to];
    }

    /** Up to six decimals, so that small angles in radians keep their digits. */
    static String format(double value) {
        // The pattern comes from the default locale, which can add grouping separators such as
        // 1,296,000. The digits past the sixth decimal are rounded half-even.
        DecimalFormat format = new DecimalFormat();
        format.setMaximumFractionDigits(6);
        return format.format(value);
    }
}
