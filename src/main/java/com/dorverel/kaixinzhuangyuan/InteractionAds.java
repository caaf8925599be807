/*
 * Loads an express interstitial, binds listeners to the first returned ad and renders it, then
 * puts its view into the AdsParam frame layout on the UI thread. Interaction, render and download
 * events become status reports. Picking a dislike reason empties the frame and reports 11.
 */
package com.dorverel.kaixinzhuangyuan;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Express interstitial. Once rendered its view goes into the AdsParam frame layout. Status codes as
 * in BannerAds.
 */
public class InteractionAds extends BaseAds {
    private static String TAG = "InteractionAds";
    /**
     * Set by the first download-progress callback, so code 6 is reported only once per instance
     * however many progress updates follow.
     */
    private boolean mHasShowDownloadActive = false;

    public InteractionAds(Context context, AdsParam adsParam) {
        super(context, adsParam);
    }

    @Override
    public void loadAds() {
        mTTAdNative.loadInteractionExpressAd(getAdSlot(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "onError: ");
                report(3, "广告展示失败" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is dropped without any report, so the caller hears
                // nothing more for this load.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, and it is kept in the inherited mTTAd.
                mTTAd = ads.get(0);
                // Listeners are attached before render is called, so its success or failure
                // callback is heard.
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    @Override
    public void bindAdListener(TTNativeExpressAd expressAd) {
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                report(1, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                report(2, "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                report(3, "广告展示失败code" + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The status is reported straight away, while the view work below is posted to the
                // activity's UI thread; context must be an Activity for that cast to succeed.
                report(4, "广告渲染成功");
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first leaves only one ad view in the frame, even if a render
                        // succeeds more than once.
                        adsParam.getFrameLayout().removeAllViews();
                        adsParam.getFrameLayout().addView(view);
                    }
                });
            }
        });
        // false selects the SDK dislike callback below rather than the custom dialog.
        bindDislike(expressAd, false);
        // Download listeners are attached only when the interaction type is 4; for any other type,
        // codes 5 to 10 are never reported.
        if (expressAd.getInteractionType() != 4) {
            return;
        }
        expressAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                report(5, "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    report(6, "下载中。。。" + fileName + "," + appName);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                report(7, "下载暂停，点击继续" + fileName + "," + appName);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                report(8, "下载失败," + fileName + "," + appName);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                report(9, "安装完成，点击图片打开," + fileName + "," + appName);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                report(10, "下载完成，点击图片打开," + fileName + "," + appName);
            }
        });
    }

    @Override
    public void bindDislike(TTNativeExpressAd expressAd, boolean customStyle) {
        expressAd.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Any chosen reason removes the ad view and reports 11; cancel and refuse leave
                // everything as it is.
                adsParam.getFrameLayout().removeAllViews();
                report(11, "移除广告");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {
            }
        });
    }
}
