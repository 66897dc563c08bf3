// Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here: it
// initialises, and every ad load answers through its error callback, so no ad is ever shown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
