// Stand-in for the GDT ad SDK, which is not served here: showAD plays the video: show, exposure,
// reward, completion and close.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    public interface RewardVideoADListener {
        void onADLoad();
        void onVideoCached();
        void onNoAD(AdError e);
        void onADShow();
        void onADExposure();
        void onReward(String reward);
        void onVideoComplete();
        void onADClosed();
    }

    private final String posId;
    private final RewardVideoADListener l;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener l) {
        this.posId = posId;
        this.l = l;
    }

    public void loadAD() {
        GDTAdSdk.load(posId, () -> {
            l.onADLoad();
            l.onVideoCached();
        }, l::onNoAD);
    }

    /**
     * Ignores the activity and fires every callback in one post; the GDT SDK first plays a
     * full-screen video.
     */
    public void showAD(Activity activity) {
        GDTAdSdk.post(() -> {
            l.onADShow();
            l.onADExposure();
            l.onReward("reward of " + posId);
            l.onVideoComplete();
            l.onADClosed();
        });
    }
}
