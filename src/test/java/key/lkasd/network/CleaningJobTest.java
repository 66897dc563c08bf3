/*
 * Drives the cleaning screens in Robolectric: the launcher's tab at index 2 with its storage
 * figures and entry buttons, the photo and video cleaner fed from a fake media store, the video
 * player, and the large-file scanner over emulated external storage. setUp empties
 * TestMediaProvider's static ROWS and registers the provider under the MediaStore authority, so
 * only the rows a test adds with media(...) reach the cleaner. Files are made with file(...) at
 * exact byte sizes to probe size thresholds. allowAllFiles flips all-files access between a
 * request and its result. Loading and deleting run in the background, so tests poll with
 * TestViews.waitFor and run delayed main-thread work with settle.
 */
package key.lkasd.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.app.usage.StorageStatsManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import key.lkasd.network.activty.LargeFileCleanupActivity;
import key.lkasd.network.activty.LauncherActivity;
import key.lkasd.network.activty.PhotoOrVedioClearActivity;
import key.lkasd.network.activty.SimplePlayer;

/** Job 8: the 清理 tab, photo and video cleaning with preview and player, and large files. */
@RunWith(RobolectricTestRunner.class)
public class CleaningJobTest {
    /**
     * Sizes are built as multiples of this, so 20 * MIB - 1 is 20,971,519 bytes, one byte under
     * the 20,971,520 threshold the video and large-file tests probe.
     */
    private static final long MIB = 1024 * 1024;
    /**
     * The external storage root that both the test's files and the app's scans use; it is set
     * again before each test.
     */
    private File dir;

    @Before
    public void setUp() {
        // ROWS is static and outlives a test, so it is cleared first; otherwise rows from an
        // earlier test would show up in this test's lists.
        TestMediaProvider.ROWS.clear();
        // Registering under MediaStore.AUTHORITY makes the app's media queries land on the test
        // provider instead of an empty store.
        Robolectric.setupContentProvider(TestMediaProvider.class, MediaStore.AUTHORITY);
        dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        // Adds the directory to the shadow environment's external directories so storage lookups
        // made by the app can find it.
        ShadowEnvironment.addExternalDir(dir.getPath());
    }

    /**
     * Sets the all-files-access app-op for this app's uid and package: MODE_ALLOWED grants it and
     * MODE_ERRORED denies it, so a test can change the answer between starting the settings screen
     * and delivering its result.
     */
    private static void allowAllFiles(boolean allowed) {
        Context app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid,
                app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * Runs main-looper tasks that fall due within the next 200 ms of fake time, so delayed UI
     * updates such as list refreshes get a chance to run; the fake clock only moves when something
     * like this advances it.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** A file of the given size that takes no room on the disk. */
    private static File file(File parent, String name, long size) throws IOException {
        File file = new File(parent, name);
        // Creates missing parent directories, so nested paths such as Movies/trip/long.mp4 or
        // .cache/hidden.bin work in one call.
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // setLength on the new, empty file extends it to the exact length that File.length()
            // then reports, which is how the size thresholds are hit to the byte.
            raf.setLength(size);
        }
        return file;
    }

