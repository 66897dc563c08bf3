/*
 * Runs a countdown timer screen with banner ads. The wheel time picker stores the chosen hours,
 * minutes and seconds, shows them in both labels and recomputes totalMillis. The start button
 * toggles on the running flag: it either builds and starts a CountDownTimer from totalMillis or
 * cancels the current one. Reset cancels any timer and shows zeros, and onDestroy cancels it too.
 * initView uses the bound view fields, so they must be set before it runs.
 */
package key.lkasd.network.activty;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.github.gzuliyujiang.wheelpicker.TimePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener;

import java.util.Locale;

import key.lkasd.network.R;
import key.lkasd.network.ad.AdActivity;

public class TestTimeActivity extends AdActivity {
    @BindView(R.id.showtime)
    TextView showtime;
    @BindView(R.id.settime)
    TextView setTime;
    @BindView(R.id.reset)
    ImageView reset;
    @BindView(R.id.start)
    TextView start;


    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private String timeText;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private TimePicker timePicker;
    private CountDownTimer countDownTimer;

    /**
     * Countdown length in milliseconds. It starts at 600000, which is the default 10 minutes, and
     * is recomputed on each pick, so it holds the full chosen duration, not the time left.
     */
    private int totalMillis;

    private int hours = 0;
    private int minutes = 10;
    private int seconds = 0;

    /**
     * 0 when idle and 1 while a countdown runs; the start button reads it to choose between
     * starting and stopping.
     */
    private int running = 0;

    private void setupTimePicker() {
        timePicker.setOnTimePickedListener(new OnTimePickedListener() {
            @Override
            public void onTimePicked(int hour, int minute, int second) {
                timeText = String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
                hours = hour;
                minutes = minute;
                seconds = second;
                showtime.setText(timeText);
                setTime.setText(timeText);
                // Example: picking 01:02:03 gives (3600 + 120 + 3) * 1000 = 3,723,000 ms.
                totalMillis = (hours * 3600 + minutes * 60 + seconds) * 1000;
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_time;
    }

    @Override
    protected void initView() {

        topBar.setTitle("倒计时");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        timePicker = new TimePicker(this);
        timePicker.getWheelLayout().setTimeMode(1);

        String timeString = String.format(Locale.CHINA, "%02d:%02d:%02d", this.hours, this.minutes, this.seconds);
        setTime.setText(timeString);

        showtime.setText(timeString);

        // Must agree with the 00:10:00 shown above, because the picker listener only updates it
        // after a pick.
        totalMillis = 600000;

        setupTimePicker();

        showBannerAds(bannerView, findViewById(R.id.bannerView2));
        setTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePicker.show();
            }
        });

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (running == 0) {
                    start.setText("停止计时");

                    // Each start builds a new timer from totalMillis, so a stopped countdown
                    // starts again from the full duration rather than resuming.
                    countDownTimer = new CountDownTimer(totalMillis, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Example: 3,723,000 ms left gives 3723 s, 62 min and 1 h, and the
                            // modulo steps leave 2 min and 3 s, shown as 01:02:03. These locals
                            // shadow the fields, which stay unchanged.
                            long seconds = millisUntilFinished / 1000;
                            long minutes = seconds / 60;
                            long hours = minutes / 60;
                            minutes %= 60;
                            seconds %= 60;
                            String timeText = String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
                            showtime.setText(timeText);
                        }

                        @Override
                        public void onFinish() {
                            showtime.setText("00:00:00");
                            start.setText("开始计时");
                            // Clears the flag so the next tap starts a fresh countdown instead of
                            // cancelling a finished one.
                            running = 0;
                        }
                    }.start();
                    running = 1;
                } else {
                    start.setText("开始计时");
                    countDownTimer.cancel();
                    running = 0;
                }
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the display is zeroed; totalMillis keeps the picked duration for the next
                // start. Before the first start the timer is null, so only the text changes.
                showtime.setText("00:00:00");
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    start.setText("开始计时");
                    running = 0;
                }
            }
        });
    }

    /**
     * Leaving the screen cancels a running countdown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
