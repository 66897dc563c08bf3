/*
 * Fragment counterpart of AdActivity. It listens for AdManager's EventBus events from onCreate to
 * onDestroy and requests full-screen ads through AdManager, using its host activity. It runs
 * onAdFinished when an AdCloseEvent arrives and AdActivity.lastAdClassName names this class.
 * Because fragments and activities share that one static field, each of them finishes only its own
 * request.
 */
package key.lkasd.network.ad;

import android.os.Bundle;

import key.lkasd.network.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广告业务类
 */
public abstract class AdFragment extends BaseFragment {

    /**
     * 广告展示中标识符
     */
    private boolean adShowing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 开启广告，广告关闭后会触发AdCloseEvent广告关闭事件，通过监听此事件继续执行下一步动作
     */
    protected void showAd() {
        showAdIfNeeded();
    }

    /**
     * 根据广告配置，判断是否需要展示全屏广告
     */
    protected void showAdIfNeeded() {
        // 如果广告被屏蔽，或者样式定义为关闭，直接执行广告结束后的操作
        if (AdConfig.adBlocked || AdConfig.adStyle == 0) {
            onAdFinished();
            return;
        }

        // 记录当前类名，用来判断广告关闭后由谁进行下一步操作
        AdActivity.lastAdClassName = this.getClass().getName();
        if (AdConfig.adStyle != 0) {
            // 如果显示方式为自动观看广告
            AdManager adManager = AdManager.getInstance();
            // getActivity() is null before the fragment is attached and after it is detached, so
            // this must be called while it is attached.
            adManager.withActivity(getActivity());
            adManager.showFullScreenAdSimple();
        } else {
            // 否则显示提示
            AdManager adManager = AdManager.getInstance();
            adManager.withActivity(getActivity());
            adManager.showFullScreenAdWithPrompt();
        }
    }

    /**
     * 广告结束后，触发的事件，此方法中为空，子类如果需要响应广告结束后的行为，重写此函数
     */
    protected void onAdFinished() {
    }

    /**
     * 本函数接收广告关闭事件，然后触发onAdFinished事件
     *
     * @param event 广告关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // The name is cleared before onAdFinished runs, so a second close event, or another
        // instance of the same class, does not run it again.
        if (getClass().getName().equals(AdActivity.lastAdClassName)) {
            AdActivity.lastAdClassName = null;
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
}
