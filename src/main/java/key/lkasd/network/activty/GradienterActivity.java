package key.lkasd.network.activty;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Locale;

import key.lkasd.network.R;
import key.lkasd.network.base.BaseActivity;

/**
 * 水平仪: a spirit level from the accelerometer. It shows the tilt on both axes in degrees and
 * moves the bubble away from the centre as the phone tilts, up to the edge at 45 degrees.
 */
public class GradienterActivity extends BaseActivity implements SensorEventListener {
    /**
     * A tilt of this many degrees moves the bubble all the way to the edge of its area.
     */
    static final float MAX_TILT = 45;

    private SensorManager sensorManager;
    private TextView tiltView;
    private View bubble;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gradienter;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("水平仪");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        tiltView = findViewById(R.id.tv_tilt);
        bubble = findViewById(R.id.bubble);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on resume and removed on pause, so the sensor only runs while the screen is
        // in front.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            tiltView.setText("未找到加速度传感器");
        } else {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float tiltX = tilt(x, y, z);
        // The same formula with the axes swapped gives the tilt along y.
        float tiltY = tilt(y, x, z);
        tiltView.setText(String.format(Locale.CHINA, "X：%.1f°  Y：%.1f°", tiltX, tiltY));
        View area = (View) bubble.getParent();
        // Half of the free room on each axis, which is how far the bubble can move from the centre
        // before it touches the edge.
        float reachX = (area.getWidth() - bubble.getWidth()) / 2f;
        float reachY = (area.getHeight() - bubble.getHeight()) / 2f;
        // The bubble rises to the higher side: a positive reading means that axis points up, and
        // the screen's y axis points down.
        bubble.setTranslationX(Math.max(-1, Math.min(1, tiltX / MAX_TILT)) * reachX);
        bubble.setTranslationY(-Math.max(-1, Math.min(1, tiltY / MAX_TILT)) * reachY);
    }

    /** The angle in degrees between the axis of the first value and the level plane. */
    static float tilt(float along, float other, float z) {
        // A phone lying flat (0, 0, 9.81) gives 0. Standing on its side (9.81, 0, 0), it gives 90.
        return (float) Math.toDegrees(Math.atan2(along, Math.sqrt(other * other + z * z)));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
