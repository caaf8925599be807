/*
 * Uses two flags from BaseAds, load finished and show requested, so playback starts on whichever
 * of caching and showAds comes last.
 */
package com.dorverel.kaixinzhuangyuan;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * A video ad. Reports 4 once the video can play; showAds plays it on the activity, at once or as
 * soon as it is ready. A video plays once; showing it again needs a new load.
 */
public abstract class VideoAds extends BaseAds {

    public VideoAds(Context context, AdsParam adsParam) {
        super(context, adsParam);
    }

    abstract void playVideo(Activity activity);

    void onVideoCached() {
        isLoadOver = true;
        report(4, "视频缓存成功");
        if (isshowAds) {
            play();
        }
    }

    @Override
    public void showAds() {
        isshowAds = true;
        if (isLoadOver) {
            play();
        }
    }

    /**
     * Both flags are cleared before playing, so a later cached callback does not start a second
     * play unless showAds is called again.
     */
    private void play() {
        isLoadOver = false;
        isshowAds = false;
        // context must be an Activity for this cast to succeed.
        playVideo((Activity) context);
    }

    /**
     * A video has no express ad to bind.
     */
    @Override
    public void bindAdListener(TTNativeExpressAd expressAd) {
    }

    @Override
    public void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
    }
}
