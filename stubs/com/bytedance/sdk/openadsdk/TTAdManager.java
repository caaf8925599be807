// Stand-in for the CSJ ad SDK (an ad service not served here): makes the loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The stand-in needs no phone or location permission, so nothing is asked. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
