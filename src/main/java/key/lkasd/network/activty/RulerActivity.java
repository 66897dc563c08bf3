package key.lkasd.network.activty;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Locale;

import key.lkasd.network.R;
import key.lkasd.network.base.BaseActivity;

/**
 * 直尺: a ruler down the screen with a mark each millimetre and a number each centimetre, spaced
 * by the screen's real density. A touch shows the length from the zero mark at the top.
 */
public class RulerActivity extends BaseActivity {
    private TextView lengthView;

    @Override
    protected int getLayoutId() {
        // The spirit level's layout again. Its tilt text shows the length, and its area gets the
        // ruler.
        return R.layout.activity_gradienter;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("直尺");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        lengthView = findViewById(R.id.tv_tilt);
        lengthView.setText("触摸屏幕测量长度");
        FrameLayout area = findViewById(R.id.area);
        area.removeAllViews();
        area.addView(new RulerView(this), new FrameLayout.LayoutParams(-1, -1));
    }

    /** Pixels in one millimetre down the screen, from its real vertical density in dots per inch. */
    float pixelsPerMm() {
        // For example, at 400 dpi one millimetre is 400 / 25.4 ≈ 15.75 px.
        return getResources().getDisplayMetrics().ydpi / 25.4f;
    }

    /** A length in pixels as millimetres and centimetres. */
    static String length(float pixels, float pixelsPerMm) {
        // A touch above the view counts as 0. For example, 157.5 px at 15.75 px per mm gives "10.0
        // mm（1.00 cm）".
        float mm = Math.max(0, pixels) / pixelsPerMm;
        return String.format(Locale.CHINA, "%.1f mm（%.2f cm）", mm, mm / 10);
    }

    class RulerView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * -1 means not touched yet, so no line is drawn.
         */
        private float touchY = -1;

        RulerView(Context context) {
            super(context);
            paint.setStrokeWidth(2);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float perMm = pixelsPerMm();
            paint.setColor(Color.BLACK);
            // Stops at the last mark that still falls inside the view's height.
            for (int mm = 0; mm * perMm <= getHeight(); mm++) {
                float y = mm * perMm;
                // Marks are 6 mm long at each centimetre, 4 mm at each half centimetre and 2.5 mm
                // otherwise, so they keep their real size on any screen.
                float width = mm % 10 == 0 ? perMm * 6 : mm % 5 == 0 ? perMm * 4 : perMm * 2.5f;
                canvas.drawLine(0, y, width, y, paint);
                if (mm % 10 == 0) {
                    // The 0 label sits below its mark, inside the view.
                    canvas.drawText(String.valueOf(mm / 10), width + 8, Math.max(y + paint.getTextSize() / 2, paint.getTextSize()), paint);
                }
            }
            if (touchY >= 0) {
                paint.setColor(Color.rgb(0xFB, 0x8C, 0x00));
                canvas.drawLine(0, touchY, getWidth(), touchY, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Measured from the view's top, where the zero mark is drawn.
            touchY = event.getY();
            lengthView.setText(length(touchY, pixelsPerMm()));
            invalidate();
            return true;
        }
    }
}
