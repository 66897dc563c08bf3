/*
 * Turns the spirit-level layout into a protractor. The layout's area is replaced by a drawn half
 * circle whose arm follows the finger. Each touch goes through angleOf to get an angle from 0 to
 * 180, which redraws the arm and updates the readout text.
 */
package key.lkasd.network.activty;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Locale;

import key.lkasd.network.R;
import key.lkasd.network.base.BaseActivity;

/**
 * 量角: a protractor on the screen. Dragging its arm shows the angle between the arm and the
 * base line, 0 to 180 degrees.
 */
public class AngleActivity extends BaseActivity {
    private TextView angleView;

    @Override
    protected int getLayoutId() {
        // Reuses the spirit-level layout: tv_tilt becomes the angle readout and the area's
        // children are swapped for the protractor.
        return R.layout.activity_gradienter;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("量角器");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        angleView = findViewById(R.id.tv_tilt);
        FrameLayout area = findViewById(R.id.area);
        // Clears whatever the shared layout puts in the area, so that only the protractor draws
        // there.
        area.removeAllViews();
        // Both -1 values mean MATCH_PARENT, so the protractor fills the area.
        area.addView(new ProtractorView(this), new FrameLayout.LayoutParams(-1, -1));
        // Agrees with ProtractorView's starting angle of 90, so the text and the arm match before
        // the first touch.
        showAngle(90);
    }

    private void showAngle(float degrees) {
        angleView.setText(String.format(Locale.CHINA, "%.1f°", degrees));
    }

    /** The angle in degrees of the point (x, y) seen from the centre, 0 on the right, 180 on the left. */
    static float angleOf(float centerX, float centerY, float x, float y) {
        // Subtracting y from centerY flips the screen's downward y axis. A point straight above
        // the centre gives 90, and one straight to its left gives 180.
        double degrees = Math.toDegrees(Math.atan2(centerY - y, x - centerX));
        // Only touches below the base line give a negative angle. They are pinned to 0 on the
        // right half and 180 on the left, so the value never leaves 0 to 180.
        if (degrees < 0) {
            degrees = x >= centerX ? 0 : 180;
        }
        return (float) degrees;
    }

    /** A half circle with a mark each degree, and the arm from its centre. */
    class ProtractorView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float angle = 90;

        ProtractorView(Context context) {
            super(context);
            paint.setStrokeWidth(3);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            // The centre sits at three quarters of the height, and the radius is 0.9 of the
            // smaller of cx and cy. This keeps the half circle inside the width and below the top.
            float cy = getHeight() * 0.75f;
            float radius = Math.min(cx, cy) * 0.9f;
            paint.setColor(Color.DKGRAY);
            canvas.drawLine(cx - radius, cy, cx + radius, cy, paint);
            for (int d = 0; d <= 180; d++) {
                double r = Math.toRadians(d);
                // Ticks are 40 px long every 10 degrees, 25 px every 5 degrees and 12 px
                // otherwise. For example, d = 30 gives 40 and d = 45 gives 25.
                float inner = radius - (d % 10 == 0 ? 40 : d % 5 == 0 ? 25 : 12);
                canvas.drawLine(cx + (float) Math.cos(r) * inner, cy - (float) Math.sin(r) * inner,
                        cx + (float) Math.cos(r) * radius, cy - (float) Math.sin(r) * radius, paint);
            }
            paint.setColor(Color.rgb(0xFB, 0x8C, 0x00));
            double a = Math.toRadians(angle);
            canvas.drawLine(cx, cy, cx + (float) Math.cos(a) * radius, cy - (float) Math.sin(a) * radius, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // This must use the same centre as onDraw, or the arm and the readout will disagree.
            // Returning true keeps every event of the drag coming to this view.
            angle = angleOf(getWidth() / 2f, getHeight() * 0.75f, event.getX(), event.getY());
            showAngle(angle);
            invalidate();
            return true;
        }
    }
}
