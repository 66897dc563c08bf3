/*
 * Static, mutable ad settings and counters that AdManager, AdActivity and AdFragment read and
 * update in place. The code ids are filled through the setters before ad requests read them
 * through the getters. adStyle, adEnabled and adBlocked decide which requests are made at all.
 */
package key.lkasd.network.ad;

/**
 * 广告配置文件
 */
public class AdConfig {

    public static String appId = "YOUR_APP_ID";

    /**
     * 渠道标识
     */
    private static String channel = "1";

    /**
     * 各种广告的代码位
     */
    private static String rewardCodeId = "";
    private static String interstitialCodeId = "";
    private static String fullScreenCodeId = "";
    private static String bannerCodeId = "";

    /**
     * 是否开启广告
     */
    public static boolean adEnabled = true;

    /**
     * 广告是否被屏蔽
     */
    public static boolean adBlocked = false;


    /**
     * 全屏广告每隔几次显示一次
     */
    public static int fullScreenInterval = 8;

    /**
     * 全屏广告计数
     */
    public static int fullScreenCount = 0;


    /**
     * 插屏广告每隔几次显示一次
     */
    public static int rewardLimit = 6;

    /**
     * 插屏广告计数
     */
    public static int rewardCount = 0;

    /**
     * 广告样式，0表示广告关闭
     */
    public static int adStyle = 0;

    /**
     * Each getter returns the value its matching setter stored last.
     */
    public static String getChannel() {
        return channel;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static String getRewardCodeId() {
        return rewardCodeId;
    }

    public static String getInterstitialCodeId() {
        return interstitialCodeId;

    }


    public static String getFullScreenCodeId() {
        return fullScreenCodeId;
    }


    public static void setChannel(String channel) {
        AdConfig.channel = channel;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        AdConfig.bannerCodeId = bannerCodeId;
    }

    /**
     * Stores nothing; the argument is discarded.
     */
    public static void setReserved(String reserved) {

    }

    public static void setFullScreenCodeId(String fullScreenCodeId) {
        AdConfig.fullScreenCodeId = fullScreenCodeId;
    }


    /**
     * showRewardAd puts this id into its full-screen video request.
     */
    public static void setRewardCodeId(String rewardCodeId) {
        AdConfig.rewardCodeId = rewardCodeId;
    }


    public static void setInterstitialCodeId(String interstitialCodeId) {
        AdConfig.interstitialCodeId = interstitialCodeId;
    }


}
