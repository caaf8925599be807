package com.dorverel.kaixinzhuangyuan;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Full-screen video. Reports 4 once it can play; showAds plays it, at once or as soon as it is
 * ready. Then 2 show, 1 click, 12 played to the end and 11 closed.
 */
public class FullScreenVideoAds extends BaseAds {
    private TTFullScreenVideoAd videoAd;

    public FullScreenVideoAds(Context context, AdsParam adsParam) {
        super(context, adsParam);
    }

    private void report(int state, String msg) {
        if (lister != null) {
            lister.onAdsChanged(getAdsType(), state, getCallBackId(), msg);
        }
    }

    @Override
    public void loadAds() {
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
                isLoadOver = true;
                report(4, "视频缓存成功");
                if (isshowAds) {
                    play();
                }
            }
        });
    }

    @Override
    public void showAds() {
        isshowAds = true;
        if (isLoadOver) {
            play();
        }
    }

    /**
     * A video plays once; showing it again needs a new load.
     */
    private void play() {
        isLoadOver = false;
        isshowAds = false;
        videoAd.showFullScreenVideoAd((Activity) context);
    }

    @Override
    public void bindAdListener(TTNativeExpressAd tTNativeExpressAd) {
    }

    @Override
    public void bindDislike(TTNativeExpressAd tTNativeExpressAd, boolean z) {
    }
}
