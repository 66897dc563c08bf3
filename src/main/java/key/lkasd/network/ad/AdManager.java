/*
 * Process-wide singleton that loads and shows ads through an ad SDK client created for the app
 * context. Callers set the activity with withActivity, then ask for a banner, a full-screen video
 * from the reward slot, or a full-screen video. The reward and full-screen paths use counters in
 * AdConfig, so only one call in each cycle actually shows an ad. Results are reported by posting
 * AdCloseEvent or AdDialogCloseEvent on EventBus, which AdActivity and AdFragment receive. Closing
 * a full-screen video starts a background load of the next one, which is kept in fullScreenVideoAd
 * for the following show.
 */
package key.lkasd.network.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import key.lkasd.network.App;
import key.lkasd.network.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告管理器
 */
public class AdManager {
    /**
     * TTAdNative负责广告加载的管理
     */
    private TTAdNative adNative;
    /**
     * Preloaded full-screen video waiting to be shown. It is set by a load with isJustLoad false
     * and cleared when that ad is closed, so a closed ad is not shown again.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Activity used by every show call and dialog, including callbacks that fire later. The last
     * withActivity call wins, so callers set it right before each request.
     */
    private Activity activity;
    private static AdManager instance;

    /**
     * 私有化构造方法，避免直接New对象，必须通过AdManager.getInstance()方式获取对象
     */
    private AdManager() {
        adNative = RecommendConfig.getAdManager().createAdNative(App.getContext());
    }

