/*
 * Drives the launcher's second tab and the screens it opens inside Robolectric, checking the
 * article list, the detail page and five tool screens through their views. Each test opens an
 * activity, acts on it with clicks or synthetic touch events, and idles the main looper after each
 * action so posted work has run before it asserts. Camera, sensor, web view and dialog state is
 * read through Robolectric shadows. The magnifier tests reach private activity fields by
 * reflection to read the camera and to set its zoom limit.
 */
package key.lkasd.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import key.lkasd.network.activty.AngleActivity;
import key.lkasd.network.activty.ArticleDetailActivity;
import key.lkasd.network.activty.GradienterActivity;
import key.lkasd.network.activty.LauncherActivity;
import key.lkasd.network.activty.MagnifierActivity;
import key.lkasd.network.activty.RulerActivity;
import key.lkasd.network.activty.UnitActivity;
import key.lkasd.network.view.MagnifierView;

/** Jobs 6 and 7: the 资讯 tab's article list and detail, and the five tools it opens. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobTest {

    /**
     * Selects the tab at index 1, then idles the looper so the tab's content is in the view tree
     * before callers look up ids such as R.id.list or the tool buttons under R.id.container.
     */
    private static LauncherActivity newsTab() {
        LauncherActivity launcher = TestViews.open(LauncherActivity.class);
        com.google.android.material.tabs.TabLayout tabs = launcher.findViewById(R.id.tabs);
        tabs.selectTab(tabs.getTabAt(1));
        ShadowLooper.idleMainLooper();
        return launcher;
    }

    @Test
    public void theListShowsTheQueriedArticlesAndATapOpensOne() {
        LauncherActivity launcher = newsTab();
        RecyclerView list = launcher.findViewById(R.id.list);
        // 18 titles hold 网络; the query skips the first 10.
        assertEquals(8, list.getAdapter().getItemCount());
        // Measuring at exactly 1080 by 20000 pixels and laying out makes the RecyclerView create
        // every row at once, so getChildAt(i) below is the row at adapter position i. Without this
        // layout pass the list would have no children to inspect.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View first = list.getChildAt(0);
        String title = ((TextView) first.findViewById(R.id.title)).getText().toString();
        assertTrue(title, title.contains("网络"));
        // matches() tests the whole string, so the date must be exactly four digits, a dash, two
        // digits, a dash and two digits.
        assertTrue(((TextView) first.findViewById(R.id.date)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d"));
        // The 11th matching article has one picture, the 12th none, the 13th two.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.img1).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img2).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.img1).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.img2).getVisibility());
        // A row without pictures, reused for the 13th article, shows both of its pictures.
        RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(1));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(row, 2);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.img1).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.img2).getVisibility());

        // The started intent is popped from the shadow and used to build the detail activity, so
        // whatever the row's click put in it reaches that screen.
        first.performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        WebView page = detail.findViewById(R.id.webView);
        // The page HTML is the data from the last loadDataWithBaseURL call on the WebView, and it
        // must carry the tapped row's title as an h3 heading.
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h3>" + title + "</h3>"));
        // The back button is the first image button in the top bar, and clicking it must finish
        // the detail activity.
        TestViews.clickable(backButton(detail)).performClick();
        assertTrue(detail.isFinishing());
    }

    /**
     * Collects every ImageButton under the top bar depth first, children in index order, and
     * returns the first. If there is none, get(0) throws IndexOutOfBoundsException and the test
     * fails.
     */
    private static View backButton(Activity activity) {
        ViewGroup topBar = activity.findViewById(R.id.topbar);
        List<View> buttons = new java.util.ArrayList<>();
        collectImageButtons(topBar, buttons);
        return buttons.get(0);
    }

    /**
     * Walks the tree recursively: an ImageButton is added, a ViewGroup is descended into child by
     * child, and any other view is skipped.
     */
    private static void collectImageButtons(View view, List<View> found) {
        if (view instanceof ImageButton) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectImageButtons(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void eachToolButtonOpensItsScreen() {
        LauncherActivity launcher = newsTab();
        Object[][] tools = {{"放大镜", MagnifierActivity.class}, {"水平仪", GradienterActivity.class},
                {"量角", AngleActivity.class}, {"直尺", RulerActivity.class}, {"单位", UnitActivity.class}};
        // getNextStartedActivity removes the intent it returns, so each pass reads only the intent
        // started by its own click. Each button is found by its label under the container.
        for (Object[] tool : tools) {
            TestViews.withText(launcher.findViewById(R.id.container), (String) tool[0]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(((Class<?>) tool[1]).getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Builds a one-pointer event whose down time and event time are both now, with meta state 0.
     * It dispatches the event, recycles it, then idles the looper so handlers that post work have
     * run before the caller asserts.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void magnifierPreviewsTheCameraAndZoomsFreezesLightsAndRotates() throws Exception {
        // The camera permission is granted before the activity opens so it can get a camera. The
        // next test leaves it out to check the buttons then do nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MagnifierActivity magnifier = TestViews.open(MagnifierActivity.class);
        FrameLayout container = magnifier.findViewById(R.id.cameraContainer);
        assertTrue(container.getChildAt(0) instanceof MagnifierView);
        // The camera is read from the activity's private field so that its parameters and its
        // shadow can be checked directly.
        Camera camera = ReflectionHelpers.getField(magnifier, "camera");

        // A camera that zooms to 30 moves a tenth of that a step, and not past either end.
        ReflectionHelpers.setField(magnifier, "maxZoom", 30);
        // With maxZoom 30 the step is 3. Two zoom-ins reach 6, and three zoom-outs go 3, then 0,
        // then stay at 0 instead of going to -3.
        View zoomIn = magnifier.findViewById(R.id.ivZoomIn);
        View zoomOut = magnifier.findViewById(R.id.ivZoomOut);
        zoomIn.performClick();
        zoomIn.performClick();
        assertEquals(6, camera.getParameters().getZoom());
        for (int i = 0; i < 3; i++) {
            zoomOut.performClick();
        }
        assertEquals(0, camera.getParameters().getZoom());

        View torch = magnifier.findViewById(R.id.ivMagnifier2);
        torch.performClick();
        // The button's drawable level becomes 1 once the torch is on, which can happen after the
        // click returns. The test polls for that level before it reads the flash mode.
        TestViews.waitFor("the torch", 5, () -> ((ImageButton) torch).getDrawable().getLevel() == 1);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());

        // A short tap turns the preview by 90 degrees, wrapping round.
        View clockwise = magnifier.findViewById(R.id.ivRotateClockwise);
        // One clockwise tap gives 180, so the starting orientation is 90. The three anticlockwise
        // taps below go 90, 0 and then wrap to 270.
        touch(clockwise, MotionEvent.ACTION_DOWN, 1, 1);
        touch(clockwise, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(180, shadowOf(camera).getDisplayOrientation());
        View anticlockwise = magnifier.findViewById(R.id.ivRotateAnticlockwise);
        for (int i = 0; i < 3; i++) {
            touch(anticlockwise, MotionEvent.ACTION_DOWN, 1, 1);
            touch(anticlockwise, MotionEvent.ACTION_UP, 1, 1);
        }
        assertEquals(270, shadowOf(camera).getDisplayOrientation());
        // Holding turns the picture itself, 5 degrees a move, 0 - 5 wrapping to 360.
        touch(anticlockwise, MotionEvent.ACTION_DOWN, 1, 1);
        // The sleep keeps the finger down long enough to count as a hold. The following move then
        // turns the preview view itself, read through getRotation, and leaves the camera
        // orientation alone.
        Thread.sleep(600);
        touch(anticlockwise, MotionEvent.ACTION_MOVE, 1, 1);
        assertEquals(360f, container.getChildAt(0).getRotation(), 0.01);

        View freeze = magnifier.findViewById(R.id.ivFreeze);
        // Freezing stops the preview. While frozen, a zoom-in leaves the zoom at 0, and a second
        // press on the same button starts the preview again.
        freeze.performClick();
        assertFalse(shadowOf(camera).isPreviewing());
        zoomIn.performClick();
        assertEquals("frozen: no zoom", 0, camera.getParameters().getZoom());
        freeze.performClick();
        assertTrue(shadowOf(camera).isPreviewing());
    }

    @Test
    public void withoutTheCameraTheMagnifierButtonsDoNothing() {
        // No permission is granted here, so the camera field stays null and no preview view is
        // added. Zoom, freeze and a rotate press must return without using a camera and without
        // adding a child to the container.
        MagnifierActivity magnifier = TestViews.open(MagnifierActivity.class);
        assertNull(ReflectionHelpers.getField(magnifier, "camera"));
        FrameLayout container = magnifier.findViewById(R.id.cameraContainer);
        magnifier.findViewById(R.id.ivZoomIn).performClick();
        magnifier.findViewById(R.id.ivFreeze).performClick();
        touch(magnifier.findViewById(R.id.ivRotateClockwise), MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void spiritLevelShowsTheTiltFromTheAccelerometer() {
        // The accelerometer is registered with the shadow sensor manager before the activity
        // opens, so it is available when the activity looks for it.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        GradienterActivity level = TestViews.open(GradienterActivity.class);
        // The right edge lowered by 45 degrees (x reads -g), level on y: the bubble rises to the left.
        float g = 9.81f / (float) Math.sqrt(2);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{-g, 0, g}).setTimestamp(1).build());
        assertEquals("X：-45.0°  Y：0.0°", TestViews.text(level, R.id.tv_tilt));
        View bubble = level.findViewById(R.id.bubble);
        View area = (View) bubble.getParent();
        // At this tilt the bubble rests against the left edge. Its offset from centre is minus
        // half the spare width, the area's width less the bubble's, within half a pixel.
        assertEquals(-(area.getWidth() - bubble.getWidth()) / 2f, bubble.getTranslationX(), 0.5);
        assertEquals(0f, bubble.getTranslationY(), 0.01);
        // The top edge raised: the bubble goes up the screen.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0, g, g}).setTimestamp(2).build());
        // With y = g and z = g the tilt on y is 45 degrees, and the vertical offset is half the
        // spare height, negative, so the bubble sits at the top.
        assertEquals(-(area.getHeight() - bubble.getHeight()) / 2f, bubble.getTranslationY(), 0.5);
    }

    @Test
    public void protractorShowsTheAngleOfTheDraggedArm() {
        AngleActivity protractor = TestViews.open(AngleActivity.class);
        FrameLayout area = protractor.findViewById(R.id.area);
        View view = area.getChildAt(0);
        // The arm pivots at the view's horizontal centre, three quarters of the way down, and the
        // reading is 90 degrees before any touch.
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() * 0.75f;
        assertEquals("90.0°", TestViews.text(protractor, R.id.tv_tilt));
        // A touch 100 px right of the pivot and 100 px above it gives 45 degrees. 100 px to the
        // left on the base line gives 180. A point 50 px below the line reads 0.
        touch(view, MotionEvent.ACTION_DOWN, cx + 100, cy - 100);
        assertEquals("45.0°", TestViews.text(protractor, R.id.tv_tilt));
        touch(view, MotionEvent.ACTION_MOVE, cx - 100, cy);
        assertEquals("180.0°", TestViews.text(protractor, R.id.tv_tilt));
        touch(view, MotionEvent.ACTION_MOVE, cx + 100, cy + 50);
        assertEquals("below the base line stays on it", "0.0°", TestViews.text(protractor, R.id.tv_tilt));
    }

    @Test
    public void rulerMeasuresFromZeroAtTheScreensDensity() {
        RulerActivity ruler = TestViews.open(RulerActivity.class);
        FrameLayout area = ruler.findViewById(R.id.area);
        // Pixels per millimetre are the screen's vertical dpi over 25.4 mm an inch. A touch at 25
        // mm worth of pixels down reads 25.0 mm, which is also shown as 2.50 cm.
        float perMm = ruler.getResources().getDisplayMetrics().ydpi / 25.4f;
        touch(area.getChildAt(0), MotionEvent.ACTION_DOWN, 10, perMm * 25);
        assertEquals("25.0 mm（2.50 cm）", TestViews.text(ruler, R.id.tv_tilt));
    }

    @Test
    public void unitFillsTheRowsForTheChosenUnit() {
        UnitActivity unit = TestViews.open(UnitActivity.class);
        // With the input empty, start shows a tip dialog and the result rows stay hidden. A lone
        // dot is rejected the same way just below.
        unit.findViewById(R.id.start).performClick();
        ShadowLooper.idleMainLooper();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(TestViews.withText(tip.getWindow().getDecorView(), "请输入数字"));
        assertEquals(View.GONE, unit.findViewById(R.id.ll_content).getVisibility());
        ((EditText) unit.findViewById(R.id.input)).setText(".");
        unit.findViewById(R.id.start).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入数字", TestViews.tip());
        assertEquals(View.GONE, unit.findViewById(R.id.ll_content).getVisibility());

        ((EditText) unit.findViewById(R.id.input)).setText("2");
        // With input 2 in the default unit, the metre row reads 2000.0. That puts the default at
        // kilometres, consistent with 6000.0 chi and 600.0 zhang.
        unit.findViewById(R.id.start).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, unit.findViewById(R.id.ll_content).getVisibility());
        assertEquals("米(m)", TestViews.text(unit, R.id.danwei_mi1));
        assertEquals("2000.0", TestViews.text(unit, R.id.danwei_mi));
        // A zhang is ten chi, and a kilometre 3000 chi.
        assertEquals("丈", TestViews.text(unit, R.id.danwei_zhang1));
        assertEquals("600.0", TestViews.text(unit, R.id.danwei_zhang));
        assertEquals("6000.0", TestViews.text(unit, R.id.danwei_chi));

        // Tapping the unit label opens a chooser dialog. Picking 千克 changes the label, and the old
        // rows stay hidden until start is pressed again.
        unit.findViewById(R.id.tv_danwei).performClick();
        ShadowLooper.idleMainLooper();
        TestViews.tap(ShadowDialog.getLatestDialog(), "千克");
        assertEquals("千克", TestViews.text(unit, R.id.tv_danwei));
        assertEquals("choosing a unit hides the old rows", View.GONE, unit.findViewById(R.id.ll_content).getVisibility());
        unit.findViewById(R.id.start).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("克(g)", TestViews.text(unit, R.id.danwei_mi1));
        // The same input 2 now reads 2000.0 in the gram row, 4.0 jin, and 4000.0 in the 分 row.
        assertEquals("2000.0", TestViews.text(unit, R.id.danwei_mi));
        assertEquals("斤", TestViews.text(unit, R.id.danwei_li1));
        assertEquals("4.0", TestViews.text(unit, R.id.danwei_li));
        assertEquals("分", TestViews.text(unit, R.id.danwei_cun1));
        assertEquals("4000.0", TestViews.text(unit, R.id.danwei_cun));

        unit.findViewById(R.id.tv_danwei).performClick();
        ShadowLooper.idleMainLooper();
        // 2 square kilometres reads 200.0 hectares, at 100 hectares to a square kilometre.
        TestViews.tap(ShadowDialog.getLatestDialog(), "平方千米");
        unit.findViewById(R.id.start).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("公顷(ha)", TestViews.text(unit, R.id.danwei_mi1));
        assertEquals("200.0", TestViews.text(unit, R.id.danwei_mi));
    }
}
