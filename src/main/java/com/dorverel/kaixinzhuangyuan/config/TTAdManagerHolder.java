/*
 * Initialises the ad SDK at most once per process, with the app id and name from AdUtils, and
 * hands out the SDK's ad manager.
 */
package com.dorverel.kaixinzhuangyuan.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dorverel.kaixinzhuangyuan.AdUtils;

/**
 * Sets up the ad SDK once for the app's account.
 */
public class TTAdManagerHolder {
    /**
     * Set only after TTAdSdk.init returns, so an exception there leaves it false and a later call
     * tries again.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder().appId(AdUtils.APPID).appName(AdUtils.APPNAME).build());
            sInit = true;
        }
    }
}
