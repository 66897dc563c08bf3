/*
 * Checks that the pick buttons on two launcher tabs ask the system for content with the right
 * action, MIME type and multiple-choice flag, and that the result shows the expected tip. Each
 * test opens the launcher on a tab by index and clicks a button found by its label. It then pops
 * the started-for-result intent from the activity shadow and hands a result for that same intent
 * back through receiveResult. The launcher handles that result as the reply to its own request.
 */
package key.lkasd.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import key.lkasd.network.activty.LauncherActivity;

/** Jobs 9 and 10: picking pictures, videos and audio on the 语录 and 测试 tabs. */
@RunWith(RobolectricTestRunner.class)
public class PickJobTest {

    /**
     * Builds a fresh launcher, selects the tab at the given index, and idles the looper so that
     * tab's buttons exist under R.id.container.
     */
    private static LauncherActivity tab(int position) {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TabLayout tabs = launcher.findViewById(R.id.tabs);
        tabs.selectTab(tabs.getTabAt(position));
        ShadowLooper.idleMainLooper();
        return launcher;
    }

    /** Taps the button and returns what it asked the system's picker for. */
    private static Intent tapPick(LauncherActivity launcher, String button) {
        TestViews.withText(launcher.findViewById(R.id.container), button).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(launcher).getNextStartedActivityForResult().intent;
    }

    /**
     * Delivers the result as the reply to the given request intent, then idles the looper so the
     * launcher's result handling, and any tip it shows, has run.
     */
    private static void answer(LauncherActivity launcher, Intent asked, int resultCode, Intent result) {
        shadowOf(launcher).receiveResult(asked, resultCode, result);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Packs the URIs into one ClipData the way a multi-select picker returns them: the first seeds
     * the clip and the rest are added in order. At least one URI is needed, since uris[0] is read
     * unconditionally.
     */
    private static Intent several(String... uris) {
        ClipData clip = ClipData.newRawUri("picked", Uri.parse(uris[0]));
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(Uri.parse(uris[i])));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        return result;
    }

    @Test
    public void quotesTabPicksOnePicture() {
        LauncherActivity launcher = tab(3);
        Intent asked = tapPick(launcher, "选择");
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        assertEquals("image/*", asked.getType());
        // The default passed to getBooleanExtra is true, so this passes only if the request
        // carries the extra set to false.
        assertFalse(asked.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        answer(launcher, asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/a.jpg")));
    }

    @Test
    public void testTabShowsThePickedPathOrHowManyWerePicked() {
        LauncherActivity launcher = tab(6);
        Intent asked = tapPick(launcher, "选择图片");
        assertEquals("image/*", asked.getType());
        answer(launcher, asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/a.jpg")));
        // A single file URI comes back as the intent's data, and the tip shows its path without
        // the file scheme.
        assertEquals("/sdcard/DCIM/a.jpg", TestViews.tip());

        asked = tapPick(launcher, "选择多张图片");
        // The default here is false, so this passes only if the request sets the multiple flag to
        // true.
        assertTrue(asked.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        answer(launcher, asked, Activity.RESULT_OK, several("content://media/external/images/media/1",
                "content://media/external/images/media/2", "content://media/external/images/media/3"));
        // With ClipData the tip reports the number of clip items: three pictures here, then two
        // videos, then one audio file.
        assertEquals("选择了3张图片", TestViews.tip());

        asked = tapPick(launcher, "选择视频");
        assertEquals("video/*", asked.getType());
        answer(launcher, asked, Activity.RESULT_OK, several("content://media/external/video/media/7",
                "content://media/external/video/media/8"));
        assertEquals("选择了2个视频", TestViews.tip());

        asked = tapPick(launcher, "选择音频");
        assertEquals("audio/*", asked.getType());
        answer(launcher, asked, Activity.RESULT_OK, several("file:///sdcard/Music/song.mp3"));
        assertEquals("选择了1个音频", TestViews.tip());
    }

    @Test
    public void aCancelledPickShowsNothing() {
        LauncherActivity launcher = tab(6);
        // The latest dialog is noted before the pick. A cancelled result with null data must leave
        // it the latest, which means no new tip appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        answer(launcher, tapPick(launcher, "选择视频"), Activity.RESULT_CANCELED, null);
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