    /**
     * 向外提供获取广告管理器方法
     *
     * @return 广告管理器实例
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        // While the client is still null, creation is tried again on every call until one is
        // obtained.
        if (instance.adNative == null){
            instance.adNative = RecommendConfig.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    /**
     * 设置展示广告所用的Activity
     *
     * @param activity 要赋予当前广告管理类Activity对象
     */
    public AdManager withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }
    /**
     * Shows a full-screen video from the reward code id on the first call of each cycle and skips
     * the rest. It posts AdDialogCloseEvent whenever it does not request an ad.
     */
    public void showRewardAd(){
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adBlocked) {
            postAdDialogCloseEvent();
            return;
        }
        // With rewardLimit 6, the count becomes 1 on the call that shows an ad, then 2 through 6
        // on later calls, and the call that reaches 7 resets it to 0. So calls 1, 8, 15 and so on
        // show an ad.
        if(AdConfig.rewardCount==0){
            AdConfig.rewardCount++;
            // 创建广告请求参数AdSlot
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdConfig.getRewardCodeId())
                    //期望模板广告view的size,单位dp
                    .setExpressViewAcceptedSize(500, 500)
                    .setSupportDeepLink(true)
                    .setOrientation(1)
                    .build();
            // The loaded ad is shown at once on the current activity; a load error is only logged
            // and posts no event.
            adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.i("广告TAG", "插屏广告，" + code + " : " + message);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    ad.showFullScreenVideoAd(activity);
                }

                @Override
                public void onFullScreenVideoCached() {
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                }
            });

        }else {
            AdConfig.rewardCount++;
            // 计数达到上限后重置为0
            if (AdConfig.rewardCount == AdConfig.rewardLimit + 1) {
                AdConfig.rewardCount = 0;
            }
            // 发送广告对话框关闭事件
            postAdDialogCloseEvent();
        }

    }

    /**
     * 显示Banner广告在container控件位置
     *
     * @param container 渲染布局位置
     */
    public void showBannerAd( final ViewGroup container) {
        // Banners ignore the counters: every call that passes this check sends a new request.
        if (!AdConfig.adEnabled || AdConfig.adBlocked) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                // 广告 ID
                .setCodeId(AdConfig.getBannerCodeId())
                // 设置支持 DeepLink
                .setSupportDeepLink(true)
                // 请求广告数量为 3 条
                .setAdCount(3)
                // 创建的模板广告 View 大小，单位 dp
                .setExpressViewAcceptedSize(600, 90)
                .build();

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Only the first returned ad is used; a null or empty list leaves the container as
                // it was.
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    TTNativeExpressAd ad = list.get(0);
                    ad.setSlideIntervalTime(3000);
                    // 设置 ExpressAdInteractionListener 绑定监听
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {

                        }

                        @Override
                        public void onAdShow(View view, int type) {

                        }

                        @Override
                        public void onRenderFail(View view, String message, int code) {
                        }

                        // On success the container's old views are removed first, so repeated
                        // loads replace the banner instead of stacking banners.
                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // 返回view的宽高 单位 px
                            if (container != null) {
                                container.removeAllViews();
                                container.addView(view);
                            }
                        }
                    });
                    DislikeInfo dislikeInfo = ad.getDislikeInfo();
                    // A dislike dialog is attached only when the ad supplies filter words; picking
                    // one empties the container.
                    if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                        DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                        dislikeDialog.setListener(new DislikeDialog.FilterWordListener() {
                            @Override
                            public void onFilterWordSelected(FilterWord filterWord) {
                                // 选择不喜欢的原因后，清空广告容器
                                container.removeAllViews();
                            }
                        });
                        dislikeDialog.setDismissCallback(new DislikeDialog.DismissListener() {
                        });
                        ad.setDislikeDialog(dislikeDialog);
                    }
                    // This comes after the listener is set because onRenderSuccess is what puts
                    // the banner view into the container.
                    ad.render();
                }
            }
        });
    }

    /**
     * 全屏视频广告观看
     */
    public void showFullScreenAdSimple() {
        // Without a client, or with ads disabled or blocked, the close event is posted at once so
        // the caller's onAdFinished still runs.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adBlocked) {
            postAdCloseEvent();
            return;
        }
        // With fullScreenInterval 8, a cycle is nine calls. The first shows a video, and the next
        // eight post AdCloseEvent at once; the last of these moves the count from 9 back to 0.
        if (AdConfig.fullScreenCount == 0) {
            // 计数为0时展示全屏视频广告
            AdConfig.fullScreenCount++;
            showFullScreenVideo();
        } else {
            AdConfig.fullScreenCount++;
            if (AdConfig.fullScreenCount == AdConfig.fullScreenInterval + 1) {
                AdConfig.fullScreenCount = 0;
            }
            // 发送广告关闭事件，此事件在Fragment/Activity中被接收，用于处理广告关闭后的操作
            postAdCloseEvent();
        }
    }

    /**
     * 全屏视频广告观看，会有对话框提示选择
     */
    public void showFullScreenAdWithPrompt() {
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adBlocked) {
            postAdCloseEvent();
            return;
        }
        // Only the first call of a cycle asks the user. The count is raised only if they choose to
        // watch, so cancelling leaves it at 0 and posts no AdCloseEvent, and the next call asks
        // again.
        if (AdConfig.fullScreenCount == 0) {
            // 计数为0时，弹出对话框提示是否观看广告
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("观看广告可以解锁所有功能哦！")
                    .setIcon(R.mipmap.ic_launcher)
                    .setCancelable(false)
                    .setPositiveButton("观看广告",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    AdConfig.fullScreenCount += 1;
                                        showFullScreenVideo();
                                    }

                            }).setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    }).create().show();
        } else {
            // 当广告点击计数未达到配置值时，对其递增并执行后续流程
            AdConfig.fullScreenCount++;
            if (AdConfig.fullScreenCount == AdConfig.fullScreenInterval + 1) {
                AdConfig.fullScreenCount = 0;
            }
            // 发送广告关闭事件，此事件在Fragment/Activity中被接收，用于处理广告关闭后的操作
            postAdCloseEvent();
        }
    }

    /**
     * With isJustLoad true, the loaded ad is shown at once, and a load error posts AdCloseEvent so
     * the waiting caller can go on. With false, the ad is only stored in fullScreenVideoAd and
     * errors are just logged.
     */
    public void loadFullScreenAd(boolean isJustLoad){
        AdSlot adSlot = new AdSlot.Builder()
                // 设置广告 ID
                .setCodeId(AdConfig.getFullScreenCodeId())
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                if (isJustLoad) {
                    postAdCloseEvent();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (!isJustLoad) {
                    fullScreenVideoAd = ttFullScreenVideoAd;
                    return;
                }
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d("广告TAG", "Callback --> FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                    }

                    // Closing posts the event the requester waits for, then preloads the next
                    // video into fullScreenVideoAd.
                    @Override
                    public void onAdClose() {
                        Log.d("广告TAG", "Callback --> FullVideoAd close");

                        postAdCloseEvent();
                        loadFullScreenAd(false);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("广告TAG", "Callback --> FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                    }
                });
                ttFullScreenVideoAd.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });

    }

    /**
     * Uses the stored video when one is preloaded; otherwise it loads and shows in one step.
     */
    private void showFullScreenVideo() {
        if (fullScreenVideoAd == null) {
            loadFullScreenAd(true);
        } else {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // Cleared before the new preload, so this ad is not reused and the next load
                    // can fill the slot.
                    fullScreenVideoAd = null;
                    postAdCloseEvent();
                    loadFullScreenAd(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * Each post reaches every registered AdActivity and AdFragment; only the one named in
     * lastAdClassName acts on it.
     */
    private void postAdCloseEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    /**
     * Receivers of this event only reset their adShowing flag.
     */
    private void postAdDialogCloseEvent() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }


}
