/*
 * Runs the speed test against a local HTTP server and checks the start button's label, the figures
 * shown, the rows saved through LitePal and the records screen. A server is started before each
 * test and stopped after it. openLauncher stores the download address in the settings preferences
 * before it builds the launcher, so the test reads the chosen URL. Downloads finish later than the
 * tap, so tests poll the views with TestViews.waitFor until the start button's label returns, then
 * compare the figures with the saved RecorModel rows.
 */
package key.lkasd.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import key.lkasd.network.activty.LauncherActivity;
import key.lkasd.network.activty.MoreAcitivyt;
import key.lkasd.network.activty.RecordActivity;
import key.lkasd.network.entity.RecorModel;
import key.lkasd.network.fragment.Main1Fragment;
import localserver.LocalTestServer;

/** Jobs 3 and 4: the speed test on the 测速 tab, and the speed records. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestJobTest {
    private LocalTestServer server;
    /**
     * The controller is kept so that a test can take the launcher through pause, stop and destroy.
     */
    private ActivityController<LauncherActivity> controller;
    private LauncherActivity launcher;

    @Before
    public void startServer() throws Exception {
        server = new LocalTestServer(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void openLauncher(String downloadUrl) {
        // commit() writes synchronously, so the address is stored before the launcher is created.
        App.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("download_url", downloadUrl).commit();
        controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        launcher = controller.get();
        ShadowLooper.idleMainLooper();
    }

    private <T extends android.view.View> T view(int id) {
        return launcher.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void tap(int id) {
        view(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void speedTestDownloadsShowsSpeedsAndSavesASamplePerSecond() {
        // The server is asked for 2621440 bytes, 2.5 MiB, at 1024 KiB a second, so the download
        // takes about 2.5 s.
        openLauncher(server.url() + "speedtest?size=2621440&kbps=1024");
        tap(R.id.start);
        // The label reads 停止测速 while a test runs and goes back to 开始测速 when it ends, which the
        // wait below polls for.
        assertEquals("停止测速", text(R.id.start));

        TestViews.waitFor("the download to end", 20, () -> "开始测速".equals(text(R.id.start)));
        List<RecorModel> rows = LitePal.findAll(RecorModel.class);
        // One row a second gives about two or three rows, and the range 1 to 6 leaves room for
        // timing.
        assertTrue("a row a second of a 2.5 s download: " + rows.size(), rows.size() >= 1 && rows.size() <= 6);
        // The server sends about 1 MiB a second.
        double average = Double.parseDouble(text(R.id.curSpeed));
        assertTrue("average " + average, average > 0.3 && average < 2.0);
        RecorModel last = rows.get(rows.size() - 1);
        // The last saved row holds the figures left on screen, with curSpeed as the average and
        // tv2 as the download speed.
        assertEquals(text(R.id.curSpeed), last.getCurSpeed());
        assertEquals(text(R.id.tv2), last.getDownSpeed());
        // The "up" figure is the download speed divided by ten.
        assertEquals(Double.parseDouble(last.getDownSpeed()) / 10, Double.parseDouble(last.getUpSpeed()), 0.01);
        // The time is saved as two-digit hours and minutes.
        assertTrue(last.getTime().matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void aSecondTapStopsTheTestAndTheNextTestRunsToItsResult() {
        // 2097152 bytes is 2 MiB, at 1024 KiB a second.
        openLauncher(server.url() + "speedtest?size=2097152&kbps=1024");
        tap(R.id.start);
        // Once tv2 leaves 0.00 a first sample has arrived, so the stop lands mid-download.
        TestViews.waitFor("the first sample", 5, () -> !"0.00".equals(text(R.id.tv2)));
        tap(R.id.start);
        assertEquals("开始测速", text(R.id.start));
        // The next test starts at once; the stopped download must not add to its byte count.
        tap(R.id.start);
        assertEquals("停止测速", text(R.id.start));
        TestViews.waitFor("the next test to end", 20, () -> "开始测速".equals(text(R.id.start)));
        // An average between 0.3 and 2.0 for the second run shows that bytes from the stopped
        // download did not inflate it.
        double average = Double.parseDouble(text(R.id.curSpeed));
        assertTrue("average " + average, average > 0.3 && average < 2.0);
    }

    @Test
    public void leavingTheScreenStopsTheRunningTest() throws InterruptedException {
        // About 48 s of download at 64 KiB a second.
        openLauncher(server.url() + "speedtest?kbps=64");
        tap(R.id.start);
        // The speed screen's fragment is found by type among the launcher's fragments, and its
        // private download thread is read by reflection.
        Fragment speedTab = launcher.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Main1Fragment).findFirst().get();
        Thread download = ReflectionHelpers.getField(speedTab, "downloadThread");
        // Ending the launcher must end the download. join waits up to 5000 ms, and the thread must
        // then be dead.
        controller.pause().stop().destroy();
        download.join(5000);
        assertFalse(download.isAlive());
    }

    @Test
    public void anUnreachableAddressShowsTheFailureAndZeroesTheFigures() {
        // Nothing is expected to listen on loopback port 1, so the connection fails.
        openLauncher("http://127.0.0.1:1/speedtest");
        tap(R.id.start);
        TestViews.waitFor("the failure", 10, () -> "开始测速".equals(text(R.id.start)));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(TestViews.withText(tip.getWindow().getDecorView(), "网络连接失败，请重试！"));
        // After the failure the average shows 0.00, tv4 shows 0, and no row is saved.
        assertEquals("0.00", text(R.id.curSpeed));
        assertEquals("0", text(R.id.tv4));
        assertTrue(LitePal.findAll(RecorModel.class).isEmpty());
    }

    /**
     * Taps the record button on a fresh launcher and builds RecordActivity from the intent it
     * started, idling so the list is bound.
     */
    private RecordActivity openRecords() {
        openLauncher(server.url() + "speedtest");
        tap(R.id.record);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), intent.getComponent().getClassName());
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return records;
    }

    @Test
    public void recordsListTheSavedRowsAndDeleteAllAfterAsking() {
        // Two rows are saved through LitePal with the chained setters before the records screen
        // opens, so the list should show both.
        new RecorModel().setTime("12:01").setCurSpeed("1.10").setDownSpeed("1.20").setUpSpeed("0.12")
                .setDelayTime("30").setPacket("2").save();
        new RecorModel().setTime("12:02").setCurSpeed("1.30").setDownSpeed("1.40").setUpSpeed("0.14")
                .setDelayTime("31").setPacket("3").save();
        RecordActivity records = openRecords();
        RecyclerView list = records.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> shown = TestViews.texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("12:01", "1.10", "1.20", "0.12", "30", "2", "12:02", "1.40")));

        // The first 删除 opens the confirmation. The dialog's own 删除 deletes all rows, shows the
        // toast and finishes the screen.
        TextView delete = TestViews.withText(records.getWindow().getDecorView(), "删除");
        TestViews.clickable(delete).performClick();
        ShadowLooper.idleMainLooper();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(TestViews.withText(ask.getWindow().getDecorView(), "确定要删除所有记录吗？"));
        TestViews.tap(ask, "删除");
        assertTrue(LitePal.findAll(RecorModel.class).isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(records.isFinishing());
    }

    @Test
    public void recordsWithNoRowsShowTheEmptyViewAndCancelKeepsThem() {
        RecordActivity records = openRecords();
        // With no rows, the list holds the empty text. Choosing 取消 in the confirmation leaves the
        // records screen open.
        assertNotNull(TestViews.withText(records.findViewById(R.id.list), "暂无测速记录"));
        TestViews.clickable(TestViews.withText(records.getWindow().getDecorView(), "删除")).performClick();
        ShadowLooper.idleMainLooper();
        TestViews.tap(ShadowDialog.getLatestDialog(), "取消");
        assertFalse(records.isFinishing());
    }

    @Test
    public void moreOpensTheToolsMenu() {
        openLauncher(server.url() + "speedtest");
        // The more button must start MoreAcitivyt.
        tap(R.id.more);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MoreAcitivyt.class.getName(), intent.getComponent().getClassName());
    }
}
