/*
 * Base activity that requests ads through AdManager and reacts to the ad events AdManager posts on
 * EventBus. It listens for those events between onCreate and onDestroy. adClose runs onAdFinished
 * only when this class is the one recorded in the static lastAdClassName by
 * showFullScreenAdIfNeeded. adDialogClose clears the adShowing flag that showInterstitialAd sets.
 * When ads are blocked or adStyle is 0, a full-screen request calls onAdFinished at once instead
 * of showing anything.
 */
package key.lkasd.network.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import key.lkasd.network.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdActivity extends BaseActivity {

    protected boolean adShowing = false;
    /**
     * Class name of the last caller to request a full-screen ad. It is shared with AdFragment, and
     * the first matching subscriber clears it, so one close event finishes one request.
     */
    public static String lastAdClassName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Makes no request when adStyle is 0, which is its starting value in AdConfig.
     */
    protected void showInterstitialAd() {
        if (AdConfig.adBlocked || AdConfig.adStyle == 0) {
            return;
        }

        adShowing = true;
        AdManager adManager = AdManager.getInstance();
        adManager.withActivity(this);
        adManager.showRewardAd();
    }
    protected void showBannerAds(ViewGroup container1 ,ViewGroup container2) {
        showInterstitialAd();
        loadBannerAd(container1);
        loadBannerAd(container2);
    }

    protected void showBannerAd(ViewGroup container) {
        showInterstitialAd();
        loadBannerAd( container);
    }

    /**
     * Unlike the interstitial path, this check ignores adStyle, so banners still load while
     * adStyle is 0.
     */
    private void loadBannerAd(ViewGroup container) {
        // 如果广告被屏蔽，不进行下一步操作
        if (AdConfig.adBlocked) {
            return;
        }

        AdManager adManager = AdManager.getInstance();
        adManager.withActivity(this);
        adManager.showBannerAd( container);
    }

    protected void showFullScreenAd() {
        showFullScreenAdIfNeeded();
    }
    protected void showFullScreenAdIfNeeded() {
        // 如果广告被屏蔽，或者样式定义为关闭，直接执行广告结束后的操作
        if (AdConfig.adBlocked || AdConfig.adStyle == 0) {
            onAdFinished();
            return;
        }

        // 获取调用此函数的Activity类名，用来判断广告何时需要进行下一步操作
        lastAdClassName = this.getClass().getName();
        if (AdConfig.adStyle != 0) {
            // 如果显示方式为自动观看广告
            AdManager adManager = AdManager.getInstance();
            adManager.withActivity(this);
            adManager.showFullScreenAdSimple();
        } else {
            // 否则显示提示
            AdManager adManager = AdManager.getInstance();
            adManager.withActivity(this);
            adManager.showFullScreenAdWithPrompt();
        }
    }

    /**
     * 本函数接收广告关闭事件，然后触发Activity的onAdFinished事件
     *
     * @param event 广告关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (getClass().getName().equals(lastAdClassName)) {
            lastAdClassName = null;
            onAdFinished();
        }
    }

    /**
     * 本函数用于接收广告对话框关闭事件，然后重置广告展示标识
     *
     * @param event 对话框关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adShowing) {
            adShowing = false;
        }
    }
    /**
     * 广告结束后，触发的事件，此方法中为空，子类Activity如果需要响应广告结束后的行为，重写此函数
     */
    protected void onAdFinished() {
    }
}
