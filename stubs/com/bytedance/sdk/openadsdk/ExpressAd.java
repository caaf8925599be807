// Stand-in for the CSJ ad SDK (an ad service not served here): a template ad whose view is a plain
// placeholder of the slot's express size in dp, with a close mark that opens the dislike.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

class ExpressAd implements TTNativeExpressAd {
    /** Opens a landing page; the stand-in downloads no apps. */
    private static final int INTERACTION_TYPE_BROWSER = 2;
    private final Context context;
    private final AdSlot adSlot;
    private final List<FilterWord> filterWords = Arrays.asList(new FilterWord("1", "不感兴趣"),
            new FilterWord("2", "内容重复"), new FilterWord("3", "看过了"));
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTDislikeDialogAbstract dislikeDialog;

    ExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    @Override
    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    @Override
    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    @Override
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            float width = adSlot.getExpressViewAcceptedWidth();
            float height = adSlot.getExpressViewAcceptedHeight();
            if (listener == null) {
                return;
            }
            if (width <= 0 || height <= 0) {
                listener.onRenderFail(null, "express view size not set", 107);
                return;
            }
            listener.onRenderSuccess(createView(width, height), width, height);
        });
    }

    private View createView(float width, float height) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout view = new FrameLayout(context);
        view.setLayoutParams(new FrameLayout.LayoutParams((int) (width * density + 0.5f), (int) (height * density + 0.5f)));
        view.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        view.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // A click only reports onAdClicked and no landing page opens, unlike the CSJ SDK for a
        // browser-type ad.
        view.setOnClickListener(v -> listener.onAdClicked(v, INTERACTION_TYPE_BROWSER));
        // With no custom dialog set, a close click selects the first filter word at once, whereas
        // the CSJ SDK first shows its own dislike list for the user to choose from.
        close.setOnClickListener(v -> {
            if (dislikeDialog != null) {
                dislikeDialog.show();
            } else if (dislikeCallback != null) {
                dislikeCallback.onSelected(0, filterWords.get(0).getName());
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(v, INTERACTION_TYPE_BROWSER);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Never called back: the stand-in's ads download nothing. */
    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    @Override
    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        this.dislikeDialog = dialog;
    }
}
