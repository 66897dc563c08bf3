package key.lkasd.network.activty;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.Locale;

import key.lkasd.network.R;
import key.lkasd.network.base.BaseActivity;
import key.lkasd.network.e.AudioRecorder;
import key.lkasd.network.e.PermissionUtils;
import key.lkasd.network.e.SmoothScroller;

/**
 * 分贝测试: records from the microphone and shows the sound level in decibels, smoothed, a few
 * times a second. The recording is only a means: it is deleted when the screen closes.
 */
public class DbTestActivity extends BaseActivity {
    /**
     * Milliseconds between samples, so the level updates ten times a second.
     */
    static final long INTERVAL = 100;

    private final AudioRecorder recorder = new AudioRecorder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView dbView;

    private final Runnable sample = new Runnable() {
        @Override
        public void run() {
            float amplitude = recorder.getAmplitude();
            // A zero amplitude is skipped, because log10 of 0 is negative infinity. The shown
            // value stays as it was.
            if (amplitude > 0) {
                SmoothScroller.step(toDecibel(amplitude));
            }
            dbView.setText(String.format(Locale.CHINA, "%.0f dB", SmoothScroller.smoothedValue));
            // Posts itself again. Only removeCallbacks in onDestroy ends the loop.
            handler.postDelayed(this, INTERVAL);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_db;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("分贝测试");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        dbView = findViewById(R.id.tv_db);
        PermissionUtils.requestPermissions(this, this::startRecording, Manifest.permission.RECORD_AUDIO);
    }

    private void startRecording() {
        // The recording goes to the cache directory under a fixed name, so each visit overwrites
        // the last.
        recorder.setOutputFile(new File(getCacheDir(), "db_test.amr"));
        if (recorder.start()) {
            handler.post(sample);
        } else {
            dbView.setText("无法使用麦克风");
        }
    }

    @Override
    protected void onSystemPermissionBack() {
        super.onSystemPermissionBack();
        // Starts on coming back from the settings screen, once the microphone is allowed.
        if (XXPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            startRecording();
        }
    }

    /** The recorder's amplitude, 1 to 32767, as decibels: 20 log10(amplitude), 0 to about 90. */
    static float toDecibel(float amplitude) {
        // For example, 1 gives 0 dB and 32767 gives about 90.3 dB.
        return (float) (20 * Math.log10(amplitude));
    }

    @Override
    protected void onDestroy() {
        // The loop is stopped before the recorder is deleted, so no sample runs against a deleted
        // recorder.
        handler.removeCallbacks(sample);
        recorder.delete();
        super.onDestroy();
    }
}
