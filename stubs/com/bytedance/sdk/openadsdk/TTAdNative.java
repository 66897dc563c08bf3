// Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here: it
// initialises, and every ad load answers through its error callback, so no ad is ever shown.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class TTAdNative {
    /** The error every load answers with: no ad is served here. */
    private static final int NO_AD = 20001;

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        listener.onError(NO_AD, "no ad");
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        listener.onError(NO_AD, "no ad");
    }
}
