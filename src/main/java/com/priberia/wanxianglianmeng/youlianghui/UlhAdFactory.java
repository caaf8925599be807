/*
 * Runs GDT interstitial, rewarded video and native express ads from one singleton. Each request
 * gets its own Report, which receives every SDK callback and forwards status codes with the
 * caller's callback id. Interstitials show as soon as they arrive, and rewarded videos are kept
 * once cached until showVideoAd. Native express views go into a frame that closeBannerAd can
 * detach and clear. The SDK is initialised with the media id on every request.
 */
package com.priberia.wanxianglianmeng.youlianghui;

import android.app.Activity;
import android.os.Handler;
import android.widget.FrameLayout;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.List;

/** GDT ads; states: 1 click, 2 exposure, 3 no ad, 4 loaded, 11 closed, 12 video end, 13 reward. */
public class UlhAdFactory {
    private static final UlhAdFactory INSTANCE = new UlhAdFactory();
    /**
     * Ready-to-show rewarded video. A preload's cached callback sets it, and it is cleared when
     * shown or when another preload starts.
     */
    private RewardVideoAD video;
    /**
     * Reports of the latest video preload and content request: showVideoAd sends its not-loaded
     * report to the first, and closeBannerAd uses the second to cut off a pending content ad.
     */
    private Report lastVideo, lastContent;

    public interface OnUlhListener {
        void onUlhAdChanged(int state, String callbackId, String msg);
    }

    public static UlhAdFactory getInstance() {
        return INSTANCE;
    }

    public void showUnifiedInterstitialAd(Activity activity, Handler handler, String mediaId, String codeId, String callBackId, OnUlhListener listener) {
        GDTAdSdk.init(activity, mediaId);
        Report r = new Report(listener, callBackId, null);
        UnifiedInterstitialAD ad = new UnifiedInterstitialAD(activity, codeId, r);
        // then is set after construction because the Report must exist before the ad, and the ad
        // must exist before the lambda can capture it; show runs on the handler's thread.
        r.then = () -> handler.post(ad::show);
        ad.loadAD();
    }

    public void preLoadVideoAd(Activity activity, String mediaId, String codeId, String callBackId, OnUlhListener listener) {
        GDTAdSdk.init(activity, mediaId);
        Report r = lastVideo = new Report(listener, callBackId, null);
        RewardVideoAD ad = new RewardVideoAD(activity, codeId, r);
        // The ad becomes available to showVideoAd only when its video is cached, not when it
        // loads.
        r.then = () -> video = ad;
        // Drops any earlier cached ad, so showVideoAd reports 3 until this one is cached.
        video = null;
        ad.loadAD();
    }

    /** Shows the cached video once, else reports 3 to the last preload. */
    public void showVideoAd(Activity activity) {
        if (video != null) {
            video.showAD(activity);
            // Cleared after showing, so each cached video plays once; a second call reports 3 to
            // the last preload's listener.
            video = null;
        } else if (lastVideo != null) {
            lastVideo.on(3, "视频未加载");
        }
    }

    public void showContentAD(Activity activity, FrameLayout frameLayout, String mediaId, String codeId, String callBackId, OnUlhListener listener) {
        GDTAdSdk.init(activity, mediaId);
        lastContent = new Report(listener, callBackId, frameLayout);
        // One ad is requested; the Report keeps the frame until the view arrives or closeBannerAd
        // detaches it.
        new NativeExpressAD(activity, new ADSize(-1, -2), codeId, lastContent).loadAD(1);
    }

    /** Destroys our views in frameLayout, empties it and drops its pending ad. */
    public void closeBannerAd(FrameLayout frameLayout) {
        if (frameLayout != null) {
            // Detaching the pending request makes its later onADLoaded destroy the view instead of
            // adding it.
            if (lastContent != null && lastContent.frame == frameLayout) {
                lastContent.frame = null;
            }
            for (int i = 0; i < frameLayout.getChildCount(); i++) {
                if (frameLayout.getChildAt(i) instanceof NativeExpressADView v) {
                    v.destroy();
                }
            }
            frameLayout.removeAllViews();
        }
    }

    /** One call's states; then runs when an interstitial is received or a video cached. */
    private class Report implements UnifiedInterstitialAD.UnifiedInterstitialADListener,
            RewardVideoAD.RewardVideoADListener, NativeExpressAD.NativeExpressADListener {
        final OnUlhListener listener;
        final String callbackId;
        FrameLayout frame;
        Runnable then;

        Report(OnUlhListener listener, String callbackId, FrameLayout frame) {
            this.listener = listener;
            this.callbackId = callbackId;
            this.frame = frame;
        }

        void on(int state, String msg) {
            listener.onUlhAdChanged(state, callbackId, msg);
        }

        @Override
        public void onNoAD(AdError e) {
            on(3, "广告加载失败：" + e.getErrorMsg());
        }

        @Override
        public void onADReceive() {
            onADLoad();
            then.run();
        }

        @Override
        public void onADLoad() {
            on(4, "广告加载成功");
        }

        /**
         * For a rewarded video, the 4 comes from onADLoad; caching only runs then, which makes the
         * ad available to showVideoAd.
         */
        @Override
        public void onVideoCached() {
            then.run();
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> views) {
            // Only the first view is taken, and it is destroyed instead of shown when
            // closeBannerAd has detached the frame.
            NativeExpressADView v = views.get(0);
            if (frame == null) {
                v.destroy();
            } else {
                frame.addView(v);
                v.render();
            }
        }

        @Override
        public void onRenderSuccess() {
            on(4, "广告渲染成功");
        }

        @Override
        public void onADShow() {
        }

        @Override
        public void onADExposure() {
            on(2, "广告展示");
        }

        @Override
        public void onADClicked() {
            on(1, "广告被点击");
        }

        @Override
        public void onReward(String reward) {
            on(13, "激励奖励：" + reward);
        }

        @Override
        public void onVideoComplete() {
            on(12, "视频播放完成");
        }

        /**
         * For interstitials and videos the frame is null, so closeBannerAd does nothing; a content
         * ad's frame is cleared.
         */
        @Override
        public void onADClosed() {
            on(11, "广告关闭");
            closeBannerAd(frame);
        }
    }
}