    /**
     * Adds one media-store row for file under uri, with its path, display name, mime type and
     * size; the _ID is the name's hashCode widened to long.
     */
    private void media(android.net.Uri uri, File file, String mime) {
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaStore.MediaColumns._ID, (long) file.getName().hashCode());
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        // The size comes from the file itself, so it matches what file(...) set; for example 1536
        // for a.jpg, which the list must show as 1.50 KB.
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        TestMediaProvider.add(uri, row);
    }

    @Test
    public void theTabShowsTheStorageAndItsEntriesAskForAllFilesAccess() {
        StorageStatsManager stats = (StorageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_STATS_SERVICE);
        // The expected texts follow from these figures: 32,000,000,000 of 128,000,000,000 free
        // gives 25.0%, and "32.00 GB" means the screen divides by 10^9, since dividing by 2^30
        // would give 29.80.
        shadowOf(stats).setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, 32_000_000_000L, 128_000_000_000L);
        // Access starts out denied, so the photo entry has to go through the settings request
        // before the cleaner can open.
        allowAllFiles(false);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TabLayout tabs = launcher.findViewById(R.id.tabs);
        tabs.selectTab(tabs.getTabAt(2));
        // The storage figures are filled in asynchronously, so the test polls until the percentage
        // appears instead of checking right after setup.
        TestViews.waitFor("the storage figures", 5, () -> "25.0%".contentEquals(((TextView) launcher.findViewById(R.id.tvPercent)).getText()));
        assertEquals("总共空间：128 GB", ((TextView) launcher.findViewById(R.id.tvTotal)).getText().toString());
        assertEquals("剩余空间：32.00 GB", ((TextView) launcher.findViewById(R.id.tvLast)).getText().toString());

        launcher.findViewById(R.id.pic).performClick();
        ShadowLooper.idleMainLooper();
        // While access is denied, the click opens the all-files-access settings screen for a
        // result instead of opening the cleaner.
        Intent settings = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // Access must be granted before receiveResult, because the launcher is expected to open
        // the cleaner from the result only once access is in place.
        allowAllFiles(true);
        shadowOf(launcher).receiveResult(settings, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        Intent photos = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PhotoOrVedioClearActivity.class.getName(), photos.getComponent().getClassName());
        // The type extra picks the media: 1 for photos, 2 for short videos and 3 for long videos,
        // as the loop below and cleaner(int) use them.
        assertEquals(1, photos.getIntExtra("type", 0));

        // Pairs of button id and expected type extra; access is already granted at this point, so
        // each click starts the cleaner directly.
        int[][] entries = {{R.id.shortVideo, 2}, {R.id.longVideo, 3}};
        for (int[] entry : entries) {
            launcher.findViewById(entry[0]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(entry[1], shadowOf(launcher).getNextStartedActivity().getIntExtra("type", 0));
        }
        launcher.findViewById(R.id.file).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LargeFileCleanupActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the cleaner for one media type and blocks until loading ends, which shows either as an
     * enabled clear button (there are items) or as the empty-state text (there are none).
     */
    private static PhotoOrVedioClearActivity cleaner(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoOrVedioClearActivity.class).putExtra("type", type);
        PhotoOrVedioClearActivity activity = Robolectric.buildActivity(PhotoOrVedioClearActivity.class, intent).setup().get();
        TestViews.waitFor("the media store", 5, () -> {
            // settle runs inside the poll so each check also moves the fake clock; without it,
            // delayed posts from the loader would never run and the wait would time out.
            settle();
            return activity.findViewById(R.id.btn_clear).isEnabled()
                    || TestViews.withText(activity.findViewById(R.id.empty_large_file), "暂无可清理的文件") != null;
        });
        return activity;
    }

    @Test
    public void photosAreListedSelectedAndDeleted() throws IOException {
        // a is 1536 bytes and b is 3 * 1,048,576, and they are expected as "1.50 KB" and "3.00
        // MB", so the screen formats sizes in units of 1024.
        File a = file(dir, "DCIM/a.jpg", 1536);
        File b = file(dir, "DCIM/b.png", 3 * MIB);
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, a, "image/jpeg");
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, b, "image/png");
        PhotoOrVedioClearActivity photos = cleaner(1);
        RecyclerView list = photos.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> shown = TestViews.texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("a.jpg", a.getPath(), "1.50 KB", "b.png", "3.00 MB")));

        // With nothing selected, clear only shows a tip and does not open the confirm dialog.
        photos.findViewById(R.id.btn_clear).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("未选择文件！", TestViews.tip());

        // Clicking a row toggles its checkbox; select-all stays off until every row is checked, as
        // the next two steps show.
        list.getChildAt(0).performClick();
        settle();
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cb_item)).isChecked());
        assertFalse(photos.findViewById(R.id.qib_all_check).isSelected());
        list.getChildAt(1).performClick();
        settle();
        assertTrue("every row picked checks 全选", photos.findViewById(R.id.qib_all_check).isSelected());
        // With all rows checked, select-all first clears every row and then, on the second click,
        // checks them all again, which leaves both files chosen for deletion.
        photos.findViewById(R.id.qib_all_check).performClick();
        settle();
        assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.cb_item)).isChecked());
        photos.findViewById(R.id.qib_all_check).performClick();
        settle();
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cb_item)).isChecked());

        // A tap on a row's thumbnail opens a preview dialog rather than toggling the row.
        list.getChildAt(1).findViewById(R.id.img).performClick();
        ShadowLooper.idleMainLooper();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        TestViews.tap(preview, "关闭");
        assertFalse(preview.isShowing());

        photos.findViewById(R.id.btn_clear).performClick();
        ShadowLooper.idleMainLooper();
        // Deletion runs after the confirm tap and in the background, so the test waits for the
        // list to empty and then checks the files on disk, the empty state and the disabled clear
        // button.
        TestViews.tap(ShadowDialog.getLatestDialog(), "确定");
        TestViews.waitFor("the cleaning", 5, () -> list.getAdapter().getItemCount() == 0);
        settle();
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertNotNull(TestViews.withText(photos.findViewById(R.id.empty_large_file), "暂无可清理的文件"));
        assertFalse(photos.findViewById(R.id.btn_clear).isEnabled());
    }

    @Test
    public void videosSplitAt20MiBAndPlayInThePlayer() throws IOException {
        // clip is 20,971,519 bytes and film is exactly 20,971,520, so the expected lists show a
        // video of exactly 20 MiB counting as long and one byte less counting as short.
        File clip = file(dir, "Movies/clip.mp4", 20 * MIB - 1);
        File film = file(dir, "Movies/film.mp4", 20 * MIB);
        media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, clip, "video/mp4");
        media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, film, "video/mp4");
        RecyclerView shortList = cleaner(2).findViewById(R.id.list);
        assertEquals(List.of("clip.mp4"), List.of(TestViews.texts(shortList).get(0)));
        assertEquals(1, shortList.getAdapter().getItemCount());
        PhotoOrVedioClearActivity longVideos = cleaner(3);
        RecyclerView longList = longVideos.findViewById(R.id.list);
        assertEquals(1, longList.getAdapter().getItemCount());
        assertEquals("film.mp4", TestViews.texts(longList).get(0));

        // On a video row the thumbnail starts SimplePlayer instead of a dialog, passing the file's
        // name as "title" and its path as "rawId".
        longList.getChildAt(0).findViewById(R.id.img).performClick();
        ShadowLooper.idleMainLooper();
        Intent play = shadowOf(longVideos).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        // The player is built from that same intent so it receives those extras.
        SimplePlayer player = Robolectric.buildActivity(SimplePlayer.class, play).setup().get();
        assertEquals("film.mp4", play.getStringExtra("title"));
        assertEquals(film.getPath(), play.getStringExtra("rawId"));
        View videoPlayer = player.findViewById(R.id.video_player);

        // Full screen moves the player view into the window's content frame; the first back press
        // only moves it back, and the second one finishes the activity.
        TestViews.withText(videoPlayer, "全屏").performClick();
        assertTrue(videoPlayer.getParent() == player.findViewById(android.R.id.content));
        player.onBackPressed();
        assertFalse("back leaves full screen first", player.isFinishing());
        assertFalse(videoPlayer.getParent() == player.findViewById(android.R.id.content));
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void largeFilesOf20MBAndUpAreFoundSkippingHiddenOnesAndDeleted() throws IOException {
        // Of the five files only two should be listed: big.zip at exactly 20 MiB and long.mp4
        // found two folders deep; small.zip is one byte short, and the 50 MiB files under a
        // dot-folder or with a dot-name are skipped.
        File big = file(dir, "Download/big.zip", 20 * MIB);
        File nested = file(dir, "Movies/trip/long.mp4", 50 * MIB);
        file(dir, "Download/small.zip", 20 * MIB - 1);
        file(dir, ".cache/hidden.bin", 50 * MIB);
        file(dir, "Download/.secret.bin", 50 * MIB);
        allowAllFiles(true);
        LargeFileCleanupActivity large = Robolectric.buildActivity(LargeFileCleanupActivity.class).setup().get();
        RecyclerView list = large.findViewById(R.id.recycler_large_file);
        // The scan runs in the background, so the test waits for the first row and then settles to
        // let the remaining rows bind before reading their texts.
        TestViews.waitFor("the scan", 5, () -> list.getAdapter().getItemCount() > 0);
        settle();
        List<String> shown = TestViews.texts(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // 20 * 1,048,576 bytes shows as "20.00 MB", the same 1024-based units as the photo list.
        assertTrue(shown.toString(), shown.containsAll(List.of("big.zip", big.getPath(), "20.00 MB", "long.mp4", "50.00 MB")));

        // Select-all then clear and confirm should delete both listed files, including the nested
        // one.
        large.findViewById(R.id.qib_all_check).performClick();
        settle();
        large.findViewById(R.id.btn_clear).performClick();
        ShadowLooper.idleMainLooper();
        TestViews.tap(ShadowDialog.getLatestDialog(), "确定");
        TestViews.waitFor("the cleaning", 5, () -> list.getAdapter().getItemCount() == 0);
        assertFalse(big.exists());
        assertFalse(nested.exists());
    }

    @Test
    public void withoutAccessTheLargeFileScreenOffersToAskAndScansOnReturn() throws IOException {
        file(dir, "Download/big.zip", 30 * MIB);
        allowAllFiles(false);
        LargeFileCleanupActivity large = Robolectric.buildActivity(LargeFileCleanupActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Intent asked = shadowOf(large).getNextStartedActivityForResult().intent;
        shadowOf(large).receiveResult(asked, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        View empty = large.findViewById(R.id.empty_large_file);
        assertNotNull(TestViews.withText(empty, "未授予访问存储权限，无法访问手机文件！"));
        TestViews.withText(empty, "去授权").performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(large).getNextStartedActivityForResult().intent;
        allowAllFiles(true);
        shadowOf(large).receiveResult(settings, Activity.RESULT_OK, null);
        RecyclerView list = large.findViewById(R.id.recycler_large_file);
        TestViews.waitFor("the scan", 5, () -> list.getAdapter().getItemCount() == 1);
    }
}
