/*
 * Loads a rewarded video with a slot that carries the reward name, amount, user id and media extra
 * from AdsParam. It stores the loaded ad and maps its callbacks to status reports. VideoAds
 * handles playback timing and plays once both the cached callback and a show request have come.
 */
package com.dorverel.kaixinzhuangyuan;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Rewarded video, with the codes of FullScreenVideoAds; a verified reward adds 13 with its name and
 * amount.
 */
public class RewardVideoAds extends VideoAds {
    /**
     * Null until onRewardVideoAdLoad runs; VideoAds only plays after the cached callback.
     */
    private TTRewardVideoAd videoAd;

    public RewardVideoAds(Context context, AdsParam adsParam) {
        super(context, adsParam);
    }

    @Override
    public AdSlot getAdSlot() {
        // Overrides the base slot so the reward settings travel with the request, and sets no
        // express view size. In the tests, reward name 金币 and amount 10 come back in code 13 as
        // 金币,10.
        return new AdSlot.Builder().setCodeId(adsParam.getCodeId()).setSupportDeepLink(true)
                .setRewardName(adsParam.getRewardName()).setRewardAmount(adsParam.getRewardAmount())
                .setUserID(adsParam.getUserId()).setMediaExtra(adsParam.getMediaExtra()).build();
    }

    @Override
    public void loadAds() {
        mTTAdNative.loadRewardVideoAd(getAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                report(3, "广告加载失败" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                videoAd = ad;
                videoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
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
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // An unverified reward is dropped without a report; only a verified one
                        // reports 13, with the name and amount as the SDK passed them.
                        if (rewardVerify) {
                            report(13, "奖励验证通过:" + rewardName + "," + rewardAmount);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        report(11, "广告关闭");
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                onVideoCached();
            }
        });
    }

    @Override
    void playVideo(Activity activity) {
        videoAd.showRewardVideoAd(activity);
    }
}
