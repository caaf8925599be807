// Stand-in for the CSJ ad SDK (an ad service not served here): a template (express) ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import java.util.List;

public interface TTNativeExpressAd {
    int getInteractionType();

    List<FilterWord> getFilterWords();

    /** Renders the ad's view; the interaction listener hears the result. */
    void render();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void setDislikeDialog(TTDislikeDialogAbstract dialog);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
