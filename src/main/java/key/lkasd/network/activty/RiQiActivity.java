/*
 * Computes the number of days between two dates the user picks, and also lists the entries from
 * XingZuoModel.getData. Each date label opens a DatePickerDialog and writes the chosen date back
 * into its own text. The start button parses both texts into startTime and endTime, compares them,
 * and either writes the day count into the days label or shows a tip. The chosen dates are kept
 * only in the labels' text between the pickers and the calculation.
 */
package key.lkasd.network.activty;

import android.app.DatePickerDialog;
import android.icu.util.Calendar;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import key.lkasd.network.R;
import key.lkasd.network.ad.AdActivity;
import key.lkasd.network.adapter.XingZuoAdapter;
import key.lkasd.network.entity.XingZuoModel;

public class RiQiActivity extends AdActivity {

    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    private XingZuoAdapter adapter;

    @BindView(R.id.tv_tianshu)
    TextView days;

    @BindView(R.id.tv_jieshuriqi)
    TextView endDate;

    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Milliseconds since the epoch for local midnight of the start date, set only when start is
     * pressed.
     */
    private long startTime;

    @BindView(R.id.start)
    TextView start;

    @BindView(R.id.tv_kaishiriqi)
    TextView startDate;
    /**
     * Same as startTime, for the end date.
     */
    private long endTime;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_riqi;
    }

    @Override
    protected void initView() {
        this.topBar.setTitle("日期计算");
        this.topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RiQiActivity.this.onBackClick(view);
            }
        });
        // The list shown in the RecyclerView takes no part in the date calculation.
        this.adapter = new XingZuoAdapter(XingZuoModel.getData());
        this.list.setLayoutManager(new LinearLayoutManager(this));
        this.list.setAdapter(this.adapter);
        this.startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(RiQiActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // The picker's month is zero-based, so one is added. For 5 March 2024 the
                        // label reads 2024年3月5日, with no zero padding.
                        RiQiActivity.this.startDate.setText(year + "年" + (month + 1) + "月" + dayOfMonth + "日");
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        this.endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(RiQiActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        RiQiActivity.this.endDate.setText(year + "年" + (month + 1) + "月" + dayOfMonth + "日");
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        this.start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parses the labels back from their text. A label not yet set to a date throws
                // ParseException, and the user is asked to pick the dates.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                try {
                    // Single-digit months and days such as 2024年3月5日 still parse, because the
                    // literals between the fields keep the two-letter width in the pattern from
                    // being enforced.
                    RiQiActivity.this.startTime = simpleDateFormat.parse(RiQiActivity.this.startDate.getText().toString()).getTime();
                    Log.d("TAG", "开始时间: " + RiQiActivity.this.startTime);
                    RiQiActivity.this.endTime = simpleDateFormat.parse(RiQiActivity.this.endDate.getText().toString()).getTime();
                    Log.d("TAG", "结束时间: " + RiQiActivity.this.endTime);
                    // A start after the end only shows the tip. Neither later branch matches, so
                    // the days label keeps its old value.
                    if (RiQiActivity.this.startTime > RiQiActivity.this.endTime) {
                        showInfoTip(topBar, "开始日期不能大于结束日期");
                    }
                    // The same date on both sides gives zero days.
                    if (RiQiActivity.this.endTime == RiQiActivity.this.startTime) {
                        RiQiActivity.this.days.setText("0");
                    }
                    if (RiQiActivity.this.endTime > RiQiActivity.this.startTime) {
                        // Both times are local midnights, so the days are rounded: across a
                        // daylight-saving change the interval is an hour off whole days.
                        long dayCount = Math.round((RiQiActivity.this.endTime - RiQiActivity.this.startTime) / 86400000.0);
                        // Example: 2024年3月1日 to 2024年3月5日 is 345600000 ms, which is 4.0 days, so
                        // the label shows "4".
                        RiQiActivity.this.days.setText("" + dayCount);
                        Log.d("TAG", "相差: " + dayCount);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    showInfoTip(topBar, "请选择日期");
                }
            }
        });
        // bannerView2 is not a bound field, so it is looked up by id here.
        showBannerAds(this.bannerView, findViewById(R.id.bannerView2));
    }
}
