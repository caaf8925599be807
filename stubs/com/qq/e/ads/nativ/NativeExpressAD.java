// Stand-in for the GDT ad SDK, which is not served here.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    /**
     * Unlike the real SDK, whose render, exposure, click and close callbacks name their view,
     * these take no argument.
     */
    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);
        void onNoAD(AdError e);
        void onRenderSuccess();
        void onADExposure();
        void onADClicked();
        void onADClosed();
    }

    private final Context context;
    private final ADSize size;
    private final String posId;
    private final NativeExpressADListener l;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener l) {
        this.context = context;
        this.size = size;
        this.posId = posId;
        this.l = l;
    }

    /** Loads max(count, 1) views. */
    public void loadAD(int count) {
        GDTAdSdk.load(posId, () -> {
            List<NativeExpressADView> views = new ArrayList<>();
            do {
                views.add(new NativeExpressADView(context, size, l));
            } while (views.size() < count);
            l.onADLoaded(views);
        }, l::onNoAD);
    }
}
