// Stand-in for the CSJ ad SDK (an ad service not served here): the loader. There is no ad server,
// so a request is answered from the slot alone, on the main looper: an empty code id is an error,
// anything else gets the slot's count of ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    static final int ERROR_CODE_EMPTY_ID = 40006;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        handler.post(() -> {
            if (hasCodeId(adSlot, listener)) {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                // Here cached follows load at once, while the real SDK reports it only after the
                // video has downloaded.
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        handler.post(() -> {
            if (hasCodeId(adSlot, listener)) {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
                listener.onRewardVideoCached();
            }
        });
    }

    private void loadExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        handler.post(() -> {
            if (hasCodeId(adSlot, listener)) {
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
                    ads.add(new ExpressAd(context, adSlot));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    /**
     * Only a null or empty code id fails here, while the real SDK also reports server errors such
     * as no fill.
     */
    private static boolean hasCodeId(AdSlot adSlot, ErrorListener listener) {
        if (adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty()) {
            listener.onError(ERROR_CODE_EMPTY_ID, "code id is empty");
            return false;
        }
        return true;
    }

    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
