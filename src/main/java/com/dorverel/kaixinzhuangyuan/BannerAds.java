/*
 * Loads one express banner through the shared TTAdNative, renders it and puts the rendered view
 * into the FrameLayout from AdsParam. Each lifecycle step goes to the AdsChangedLister as a status
 * code, tagged with ad type 1 and the callback id. Callers get a process-wide instance from
 * getInstance, attach parameters with build, and then call loadAds. The view is attached on the UI
 * thread when rendering succeeds. A dislike selection removes the view again, and download
 * listeners are attached only for interaction type 4.
 */
package com.dorverel.kaixinzhuangyuan;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.dorverel.kaixinzhuangyuan.dialog.DislikeDialog;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Date;
import java.util.List;

public class BannerAds extends BaseAds {
    private View adsView;
    /**
     * The one shared instance; getInstance creates it lazily and replaces it once its period
     * expires.
     */
    private static BannerAds bannerAds;
    private int adsType;
    private boolean isFrist;
    private boolean mHasShowDownloadActive;
    private static String TAG = "BannerAds";
    /**
     * Seconds since the epoch when the current instance period began; 0 means no call has been
     * made yet.
     */
    private static Long start_time = 0L;

    private BannerAds(Context context, AdsParam adsParam) {
        super(context, adsParam);
        this.mHasShowDownloadActive = false;
        this.adsType = 1;
        this.isFrist = true;
        this.isFrist = true;
    }

    /**
     * Example: a first call at t=1000 sets start_time=1000 and creates the instance, and a call at
     * t=1100 returns that same object. A call at t=1181 (181 > 180) resets start_time and returns
     * a new instance built with the caller's context. The new one has no params, listener or
     * callback id, so callers must set these again.
     */
    public static BannerAds getInstance(Context context) {
        long currentTime = new Date().getTime()/1000;
        if (start_time==0){
            start_time = currentTime;
        }else if ((currentTime-start_time)>180){
            start_time = currentTime;
            bannerAds = new BannerAds(context, null);
            return bannerAds;
        }
        if (bannerAds == null) {
            bannerAds = new BannerAds(context, null);
        }
        return bannerAds;
    }

    /**
     * Stores the parameters that getAdSlot and the render callbacks read, and returns the shared
     * instance so the call chains from getInstance.
     */
    public BannerAds build(AdsParam adsParam) {
        this.adsParam = adsParam;
        return bannerAds;
    }

    public View getAdsView() {
        return this.adsView;
    }

