package com.dorverel.kaixinzhuangyuan;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Operations each ad type implements: load, show, and attaching listeners and dislike handling to
 * an express ad.
 */
public interface BindAds {
    void showAds();

    void loadAds();

    void bindAdListener(TTNativeExpressAd expressAd);

    /**
     * true shows the custom DislikeDialog, false the SDK's dislike callback.
     */
    void bindDislike(TTNativeExpressAd ad, boolean customStyle);
}
