/*
 * Starts the TTAdSdk at most once, using a config built from AdConfig and a stored
 * personalised-ads choice. The choice lives in the ADNotice shared preferences under isOpen. init
 * must run before getAdManager, which throws otherwise. setPersonalAds saves a new choice and
 * sends it to the SDK as config data.
 */
package key.lkasd.network.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import key.lkasd.network.App;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 穿山甲广告配置工具类
 */
public class RecommendConfig {

    /**
     * Process-wide flag. It is set as soon as TTAdSdk.init is called, not when its callback
     * reports success.
     */
    private static boolean init = false;

    private static void initSdk(TTAdSdk.InitCallback callback) {
        // Later calls do nothing, so their callbacks are never invoked; only the first caller's
        // callback receives the init result.
        if (!init) {
            TTAdSdk.init(App.getContext(), buildConfig(), callback);
            init = true;
        }
    }

    public static void init(TTAdSdk.InitCallback callback) {
        initSdk(callback);
    }

    private static TTAdConfig buildConfig() {
        boolean isPersonalAdsChecked = isPersonalAdsEnabled();
        TTAdConfig.Builder builder;
        // Style 0 also calls directDownloadNetworkType() with no arguments; otherwise the two
        // builders set the same options.
        if (AdConfig.adStyle == 0) {
            builder = new TTAdConfig.Builder()
                    .appId(AdConfig.getChannel())
                    .directDownloadNetworkType()
                    .data(buildPersonalizationData(isPersonalAdsChecked))
                    .useTextureView(true)
                    .allowShowNotify(true)
                    .debug(false);
        } else {
            builder = new TTAdConfig.Builder()
                    .appId(AdConfig.getChannel())
                    .data(buildPersonalizationData(isPersonalAdsChecked))
                    .useTextureView(true)
                    .debug(false)
                    .allowShowNotify(true);
        }
        return builder
                .supportMultiProcess(false)
                .build();
    }

    /**
     * Builds a one-entry JSON array. For example, true gives
     * [{"name":"personal_ads_type","value":"1"}] and false gives value "0". If building the JSON
     * throws, the trace is printed and an empty string is returned.
     */
    private static String buildPersonalizationData(boolean isPersonalAdsChecked) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", "personal_ads_type");
            jsonObject.put("value", isPersonalAdsChecked ? "1" : "0");
            jsonArray.put(jsonObject);
            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isPersonalAdsEnabled() {
        SharedPreferences sp = App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE);
        // Defaults to true, so personalised ads stay on until setPersonalAds(false) is called.
        return sp.getBoolean("isOpen", true);
    }

    public static TTAdManager getAdManager() {
        if (!init) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void setPersonalAds(boolean isChecked) {
        SharedPreferences sp = App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE);
        // apply() writes to disk in the background but updates the in-memory value at once, so
        // isPersonalAdsEnabled sees the new choice when this returns.
        sp.edit().putBoolean("isOpen", isChecked).apply();
        // The update built here carries only the personalisation data entry.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(buildPersonalizationData(isChecked))
                .build());
    }
}
