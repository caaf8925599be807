// Stand-in for the GDT ad SDK, which is not served here: show() opens a dialog holding a 300 x 300
// dp placeholder.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    /**
     * The real listener also has callbacks such as onADOpened and onADLeftApplication, which this
     * stub neither declares nor calls.
     */
    public interface UnifiedInterstitialADListener {
        void onADReceive();
        void onNoAD(AdError e);
        void onADExposure();
        void onADClicked();
        void onADClosed();
    }

    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener l;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener l) {
        this.activity = activity;
        this.posId = posId;
        this.l = l;
    }

    public void loadAD() {
        GDTAdSdk.load(posId, l::onADReceive, l::onNoAD);
    }

    public void show() {
        GDTAdSdk.post(() -> {
            if (!activity.isFinishing()) {
                Dialog d = new Dialog(activity);
                View v = GDTAdSdk.view(activity, 300, 300);
                v.setOnClickListener(x -> l.onADClicked());
                d.setContentView(v, v.getLayoutParams());
                d.setOnShowListener(x -> l.onADExposure());
                d.setOnDismissListener(x -> l.onADClosed());
                d.show();
            }
        });
    }
}
