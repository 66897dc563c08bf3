/*
 * Runs a full-screen color test. It shows a welcome message, waits three seconds, then paints one
 * view a new solid color every 1.5 seconds and closes the screen when the colors run out. initView
 * starts the loop, colorRunnable calls nextColor and reposts itself, nextColor advances
 * colorIndex, and onDestroy removes any pending post. Views are read through findViewCached, which
 * keeps one map entry per id, and banner ads fill two containers.
 */
package key.lkasd.network.activty;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;

import key.lkasd.network.R;
import key.lkasd.network.ViewIds;
import key.lkasd.network.ad.AdActivity;

public final class PmjcActivity extends AdActivity {
    private HashMap<Integer, View> viewCache;
    /**
     * Position in the color sequence. nextColor reads it and then adds one, so it rises by one on
     * each tick.
     */
    private int colorIndex = 1;
    /**
     * Built with no Looper argument, so its posts run on the thread that creates the activity,
     * where the views may be touched.
     */
    private final Handler handler = new Handler();
    // Shows the next test color, then schedules itself again after 1.5 seconds
    private final Runnable colorRunnable = new Runnable() {
        @Override
        public void run() {
            PmjcActivity.this.nextColor();
            PmjcActivity.getHandler(PmjcActivity.this).postDelayed(this, 1500L);
        }
    };

    /**
     * Static accessor the anonymous runnable uses to reach the private handler for its repost.
     */
    public static final Handler getHandler(PmjcActivity pmjcActivity) {
        return pmjcActivity.handler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pmjc;
    }

    @Override
    protected void initView() {
        ((TextView) findViewCached(ViewIds.colorView)).setText("欢迎使用屏幕测试程序！！3秒后屏幕开始测试！！");
        ((TextView) findViewCached(ViewIds.colorView)).setTextColor(Color.BLACK);
        // Starting at 1 makes red the first color shown.
        this.colorIndex = 1;
        // Worked timing: red appears at 3 s and each following color 1.5 s later, so magenta
        // (index 10) appears at 16.5 s and the eleventh tick at 18 s finishes the screen.
        this.handler.postDelayed(this.colorRunnable, 3000L);
        showBannerAds((FrameLayout) findViewCached(ViewIds.bannerView), (FrameLayout) findViewCached(ViewIds.bannerView2));
    }

    /**
     * Stops the colour loop when the screen goes, whether the list ran out or the user left early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.handler.removeCallbacks(this.colorRunnable);
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        // A stored null counts as absent, so an id with no view is searched again on each call.
        View view = this.viewCache.get(id);
        if (view == null) {
            View foundView = findViewById(id);
            this.viewCache.put(id, foundView);
            return foundView;
        }
        return view;
    }

    public final void nextColor() {
        ((TextView) findViewCached(ViewIds.colorView)).setText("");
        switch (this.colorIndex) {
            case 0:
                findViewCached(ViewIds.colorView).setBackgroundColor(Color.WHITE);
                break;
            case 1:
                findViewCached(ViewIds.colorView).setBackgroundColor(Color.RED);
                break;
            case 2:
                findViewCached(ViewIds.colorView).setBackgroundColor(Color.GREEN);
                break;
            case 3:
                findViewCached(ViewIds.colorView).setBackgroundColor(Color.BLUE);
                break;
            case 4:
                findViewCached(ViewIds.colorView).setBackgroundColor(Color.BLACK);
                break;
            case 5:
                findViewCached(ViewIds.colorView).setBackgroundColor(Color.DKGRAY);
                break;
            case 6:
                findViewCached(ViewIds.colorView).setBackgroundColor(Color.GRAY);
                break;
            case 7:
                findViewCached(ViewIds.colorView).setBackgroundColor(Color.LTGRAY);
                break;
            case 8:
                findViewCached(ViewIds.colorView).setBackgroundColor(Color.YELLOW);
                break;
            case 9:
                findViewCached(ViewIds.colorView).setBackgroundColor(Color.CYAN);
                break;
            case 10:
                findViewCached(ViewIds.colorView).setBackgroundColor(Color.MAGENTA);
                break;
            default:
                // Removes the pending repeat; run() posts again right after this call, and
                // onDestroy removes that post.
                this.handler.removeCallbacks(this.colorRunnable);
                finish();
                break;
        }
        this.colorIndex++;
    }
}
