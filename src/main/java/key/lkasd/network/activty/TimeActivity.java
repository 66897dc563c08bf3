/*
 * A screen that converts a time amount typed in et_time from one unit to another and shows the
 * result in tv_time. Two option pickers set the source and target unit indices (fromUnit, toUnit),
 * a button runs convert(), and tapping the result copies it to the clipboard. convert() chains
 * single-step helper methods through the ordered units year, month, day, hour, minute, second and
 * millisecond, on the fixed rates 12 months a year, 30 days a month, 24, 60, 60 and 1000. Editing
 * the input or changing either unit clears the shown result. All views are reached through a
 * lazily filled id-to-view cache.
 */
package key.lkasd.network.activty;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.text.DecimalFormat;
import java.util.HashMap;

import key.lkasd.network.App;
import key.lkasd.network.R;
import key.lkasd.network.ViewIds;
import key.lkasd.network.ad.AdActivity;

/**
 * 时间换算器
 */
public final class TimeActivity extends AdActivity {

    // 单位下标：0 年，1 月，2 日，3 时，4 分，5 秒，6 毫秒
    private int fromUnit;
    /**
     * Starts the pair at year (0) to month (1); each picker preselects by the label text it reads
     * from its unit view, not by these indices.
     */
    private int toUnit = 1;
    /**
     * Created on first use inside findViewCached, so it is never read before that method runs.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time;
    }

    /**
     * Wires the top bar back button, the two unit pickers, the input watcher, the convert button
     * and the copy-on-tap result view; nothing is converted until the convert button is tapped.
     */
    @Override
    protected void initView() {
        ((QMUITopBarLayout) findViewCached(ViewIds.top_bar)).setTitle("时间换算");
        ((QMUITopBarLayout) findViewCached(ViewIds.top_bar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TimeActivity.this.finish();
            }
        });
        // Passes both ad containers to the inherited banner helper from AdActivity.
        showBannerAds((FrameLayout) findViewCached(ViewIds.ad_container), (FrameLayout) findViewCached(ViewIds.ad_container2));
        // Source unit picker: the picker's item order must match the index scheme 0 year through 6
        // millisecond, because the picked index is stored directly as fromUnit.
        findViewCached(ViewIds.tv_time1).setOnClickListener(
              new View.OnClickListener() {
                  @Override
                  public final void onClick(View view) {
                      OptionPicker picker = new OptionPicker(TimeActivity.this);
                      picker.setData("年", "月", "日", "时", "分", "秒", "毫秒");
                      QMUIAlphaTextView unitView = (QMUIAlphaTextView) findViewCached(ViewIds.tv_time1);
                      // Preselects the current choice by matching the label's text against the
                      // picker items.
                      picker.setDefaultValue(unitView.getText().toString());
                      picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                          @Override
                          public final void onOptionPicked(int index, Object item) {
                              // Picking the unit already selected changes nothing, so a valid
                              // result stays on screen.
                              if (TimeActivity.getFromUnit(TimeActivity.this) != index) {
                                  TimeActivity.setFromUnit(TimeActivity.this, index);
                                  unitView.setText(item.toString());
                                  TextView resultView = (TextView) findViewCached(ViewIds.tv_time);
                                  // A new unit makes any shown result stale, so it is cleared
                                  // rather than recomputed.
                                  resultView.setText("");
                              }
                          }
                      });
                      picker.show();
                  }
              });
        // Target unit picker, the same as the source one but it writes toUnit and reads its label
        // from tv_time2.
        findViewCached(ViewIds.tv_time2).setOnClickListener(
              new View.OnClickListener() {
                  @Override
                  public final void onClick(View view) {
                      OptionPicker picker = new OptionPicker(TimeActivity.this);
                      picker.setData("年", "月", "日", "时", "分", "秒", "毫秒");
                      QMUIAlphaTextView unitView = (QMUIAlphaTextView) findViewCached(ViewIds.tv_time2);
                      picker.setDefaultValue(unitView.getText().toString());
                      picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                          @Override
                          public final void onOptionPicked(int index, Object item) {
                              if (TimeActivity.getToUnit(TimeActivity.this) != index) {
                                  TimeActivity.setToUnit(TimeActivity.this, index);
                                  unitView.setText(item.toString());
                                  TextView resultView = (TextView) findViewCached(ViewIds.tv_time);
                                  resultView.setText("");
                              }
                          }
                      });
                      picker.show();
                  }
              });
        ((EditText) findViewCached(ViewIds.et_time)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit of the input clears the result, so the output never shows a value
                // computed from older text.
                TextView textView = (TextView) findViewCached(ViewIds.tv_time);
                textView.setText("");
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        // Goes through the static invokeConvert accessor, the same way the pickers use the static
        // getters and setters to reach the private unit fields.
        findViewCached(ViewIds.tv_convert)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public final void onClick(View view) {
                      TimeActivity.invokeConvert(TimeActivity.this);
                  }
              });
        // Tapping the result copies its text through the App context; an empty result, as after
        // any clear, copies nothing.
        findViewCached(ViewIds.tv_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TextView textView = (TextView) findViewCached(ViewIds.tv_time);
                String text = textView.getText().toString();
                if (text.length() > 0) {
                    App.getContext().copyToClipboard(text);
                }
            }
        });
    }

    /**
     * Reads the input, checks it, then picks a conversion chain from the (fromUnit, toUnit) pair
     * and writes the formatted value to tv_time.
     */
    private void convert() {
        EditText editText = (EditText) findViewCached(ViewIds.et_time);
        String input = editText.getText().toString();
        // An empty field or a lone dot is refused with a tip before parsing, so Double.parseDouble
        // is never called on those two inputs.
        if (input.length() == 0 || ".".equals(input)) {
            showInfoTip((QMUITopBarLayout) findViewCached(ViewIds.top_bar), "请输入时间");
            return;
        }
        int from = this.fromUnit;
        int to = this.toUnit;
        // For equal units the raw input text is copied to the result as it stands, without parsing
        // or the two-decimal formatting applied below.
        if (from == to) {
            TextView textView = (TextView) findViewCached(ViewIds.tv_time);
            textView.setText(editText.getText());
            return;
        }
        // Written by exactly one branch below; each default branch returns before the result view
        // is touched, so the previous result stays.
        double result = 0;
        // Outer switch on the source unit, inner switch on the target. Toward smaller units the
        // chain multiplies step by step, toward larger units it divides, always walking through
        // each unit in between.
        switch (from) {
            case 0:
                switch (to) {
                    case 1:
                        // Example: 2 years becomes 2 × 12 = 24 months.
                        result = yearsToMonths(Double.parseDouble(input));
                        break;
                    case 2:
                        // Example: 2 years becomes 24 months and then 24 × 30 = 720 days, so a
                        // year counts as 360 days here.
                        result = monthsToDays(yearsToMonths(Double.parseDouble(input)));
                        break;
                    case 3:
                        result = daysToHours(monthsToDays(yearsToMonths(Double.parseDouble(input))));
                        break;
                    case 4:
                        result = hoursToMinutes(daysToHours(monthsToDays(yearsToMonths(Double.parseDouble(input)))));
                        break;
                    case 5:
                        result = minutesToSeconds(
                              hoursToMinutes(daysToHours(monthsToDays(yearsToMonths(Double.parseDouble(input))))));
                        break;
                    case 6:
                        // One year gives 12 × 30 × 24 × 60 × 60 × 1000 = 31,104,000,000
                        // milliseconds; a double holds these magnitudes, and formatNumber prints
                        // them in full with grouping.
                        result = secondsToMillis(
                              minutesToSeconds(hoursToMinutes(daysToHours(monthsToDays(yearsToMonths(Double.parseDouble(input)))))));
                        break;
                    default:
                        return;
                }
                break;
            case 1:
                switch (to) {
                    case 0:
                        // Example: 18 months becomes 18 / 12 = 1.5 years.
                        result = monthsToYears(Double.parseDouble(input));
                        break;
                    case 2:
                        result = monthsToDays(Double.parseDouble(input));
                        break;
                    case 3:
                        result = daysToHours(monthsToDays(Double.parseDouble(input)));
                        break;
                    case 4:
                        result = hoursToMinutes(daysToHours(monthsToDays(Double.parseDouble(input))));
                        break;
                    case 5:
                        result = minutesToSeconds(
                              hoursToMinutes(daysToHours(monthsToDays(Double.parseDouble(input)))));
                        break;
                    case 6:
                        result = secondsToMillis(
                              minutesToSeconds(hoursToMinutes(daysToHours(monthsToDays(Double.parseDouble(input))))));
                        break;
                    default:
                        return;
                }
                break;
            case 2:
                switch (to) {
                    case 0:
                        // Example: 45 days becomes 45 / 30 = 1.5 months and then 1.5 / 12 = 0.125
                        // years, which formats as 0.12 once rounded to two decimals.
                        result = monthsToYears(daysToMonths(Double.parseDouble(input)));
                        break;
                    case 1:
                        result = daysToMonths(Double.parseDouble(input));
                        break;
                    case 3:
                        result = daysToHours(Double.parseDouble(input));
                        break;
                    case 4:
                        result = hoursToMinutes(daysToHours(Double.parseDouble(input)));
                        break;
                    case 5:
                        result = minutesToSeconds(
                              hoursToMinutes(daysToHours(Double.parseDouble(input))));
                        break;
                    case 6:
                        result = secondsToMillis(
                              minutesToSeconds(hoursToMinutes(daysToHours(Double.parseDouble(input)))));
                        break;
                    default:
                        return;
                }
                break;
            case 3:
                switch (to) {
                    case 0:
                        // Example: 8640 hours becomes 360 days, 12 months, then 1 year.
                        result = monthsToYears(daysToMonths(hoursToDays(Double.parseDouble(input))));
                        break;
                    case 1:
                        result = daysToMonths(hoursToDays(Double.parseDouble(input)));
                        break;
                    case 2:
                        result = hoursToDays(Double.parseDouble(input));
                        break;
                    case 4:
                        result = hoursToMinutes(Double.parseDouble(input));
                        break;
                    case 5:
                        result = minutesToSeconds(hoursToMinutes(Double.parseDouble(input)));
                        break;
                    case 6:
                        result = secondsToMillis(
                              minutesToSeconds(hoursToMinutes(Double.parseDouble(input))));
                        break;
                    default:
                        return;
                }
                break;
            case 4:
                switch (to) {
                    case 0:
                        result = monthsToYears(daysToMonths(hoursToDays(minutesToHours(Double.parseDouble(input)))));
                        break;
                    case 1:
                        result = daysToMonths(hoursToDays(minutesToHours(Double.parseDouble(input))));
                        break;
                    case 2:
                        result = hoursToDays(minutesToHours(Double.parseDouble(input)));
                        break;
                    case 3:
                        result = minutesToHours(Double.parseDouble(input));
                        break;
                    case 5:
                        result = minutesToSeconds(Double.parseDouble(input));
                        break;
                    case 6:
                        result = secondsToMillis(minutesToSeconds(Double.parseDouble(input)));
                        break;
                    default:
                        return;
                }
                break;
            case 5:
                switch (to) {
                    case 0:
                        // Example: 90 seconds gives 1.5 minutes, 0.025 hours and about 0.00104
                        // days; the year result is far below 0.01, so two decimals show it as 0.
                        result = monthsToYears(daysToMonths(hoursToDays(minutesToHours(secondsToMinutes(Double.parseDouble(input))))));
                        break;
                    case 1:
                        result = daysToMonths(hoursToDays(minutesToHours(secondsToMinutes(Double.parseDouble(input)))));
                        break;
                    case 2:
                        result = hoursToDays(minutesToHours(secondsToMinutes(Double.parseDouble(input))));
                        break;
                    case 3:
                        result = minutesToHours(secondsToMinutes(Double.parseDouble(input)));
                        break;
                    case 4:
                        result = secondsToMinutes(Double.parseDouble(input));
                        break;
                    case 6:
                        result = secondsToMillis(Double.parseDouble(input));
                        break;
                    default:
                        return;
                }
                break;
            case 6:
                switch (to) {
                    case 0:
                        // Starts from the smallest unit and divides through all six steps up to
                        // years.
                        result = monthsToYears(daysToMonths(hoursToDays(minutesToHours(secondsToMinutes(millisToSeconds(Double.parseDouble(input)))))));
                        break;
                    case 1:
                        result = daysToMonths(hoursToDays(minutesToHours(secondsToMinutes(millisToSeconds(Double.parseDouble(input))))));
                        break;
                    case 2:
                        result = hoursToDays(minutesToHours(secondsToMinutes(millisToSeconds(Double.parseDouble(input)))));
                        break;
                    case 3:
                        result = minutesToHours(secondsToMinutes(millisToSeconds(Double.parseDouble(input))));
                        break;
                    case 4:
                        result = secondsToMinutes(millisToSeconds(Double.parseDouble(input)));
                        break;
                    case 5:
                        result = millisToSeconds(Double.parseDouble(input));
                        break;
                    default:
                        return;
                }
                break;
            // Reached only if fromUnit is outside 0 to 6; the pickers store only the indices of
            // their seven items.
            default:
                return;
        }
        TextView resultView = (TextView) findViewCached(ViewIds.tv_time);
        // The result is formatted; only the equal-unit shortcut above shows raw input.
        resultView.setText(formatNumber(result));
    }

    /**
     * Helpers each apply one fixed factor between neighbouring units, so any conversion is a
     * product of these steps in the order the chain lists them.
     */
    private double daysToHours(double value) {
        return value * 24;
    }

    /**
     * Uses the same fixed 30-day month as monthsToDays, so a day-to-month-to-day round trip
     * returns the start value, leaving aside floating-point rounding.
     */
    private double daysToMonths(double value) {
        return value / 30;
    }

    /**
     * A fresh DecimalFormat for the default locale: at most two fraction digits, rounded
     * half-even, trailing zeros dropped and grouping separators kept. In an English locale 8640.0
     * shows as 8,640 and 1.005 as 1 or 1.01 depending on the double's exact value.
     */
    private String formatNumber(double value) {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        return decimalFormat.format(value);
    }

    private double hoursToDays(double value) {
        return value / 24;
    }

    private double hoursToMinutes(double value) {
        return value * 60;
    }

    private double millisToSeconds(double value) {
        return value / 1000;
    }

    private double minutesToHours(double value) {
        return value / 60;
    }

    private double minutesToSeconds(double value) {
        return value * 60;
    }

    private double monthsToDays(double value) {
        return value * 30;
    }

    /**
     * Paired with yearsToMonths; with monthsToDays the two make up the 360-day year used by every
     * chain that crosses the month step.
     */
    private double monthsToYears(double value) {
        return value / 12;
    }

    private double secondsToMillis(double value) {
        return value * 1000;
    }

    private double secondsToMinutes(double value) {
        return value / 60;
    }

    private double yearsToMonths(double value) {
        return value * 12;
    }

    /**
     * Static accessors so the anonymous listener classes can read and write the private unit
     * fields and call the private convert().
     */
    public static final int getFromUnit(TimeActivity timeActivity) {
        return timeActivity.fromUnit;
    }

    public static final int getToUnit(TimeActivity timeActivity) {
        return timeActivity.toUnit;
    }

    public static final void invokeConvert(TimeActivity timeActivity) {
        timeActivity.convert();
    }

    /**
     * Stores the index with no range check; convert() returns early for an index outside 0 to 6.
     */
    public static final void setFromUnit(TimeActivity timeActivity, int unit) {
        timeActivity.fromUnit = unit;
    }

    public static final void setToUnit(TimeActivity timeActivity, int unit) {
        timeActivity.toUnit = unit;
    }

    // 按 id 缓存查找到的视图
    public View findViewCached(int id) {
        // The map is built on the first lookup, not at construction.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A missing id is stored as null and looked up again on every later call, since a null
        // entry looks the same as no entry; a view found once is reused for the life of this
        // activity.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
