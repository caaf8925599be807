// Stand-in for the CSJ ad SDK (an ad service not served here): its entry. The manager is there
// only once the SDK has been initialised; with no ad server, the account is not checked.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager adManager;

    public static void init(Context context, TTAdConfig config) {
        adManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
