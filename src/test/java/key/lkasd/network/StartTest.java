/*
 * These Robolectric tests cover the first-start flow. StartActivity shows a consent dialog.
 * Agreeing starts LauncherActivity and finishes; declining only finishes. Within one test, an
 * agreement carries over to the next StartActivity, but a refusal does not. They also check the
 * launcher's tabs against their fragments, and that a recreated launcher keeps only its selected
 * tab visible.
 */
package key.lkasd.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.stream.Collectors;

import key.lkasd.network.activty.LauncherActivity;
import key.lkasd.network.activty.StartActivity;
import key.lkasd.network.fragment.Main1Fragment;
import key.lkasd.network.fragment.Main2Frament;
import key.lkasd.network.fragment.SettingFragment;
import key.lkasd.network.fragment.Tab2Frament;
import key.lkasd.network.fragment.Tab3Frament;
import key.lkasd.network.fragment.Tab4Fragment;
import key.lkasd.network.fragment.TestFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * setup() runs the activity through create, start and resume. Idling the main looper
     * afterwards lets posted work, such as showing the dialog, finish before the caller asserts.
     */
    private StartActivity start() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void firstStartAsksAndAgreeingOpensTheLauncherWithItsTabs() {
        StartActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the consent dialog shows on the first start", dialog);
        assertTrue(dialog.isShowing());

        // tap finds the button by its visible text, so a label change in the dialog fails here
        // with the dialog's texts listed.
        TestViews.tap(dialog, "同意");
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call in
        // the same test would return null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The launcher is built with the very intent StartActivity sent, so it gets whatever
        // extras that intent carries.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        TabLayout tabs = launcher.findViewById(R.id.tabs);
        // titles[i] and fragments[i] must stay paired. The lookup by tag below also expects each
        // tab's fragment to be added with its tab title as the tag.
        String[] titles = {"测速", "资讯", "清理", "语录", "更多", "我的", "测试"};
        Class<?>[] fragments = {Main1Fragment.class, Tab2Frament.class, Tab3Frament.class, Tab4Fragment.class,
                Main2Frament.class, SettingFragment.class, TestFragment.class};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            // Selecting a tab only queues the fragment transaction; idling commits it before the
            // lookups.
            tabs.selectTab(tabs.getTabAt(i));
            ShadowLooper.idleMainLooper();
            Fragment shown = launcher.getSupportFragmentManager().findFragmentById(R.id.container);
            Fragment tab = launcher.getSupportFragmentManager().findFragmentByTag(titles[i]);
            assertTrue(titles[i] + " shows " + fragments[i].getSimpleName(), fragments[i].isInstance(tab));
            assertTrue(tab.isVisible());
            assertNotNull(tab.getView());
            assertNotNull(shown);
        }
    }

    @Test
    public void aRecreatedLauncherShowsOnlyTheTabThatWasShowing() {
        // The launcher is built directly without an intent, skipping the consent step.
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        TabLayout tabs = controller.get().findViewById(R.id.tabs);
        // Tab 4 is "更多", which the first test pairs with Main2Frament.
        tabs.selectTab(tabs.getTabAt(4));
        ShadowLooper.idleMainLooper();
        // recreate destroys the activity and restores its fragment manager. Fragments of both the
        // first tab and tab 4 may come back, so the test counts only the visible ones.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        LauncherActivity launcher = controller.get();
        List<Fragment> shown = launcher.getSupportFragmentManager().getFragments().stream()
                .filter(Fragment::isVisible).collect(Collectors.toList());
        assertEquals(shown.toString(), 1, shown.size());
        assertTrue(shown.get(0) instanceof Main2Frament);
        assertEquals(4, ((TabLayout) launcher.findViewById(R.id.tabs)).getSelectedTabPosition());
    }

    @Test
    public void decliningClosesWithoutTheLauncherAndAsksAgainNextTime() {
        StartActivity activity = start();
        // Declining must finish StartActivity without queueing any intent.
        TestViews.tap(ShadowDialog.getLatestDialog(), "不同意");
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Clearing the shadow's dialog record makes the next getLatestDialog report only what the
        // second start shows.
        ShadowDialog.reset();
        start();
        assertNotNull("a refusal is not remembered", ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterStartsGoStraightToTheLauncher() {
        // This first start agrees, which the second start below must remember.
        TestViews.tap(dialogOf(start()), "同意");
        ShadowDialog.reset();

        StartActivity again = start();
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
        // Besides no new dialog, no earlier dialog may still be showing.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
    }

    private static Dialog dialogOf(StartActivity activity) {
        return ShadowDialog.getLatestDialog();
    }
}
