/*
 * Loads a full-screen video through the ad SDK, keeps the loaded ad and turns its interaction
 * callbacks into status reports. VideoAds then decides when to play, once the video is cached.
 */
package com.dorverel.kaixinzhuangyuan;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Full-screen video: 2 show, 1 click, 12 played to the end and 11 closed.
 */
public class FullScreenVideoAds extends VideoAds {
    /**
     * Null until onFullScreenVideoAdLoad runs; VideoAds only plays after the cached callback.
     */
    private TTFullScreenVideoAd videoAd;

    public FullScreenVideoAds(Context context, AdsParam adsParam) {
        super(context, adsParam);
    }

    @Override
    public void loadAds() {
        // A failure reports 3; a success only stores the ad and attaches listeners, because
        // readiness is signalled separately by the cached callback.
        mTTAdNative.loadFullScreenVideoAd(getAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                report(3, "广告加载失败" + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                videoAd = ad;
                videoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        report(2, "广告展示");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        report(1, "广告被点击");
                    }

                    @Override
                    public void onVideoComplete() {
                        report(12, "视频播放完成");
                    }

                    @Override
                    public void onAdClose() {
                        report(11, "广告关闭");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                // Hands readiness to VideoAds, which reports 4 and plays at once if showAds was
                // already requested.
                onVideoCached();
            }
        });
    }

    @Override
    void playVideo(Activity activity) {
        videoAd.showFullScreenVideoAd(activity);
    }
}
