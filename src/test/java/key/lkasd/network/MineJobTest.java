/*
 * Exercises the launcher tab at index 5 and the screens it opens: the personalised-ads switch,
 * feedback and the privacy pages. It also covers the full-screen and reward ad counters in
 * AdConfig, the dislike dialog built from ad SDK reasons, and the Wi-Fi facts from HomeModel.
 * AdConfig's settings and counters are static, so adsOff resets them after every test. mineTab
 * gives each test a fresh launcher on that tab, and tapEntry clicks the clickable view that holds
 * a given text.
 */
package key.lkasd.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import key.lkasd.network.activty.FeedbackActivity;
import key.lkasd.network.activty.LauncherActivity;
import key.lkasd.network.activty.MoreAcitivyt;
import key.lkasd.network.activty.PrivacyActivity;
import key.lkasd.network.activty.RecordActivity;
import key.lkasd.network.activty.TimeActivity;
import key.lkasd.network.ad.AdConfig;
import key.lkasd.network.ad.DislikeDialog;
import key.lkasd.network.ad.RecommendConfig;
import key.lkasd.network.entity.HomeModel;

/** Jobs 13, 14 and 15: the 我的 tab, feedback, privacy pages, ads on the SDK stand-in, network facts. */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

    /**
     * Puts the static ad settings back to zero; without this, ad style 1 and the counts left by
     * the ad test would change the ad flow and counter values in later tests.
     */
    @After
    public void adsOff() {
        AdConfig.adStyle = 0;
        AdConfig.fullScreenCount = 0;
        AdConfig.rewardCount = 0;
    }

    /**
     * setup takes the launcher through create, start and resume; idling after selecting the tab
     * lets that tab's views attach before a test looks them up.
     */
    private static LauncherActivity mineTab() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TabLayout tabs = launcher.findViewById(R.id.tabs);
        tabs.selectTab(tabs.getTabAt(5));
        ShadowLooper.idleMainLooper();
        return launcher;
    }

    /**
     * withText finds the view that shows the text, and clickable gives the view that is clicked,
     * since the text may sit inside a larger row.
     */
    private static void tapEntry(Activity activity, String text) {
        TestViews.clickable(TestViews.withText(activity.findViewById(R.id.container), text)).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the resource id the switch's drawable was created from, which is how the open and
     * closed icons are told apart.
     */
    private static int icon(LauncherActivity launcher) {
        ImageView view = launcher.findViewById(R.id.qib_user_notice);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void thePersonalisedAdsSwitchFlipsTellsAndIsKept() {
        LauncherActivity launcher = mineTab();
        assertEquals(R.mipmap.icon_set_notice_open, icon(launcher));
        launcher.findViewById(R.id.qib_user_notice).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.mipmap.icon_set_notice_close, icon(launcher));
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(RecommendConfig.isPersonalAdsEnabled());

        // A second launcher starts with the closed icon, which shows the setting was stored rather
        // than kept only in the first screen.
        LauncherActivity again = mineTab();
        assertEquals("the stored setting shows on the next start", R.mipmap.icon_set_notice_close, icon(again));
        again.findViewById(R.id.qib_user_notice).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(RecommendConfig.isPersonalAdsEnabled());
    }

    @Test
    public void feedbackTurnsAwayEmptyTextAndSendsTheRest() {
        // With empty input the send button only shows a dialog and starts nothing; with text it
        // starts a chooser and the screen finishes.
        LauncherActivity launcher = mineTab();
        tapEntry(launcher, "意见反馈");
        Intent next = shadowOf(launcher).getNextStartedActivity();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        feedback.findViewById(R.id.start).performClick();
        ShadowLooper.idleMainLooper();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(TestViews.withText(tip.getWindow().getDecorView(), "请输入反馈内容"));
        assertNull(shadowOf(feedback).getNextStartedActivity());

        ((EditText) feedback.findViewById(R.id.input)).setText("测速很快，希望增加上传测试");
        feedback.findViewById(R.id.start).performClick();
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        // The started intent is a chooser, and the real ACTION_SEND intent carrying the text sits
        // inside it under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("测速很快，希望增加上传测试", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void privacyPagesShowTheirDocumentWithTheNamesFilledIn() throws Exception {
        LauncherActivity launcher = mineTab();
        // Pairs of entry text and the asset file its page is expected to load.
        String[][] entries = {{"隐私政策", "privacy_policy.html"}, {"用户协议", "user_agreement.html"}};
        for (String[] entry : entries) {
            tapEntry(launcher, entry[0]);
            Intent next = shadowOf(launcher).getNextStartedActivity();
            PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, next).setup().get();
            WebView web = page.findViewById(R.id.webView);
            assertEquals("file:///android_asset/" + entry[1], shadowOf(web).getLastLoadedUrl());
            // The test calls onPageFinished itself, so the screen's page-finished step runs and
            // evaluates textModify with the app name.
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
            assertEquals("textModify('网络测速')", shadowOf(web).getLastEvaluatedJavascript());
            // The asset must define both functions, setCompany and textModify, because the screen
            // calls into the page by those names.
            String html = asset(page, entry[1]);
            assertTrue(html.contains("function setCompany(name)") && html.contains("function textModify(appName)"));
        }
        // Type extra 2 makes the same screen load vip.html instead.
        Intent vip = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", 2);
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, vip).setup().get();
        assertEquals("file:///android_asset/vip.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * Reads the whole asset as UTF-8, which the Chinese text in the pages needs.
     */
    private static String asset(Context context, String name) throws Exception {
        try (InputStream in = context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void withAdsOnTheGateOpensTheScreenOnceTheSdkAnswersNoAd() {
        // A fresh event bus, as in a new process: screens of earlier tests are never destroyed.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Ad style 1 turns ads on for the screens built from here on.
        AdConfig.adStyle = 1;
        // Built only for its effect on the reward counter; the activity itself is not used again.
        Robolectric.buildActivity(RecordActivity.class).setup();
        MoreAcitivyt menu = Robolectric.buildActivity(MoreAcitivyt.class).setup().get();
        TestViews.clickable(TestViews.withText(menu.getWindow().getDecorView(), "时间换算")).performClick();
        ShadowLooper.idleMainLooper();
        // The first full-screen request loads, fails with no ad, and closes the gate.
        assertEquals(TimeActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, AdConfig.fullScreenCount);
        // Later requests count up to the interval, then start over.
        for (int i = 2; i <= AdConfig.fullScreenInterval; i++) {
            TestViews.clickable(TestViews.withText(menu.getWindow().getDecorView(), "日期计算")).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(i, AdConfig.fullScreenCount);
            assertNotNull(shadowOf(menu).getNextStartedActivity());
        }
        // One click past the interval wraps the counter back to 0.
        TestViews.clickable(TestViews.withText(menu.getWindow().getDecorView(), "日期计算")).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, AdConfig.fullScreenCount);
        // Banner screens ask for the reward ad on a cycle of their own: the record screen asked once.
        assertEquals(2, AdConfig.rewardCount);
    }

    @Test
    public void theDislikeDialogListsTheSdksReasons() {
        Activity activity = Robolectric.buildActivity(MoreAcitivyt.class).setup().get();
        // One reason with a nested option and one plain reason; the dialog is expected to list the
        // nested option.
        FilterWord parent = new FilterWord("不感兴趣");
        parent.getOptions().add(new FilterWord("内容重复"));
        DislikeInfo info = new DislikeInfo() {
            @Override
            public List<FilterWord> getFilterWords() {
                return List.of(parent, new FilterWord("广告太多"));
            }

            @Override
            public PersonalizationPrompt getPersonalizationPrompt() {
                return null;
            }
        };
        DislikeDialog dialog = new DislikeDialog(activity, info);
        List<FilterWord> chosen = new ArrayList<>();
        // The listener collects chosen reasons into a list so the test can read what the dialog
        // reported.
        dialog.setListener(chosen::add);
        dialog.show();
        ShadowLooper.idleMainLooper();
        android.widget.ListView reasons = dialog.findViewById(R.id.lv_dislike_custom);
        android.view.View reason = TestViews.withText(reasons, "内容重复");
        // performItemClick needs the row's position, so it is looked up from the row view found by
        // its text.
        reasons.performItemClick(reason, reasons.getPositionForView(reason), 0);
        assertEquals("内容重复", chosen.get(0).getName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void networkFactsComeFromTheWifiConnection() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the first fact reads as not connected to Wi-Fi.
        assertEquals("未连接Wifi", HomeModel.getNetwork(app).get(0).getDes());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("家里的网络");
        shadowOf(wifi).setInetAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 2}));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        List<HomeModel> facts = HomeModel.getNetwork(app);
        assertEquals("家里的网络", facts.get(0).getDes());
        assertEquals("127.0.0.2", facts.get(1).getDes());
    }
}
