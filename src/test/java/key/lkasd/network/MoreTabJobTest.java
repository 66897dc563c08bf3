/*
 * Tests the launcher tab at index 4 and the screens it opens: a decibel meter fed by a shadowed
 * microphone, a full-screen colour test, an online exchange-rate query against local HTTP servers,
 * and an offline rate table. Screens driven by time are stepped with idle(Duration), which moves
 * the main looper's fake clock. The rate screens read their address from the "rate_url" key in the
 * "settings" preferences, which rateScreen writes before building the activity. Each rate test
 * stops its server in a finally block.
 */
package key.lkasd.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import key.lkasd.network.activty.DbTestActivity;
import key.lkasd.network.activty.HlActivity;
import key.lkasd.network.activty.HuiLvActivity;
import key.lkasd.network.activty.LauncherActivity;
import key.lkasd.network.activty.PmjcActivity;
import key.lkasd.network.e.SmoothScroller;
import localserver.LocalTestServer;

/** Jobs 11 and 12: the 更多 tab's decibel meter, screen test and rate query, and the offline rates. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabJobTest {

    /** A microphone that always hears an amplitude of 1000. */
    @Implements(MediaRecorder.class)
    public static class SteadyMicrophone extends ShadowMediaRecorder {
        @Implementation
        protected int getMaxAmplitude() {
            return 1000;
        }
    }

    /**
     * Runs every main-looper task that falls due within the given span of fake time, including
     * ones posted again while it runs.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void theTabOpensTheDecibelScreenAndRateScreens() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TabLayout tabs = launcher.findViewById(R.id.tabs);
        tabs.selectTab(tabs.getTabAt(4));
        ShadowLooper.idleMainLooper();
        // Pairs of entry text and the activity class its click is expected to start.
        Object[][] entries = {{"分贝测试", DbTestActivity.class}, {"屏幕测试", PmjcActivity.class}, {"汇率查询", HuiLvActivity.class}};
        for (Object[] entry : entries) {
            TestViews.withText(launcher.findViewById(R.id.container), (String) entry[0]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    @Config(shadows = SteadyMicrophone.class)
    public void decibelMeterShowsTheSmoothedLevelAndDeletesTheRecording() {
        // The microphone permission is granted before the screen starts, so the meter begins
        // sampling without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The smoothed level lives as long as the process: start from the app's first value.
        ReflectionHelpers.setStaticField(SmoothScroller.class, "currentValue", 40f);
        ActivityController<DbTestActivity> controller = Robolectric.buildActivity(DbTestActivity.class).setup();
        DbTestActivity meter = controller.get();
        // The recording is expected in the cache directory and must be gone once the screen is
        // destroyed.
        File recording = new File(meter.getCacheDir(), "db_test.amr");
        idle(Duration.ofMillis(100));
        float first = Float.parseFloat(TestViews.text(meter, R.id.tv_db).replace(" dB", ""));
        // 20 log10(1000) is 60; the shown value moves there a fifth of the way each sample.
        assertTrue("first " + first, first > 40 && first < 60);
        // Each sample closes a fifth of the remaining gap, so the gap shrinks by a factor of 0.8
        // per sample, and after five seconds the rounded value shows as 60 dB.
        idle(Duration.ofSeconds(5));
        assertEquals("60 dB", TestViews.text(meter, R.id.tv_db));
        controller.pause().stop().destroy();
        assertFalse(recording.exists());
    }

    @Test
    @Config(shadows = SteadyMicrophone.class)
    public void aMicrophoneAllowedInTheSettingsStartsTheMeterOnReturn() {
        // No permission is granted here, so setup makes a request; the test answers it as denied,
        // accepts the dialog that leads to settings, and grants the permission before the OK
        // result so the meter starts on return.
        DbTestActivity meter = Robolectric.buildActivity(DbTestActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(meter).getLastRequestedPermission();
        meter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        TestViews.tap(ShadowDialog.getLatestDialog(), "是");
        Intent settings = shadowOf(meter).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(meter).receiveResult(settings, Activity.RESULT_OK, null);
        idle(Duration.ofSeconds(5));
        assertEquals("60 dB", TestViews.text(meter, R.id.tv_db));
    }

    @Test
    public void screenTestShowsTheTenColoursThenCloses() {
        ActivityController<PmjcActivity> controller = Robolectric.buildActivity(PmjcActivity.class).setup();
        PmjcActivity screen = controller.get();
        TextView colorView = screen.findViewById(R.id.colorView);
        // The welcome text stays for 3000 ms, then each of the ten colours shows for 1500 ms with
        // no text, 18,000 ms in all before the screen finishes.
        assertEquals("欢迎使用屏幕测试程序！！3秒后屏幕开始测试！！", colorView.getText().toString());
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.BLACK, Color.DKGRAY, Color.GRAY, Color.LTGRAY,
                Color.YELLOW, Color.CYAN, Color.MAGENTA};
        idle(Duration.ofMillis(3000));
        for (int colour : colours) {
            assertEquals("", colorView.getText().toString());
            assertEquals(colour, ((ColorDrawable) colorView.getBackground()).getColor());
            assertFalse(screen.isFinishing());
            idle(Duration.ofMillis(1500));
        }
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        // Reads the private colorRunnable field so the test can check that destroying the screen
        // removed its pending posts from the screen's handler.
        Runnable loop = ReflectionHelpers.getField(screen, "colorRunnable");
        assertFalse("the colour loop stops with the screen", PmjcActivity.getHandler(screen).hasCallbacks(loop));
    }

    private static HuiLvActivity rateScreen(String rateUrl) {
        // commit writes the preference synchronously, so the activity built on the next line reads
        // the new address.
        App.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("rate_url", rateUrl).commit();
        return Robolectric.buildActivity(HuiLvActivity.class).setup().get();
    }

    @Test
    public void rateQueryShowsTheConvertedAmountFromTheRatePage() throws Exception {
        // Port 0 lets the system pick a free port, and url() then gives the address to store.
        LocalTestServer server = new LocalTestServer(0);
        try {
            HuiLvActivity rate = rateScreen(server.url());
            rate.findViewById(R.id.tv_output).performClick();
            ShadowLooper.idleMainLooper();
            // Picking the euro entry sets the output currency text to its code.
            TestViews.tap(ShadowDialog.getLatestDialog(), "EUR欧元");
            assertEquals("EUR", TestViews.text(rate, R.id.tv_output));
            rate.findViewById(R.id.start).performClick();
            ShadowLooper.idleMainLooper();
            // Without an amount, the screen shows a tip and sends no request.
            assertEquals("请输入金额", TestViews.tip());

            ((EditText) rate.findViewById(R.id.input)).setText("100");
            rate.findViewById(R.id.start).performClick();
            // The query runs off the main thread, so the test polls until the result text is
            // filled in, with a limit of 10.
            TestViews.waitFor("the rate page", 10, () -> TestViews.text(rate, R.id.queryResult).length() > 0);
            assertEquals("12.8000", TestViews.text(rate, R.id.queryResult));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFailedRateQueryShowsTheFailure() {
        // Nothing is expected to listen on loopback port 1, so the connection fails, a failure tip
        // shows and the result stays empty.
        HuiLvActivity rate = rateScreen("http://127.0.0.1:1/");
        ((EditText) rate.findViewById(R.id.input)).setText("100");
        rate.findViewById(R.id.start).performClick();
        TestViews.waitFor("the failure", 10, () -> TestViews.tip().equals("查询失败，请重试！"));
        assertEquals("", TestViews.text(rate, R.id.queryResult));
    }

    @Test
    public void aRatePageWithoutTheResultShowsTheFailure() throws Exception {
        // A loopback server on a free port whose page returns 200 but contains no rate result, so
        // the screen must treat a page it cannot read as a failure.
        HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page.createContext("/", exchange -> {
            byte[] body = "<html><body><p>系统维护中</p></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // Passing the body length sets a fixed Content-Length before the body bytes are
            // written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        try {
            HuiLvActivity rate = rateScreen("http://127.0.0.1:" + page.getAddress().getPort() + "/");
            ((EditText) rate.findViewById(R.id.input)).setText("100");
            rate.findViewById(R.id.start).performClick();
            TestViews.waitFor("the failure", 10, () -> TestViews.tip().equals("查询失败，请重试！"));
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges to finish.
            page.stop(0);
        }
    }

    @Test
    public void offlineRatesShowTheAmountAtEachOfTheFourRates() {
        HlActivity rates = Robolectric.buildActivity(HlActivity.class).setup().get();
        // The calculate button sits in the top bar; with an empty amount it only shows a tip.
        TestViews.clickable(TestViews.withText(rates.findViewById(R.id.topbar), "计算")).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入金额", TestViews.tip());

        ((EditText) rates.findViewById(R.id.et_put)).setText("100");
        TestViews.clickable(TestViews.withText(rates.findViewById(R.id.topbar), "计算")).performClick();
        // Gives the list 200 ms of fake time to refresh before its rows are read.
        idle(Duration.ofMillis(200));
        RecyclerView list = rates.findViewById(R.id.list);
        List<String> shown = TestViews.texts(list);
        // An amount of 100 is expected to show as four currencies, each with its converted amount
        // to three decimal places.
        assertTrue(shown.toString(), shown.containsAll(List.of("美元", "15.680", "欧元", "13.850", "港币", "122.110", "澳门币", "125.700")));
    }
}