    @Override
    public void loadAds() {
        // Clearing the view forces the render path in onNativeExpressAdLoad and makes closeAds
        // refuse to remove anything until a new render succeeds.
        this.adsView = null;
        this.isFrist = true;
        this.mTTAdNative.loadBannerExpressAd(getAdSlot(), new TTAdNative.NativeExpressAdListener() {
            // Reports code 3 and then calls closeAds, which only logs while adsView is still null.
            public void onError(int code, String message) {
                if (BannerAds.this.lister != null) {
                    BannerAds.this.lister.onAdsChanged(BannerAds.this.adsType, 3, BannerAds.this.getCallBackId(), "广告展示失败" + message);
                    Log.i(BannerAds.TAG, "onError: ");
                }
                BannerAds.this.closeAds();
            }

            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad of the list is used; a null or empty list reports nothing.
                if (ads != null && ads.size() != 0) {
                    BannerAds.this.mTTAd = ads.get(0);
                    BannerAds.this.bindAdListener(BannerAds.this.mTTAd);
                    // loadAds has just cleared adsView, so rendering is the normal path. The
                    // cached branch below runs only if adsView was set again before this callback.
                    if (BannerAds.this.adsView == null) {
                        BannerAds.this.mTTAd.render();
                        return;
                    }
                    try {
                        if (BannerAds.this.adsParam.getFrameLayout() != null) {
                            ((Activity) BannerAds.this.context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    BannerAds.this.adsParam.getFrameLayout().removeAllViews();
                                    BannerAds.this.adsParam.getFrameLayout().addView(BannerAds.this.adsView);
                                }
                            });
                        }
                        if (BannerAds.this.lister != null) {
                            BannerAds.this.lister.onAdsChanged(BannerAds.this.adsType, 4, BannerAds.this.getCallBackId(), "广告渲染成功-缓存");
                            Log.i(BannerAds.TAG, "onNativeExpressAdLoad: ");
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public void bindAdListener(TTNativeExpressAd expressAd) {
        // Status codes reported here are 1 for click, 2 for show, 3 for render failure and 4 for
        // render success.
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            public void onAdClicked(View view, int type) {
                if (BannerAds.this.lister != null) {
                    BannerAds.this.lister.onAdsChanged(BannerAds.this.adsType, 1, BannerAds.this.getCallBackId(), "广告被点击");
                    Log.i(BannerAds.TAG, "onAdClicked: ");
                }
            }

            public void onAdShow(View view, int type) {
                if (BannerAds.this.lister != null) {
                    BannerAds.this.lister.onAdsChanged(BannerAds.this.adsType, 2, BannerAds.this.getCallBackId(), "广告展示");
                    Log.i(BannerAds.TAG, "onAdShow: ");
                }
                ((Activity) BannerAds.this.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            // A failed render reports code 3 but leaves adsView null, so a later closeAds still
            // refuses to remove the layout.
            public void onRenderFail(View view, String msg, int code) {
                if (BannerAds.this.lister != null) {
                    BannerAds.this.lister.onAdsChanged(BannerAds.this.adsType, 3, BannerAds.this.getCallBackId(), "广告展示失败code" + msg);
                    Log.i(BannerAds.TAG, "onRenderFail: ");
                }

            }

            public void onRenderSuccess(View view, float width, float height) {
                if (BannerAds.this.lister != null) {
                    BannerAds.this.lister.onAdsChanged(BannerAds.this.adsType, 4, BannerAds.this.getCallBackId(), "广告渲染成功");
                    Log.i(BannerAds.TAG, "onRenderSuccess: ");
                }
                // Set before posting so the UI runnable and closeAds both see the rendered view.
                BannerAds.this.adsView = view;
                ((Activity) BannerAds.this.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BannerAds.this.adsParam.getFrameLayout().removeAllViews();
                        BannerAds.this.adsParam.getFrameLayout().addView(BannerAds.this.adsView);
                    }
                });
            }
        });
        // false selects the SDK dislike callback below instead of DislikeDialog.
        bindDislike(expressAd, false);
        // Only interaction type 4 gets a download listener, which reports codes 5 to 10.
        if (expressAd.getInteractionType() != 4) {
        } else {
            expressAd.setDownloadListener(new TTAppDownloadListener() {
                public void onIdle() {
                    if (BannerAds.this.lister != null) {
                        BannerAds.this.lister.onAdsChanged(BannerAds.this.adsType, 5, BannerAds.this.getCallBackId(), "点击开始下载");
                        Log.i(BannerAds.TAG, "onIdle: ");
                    }
                }

                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    // The flag is set only here and cleared only in the constructor, so code 6 is
                    // reported once per instance.
                    if (!BannerAds.this.mHasShowDownloadActive) {
                        BannerAds.this.mHasShowDownloadActive = true;
                        if (BannerAds.this.lister != null) {
                            BannerAds.this.lister.onAdsChanged(BannerAds.this.adsType, 6, BannerAds.this.getCallBackId(), "下载中。。。" + fileName + "," + appName);
                            Log.i(BannerAds.TAG, "onDownloadActive: ");
                        }
                    }
                }

                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    if (BannerAds.this.lister != null) {
                        BannerAds.this.lister.onAdsChanged(BannerAds.this.adsType, 7, BannerAds.this.getCallBackId(), "下载暂停，点击继续" + fileName + "," + appName);
                        Log.i(BannerAds.TAG, "onDownloadPaused: ");
                    }
                }

                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    if (BannerAds.this.lister != null) {
                        BannerAds.this.lister.onAdsChanged(BannerAds.this.adsType, 8, BannerAds.this.getCallBackId(), "下载失败," + fileName + "," + appName);
                        Log.i(BannerAds.TAG, "onDownloadFailed: ");
                    }
                }

                public void onInstalled(String fileName, String appName) {
                    if (BannerAds.this.lister != null) {
                        BannerAds.this.lister.onAdsChanged(BannerAds.this.adsType, 9, BannerAds.this.getCallBackId(), "安装完成，点击图片打开," + fileName + "," + appName);
                        Log.i(BannerAds.TAG, "onInstalled: ");
                    }
                }

                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (BannerAds.this.lister != null) {
                        BannerAds.this.lister.onAdsChanged(BannerAds.this.adsType, 10, BannerAds.this.getCallBackId(), "下载完成，点击图片打开," + fileName + "," + appName);
                    }
                }
            });
        }
    }

    @Override
    public void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // With the custom style, a dialog is attached only when the SDK supplies filter words;
        // otherwise no dislike handling is set.
        if (customStyle) {
            List<FilterWord> filterWords = ad.getFilterWords();
            if (filterWords != null && !filterWords.isEmpty()) {
                DislikeDialog dislikeDialog = new DislikeDialog(this.context, filterWords);
                dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                    @Override
                    public void onItemClick(FilterWord filterWord) {
                        Log.i(BannerAds.TAG, "点击 " + filterWord.getName());
                        BannerAds.this.adsParam.getFrameLayout().removeAllViews();
                        if (BannerAds.this.lister != null) {
                            BannerAds.this.lister.onAdsChanged(BannerAds.this.adsType, 11, BannerAds.this.getCallBackId(), "移除广告");
                            Log.i(BannerAds.TAG, "onItemClick: ");
                        }
                    }
                });
                ad.setDislikeDialog(dislikeDialog);
            }
        } else {
            ad.setDislikeCallback((Activity) this.context, new TTAdDislike.DislikeInteractionCallback() {
                public void onRefuse() {
                }

                // Cancel leaves the view in place and reports nothing. Only onSelected clears the
                // layout and reports code 11.
                public void onCancel() {
                    Log.i(BannerAds.TAG, "点击取消 ");
                }

                public void onSelected(int position, String value) {
                    Log.i(BannerAds.TAG, "点击 " + value);
                    // Only the layout's children are removed; adsView and the load flags keep
                    // their values.
                    BannerAds.this.adsParam.getFrameLayout().removeAllViews();
                    if (BannerAds.this.lister != null) {
                        BannerAds.this.lister.onAdsChanged(BannerAds.this.adsType, 11, BannerAds.this.getCallBackId(), "移除广告");
                        Log.i(BannerAds.TAG, "onSelected: ");
                    }
                }
            });
        }
    }
}
