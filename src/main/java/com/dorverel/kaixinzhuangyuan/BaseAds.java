/*
 * Shared base for the ad types. The constructor creates a TTAdNative and asks the SDK holder for
 * permissions. getAdSlot turns AdsParam into the request, and closeAds tears down the container
 * and drops this ad from the shared adsList. Subclasses supply loading and listener binding, and
 * report status through the AdsChangedLister as type, state, callback id and message.
 */
package com.dorverel.kaixinzhuangyuan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.dorverel.kaixinzhuangyuan.config.TTAdManagerHolder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class BaseAds implements BindAds {
    public Context context;
    public boolean isLoadOver;
    public boolean isshowAds;
    public AdsParam adsParam;
    public ArrayList<HashMap<String, BaseAds>> adsList;
    public TTAdNative mTTAdNative;
    public TTNativeExpressAd mTTAd;
    public AdsChangedLister lister;
    private int adsType;
    private Handler mHandler;
    private boolean mHasShowDownloadActive;
    private static String TAG = "BaseAds";
    private String callBackId;

    public BaseAds(Context context, AdsParam adsParam) {
        this.isLoadOver = false;
        this.isshowAds = false;
        this.adsType = 0;
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mHasShowDownloadActive = false;
        this.isLoadOver = false;
        this.isshowAds = false;
        this.adsParam = adsParam;
        this.context = context;
        // The SDK object is created from the application context, while the Activity context stays
        // in the context field for UI-thread casts.
        this.mTTAdNative = TTAdManagerHolder.get().createAdNative(context.getApplicationContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    @Override
    public void showAds() {

    }

    public void closeAds() {
        // A banner or native ad whose view has not rendered is left alone: the call only logs, and
        // the flags and list stay unchanged.
        if (this instanceof BannerAds && ((BannerAds) this).getAdsView() == null) {
            Log.i("BANNERADS", "====banner视图未渲染完成禁止移除==========");
        } else if (this instanceof NativeExpressAd && ((NativeExpressAd) this).getAdsView() == null) {
            Log.i("NATIVEEXPRESSAD", "====nativead视图未渲染完成禁止移除==========");
        } else {
            try {
                this.isLoadOver = false;
                this.isshowAds = false;
                // Clears the ad views, then detaches the FrameLayout from its parent. Any
                // exception, such as one from a null adsParam, is swallowed so the list cleanup
                // still runs.
                this.adsParam.getFrameLayout().removeAllViews();
                ViewGroup viewGroup = (ViewGroup) this.adsParam.getFrameLayout().getParent();
                if (!(viewGroup == null || !(viewGroup instanceof ViewGroup))) {
                    viewGroup.removeView(this.adsParam.getFrameLayout());
                }
            } catch (Exception e) {
            }
            if (this.adsList != null) {
                // Removes every map holding this ad. Example: for [A, B(this), C], removal at i=1
                // sets i to 0, and the loop increment brings it back to 1, so C, now shifted into
                // slot 1, is still checked.
                for (int i = 0; i < this.adsList.size(); i++) {
                    Iterator<BaseAds> it = this.adsList.get(i).values().iterator();
                    while (it.hasNext()) {
                        BaseAds next = it.next();
                        if (next == this) {
                            this.adsList.remove(i--);
                            break;
                        }
                    }

                }
            }
        }
    }

    public void setAdsList(ArrayList<HashMap<String, BaseAds>> arrayList) {
        this.adsList = arrayList;
    }

    public int getAdsType() {
        return this.adsType;
    }

    public void setAdsType(int adsType) {
        this.adsType = adsType;
    }

    public AdSlot getAdSlot() {
        // Express size and ad count come from AdsParam; deep links are always enabled and the
        // image size is fixed at 640x320.
        return new AdSlot.Builder().setCodeId(this.adsParam.getCodeId()).setSupportDeepLink(true).setExpressViewAcceptedSize(this.adsParam.getExpressViewWidth(), this.adsParam.getExpressViewHeight()).setImageAcceptedSize(640, 320).setAdCount(this.adsParam.getCount()).build();
    }

    public void setLister(AdsChangedLister adsChangedLister) {
        this.lister = adsChangedLister;
    }

    /**
     * Sends a status code with this ad's type and callback id, if a listener is set.
     */
    protected void report(int state, String msg) {
        if (this.lister != null) {
            this.lister.onAdsChanged(getAdsType(), state, getCallBackId(), msg);
        }
    }

    public String getCallBackId() {
        return this.callBackId;
    }

    public void setCallBackId(String callBackId) {
        this.callBackId = callBackId;
    }
}
