/*
 * Requests a native express ad through the SDK, renders the first ad returned and puts the
 * rendered view into the frame layout given by the AdsParam once showing has been asked for.
 * getInstance hands out a shared instance, and build must then set the AdsParam before getAdSlot,
 * loadAds or showAds read it. Loading and showing may come in either order: showAds attaches a
 * view that is already rendered, and onRenderSuccess attaches the view itself if showAds already
 * ran. Each SDK event is passed to lister as adsType plus a numeric status and a message.
 */
package com.dorverel.kaixinzhuangyuan;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.dorverel.kaixinzhuangyuan.dialog.DislikeDialog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Date;
import java.util.List;

/**
 * 请求广告
 */
public class NativeExpressAd extends BaseAds{
    private static String TAG="NativeExpressAd";
    private AdSlot adSlot;
    /**
     * Type code sent as the first argument of every lister.onAdsChanged call made here.
     */
    private int adsType = 5;
    /**
     * Makes the "downloading" status 6 go out once per instance; nothing here sets it back to
     * false.
     */
    private boolean mHasShowDownloadActive = false;
    private boolean isFrist=true;
    private static NativeExpressAd nativeExpressAd;
    /**
     * Time in whole seconds when the current shared instance was recorded; getInstance compares
     * the clock against it.
     */
    private static Long start_time = 0L;
    /**
     * Rendered ad view stored by onRenderSuccess; null until then and cleared at the start of each
     * loadAds.
     */
    private View adsView;
    private NativeExpressAd(Context context, AdsParam adsParam) {
        // adsParam is null when getInstance creates the object, so build has to supply it before
        // loading.
        super(context, adsParam);
        isFrist=true;
        isLoadOver=false;
        adsView=null;
    }

    public static NativeExpressAd getInstance(Context context) {
        // Example: with start_time 100, a call at 161 (61 > 60) sets start_time to 161 and returns
        // a new instance even if one exists, dropping the old AdsParam, slot and rendered view. A
        // call at 160 returns the existing one. The first call only records the time and then
        // creates the instance lazily.
        Long currentTime = new Date().getTime() / 1000;
        if (start_time == 0) {
            start_time = currentTime;
        }else {
            if ((currentTime - start_time)>60){
                //超过60秒重新创建对象
                start_time = currentTime;
                Log.i(TAG, "=======创建新的对象=======");
                nativeExpressAd =new NativeExpressAd(context,null);
                return nativeExpressAd;
            }
        }
        if (nativeExpressAd == null) {
            nativeExpressAd = new NativeExpressAd(context, null);
        }
        return nativeExpressAd;
    }

    public NativeExpressAd build(AdsParam adsParam){
        // Replaces the params and returns this for chaining; an AdSlot built earlier keeps the old
        // values.
        this.adsParam=adsParam;
        return this;
    }
    @Override
    public AdSlot getAdSlot(){
        // The slot is built once per instance from the adsParam present at the first call, so it
        // needs a non-null adsParam by then.
        if (adSlot==null){
            adSlot = new AdSlot.Builder()
                    .setCodeId(adsParam.getCodeId()) //广告位id
                    .setSupportDeepLink(true)
                    .setAdCount(adsParam.getCount())
                    .setExpressViewAcceptedSize(adsParam.getExpressViewWidth(),adsParam.getExpressViewHeight())
                    .setImageAcceptedSize(400, 200)
                    .build();
        }
        return adSlot;
    }

    public View getAdsView() {
        return adsView;
    }

    /***
     * 加载广告
     */
    @Override
    public void loadAds() {
        // Clearing the stored view makes each load render a fresh ad.
        adsView = null;
        if (adsView != null) {
            isLoadOver = true;
            if (isshowAds && !AdUtils.hasClosed){
                adsParam.getFrameLayout().removeAllViews();
                adsParam.getFrameLayout().addView(adsView);
                Log.i(TAG, "=======已缓存，禁止加载====");
                return;
            }
        }
        // The response comes back asynchronously through the listener below, not as a return
        // value.
        mTTAdNative.loadNativeExpressAd(getAdSlot(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "onError: ");
                if (lister != null) {
                    lister.onAdsChanged(adsType, 3, getCallBackId(),"广告展示失败"+message);
                }
                // Reports status 3 and then hands cleanup to the base class closeAds.
                closeAds();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.i(TAG, "onNativeExpressAdLoad: ");
                // An empty or null result ends here without any status sent to lister.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, even if adsParam asked for more than one.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                if (adsView == null){
                    // Rendering reports back through onRenderSuccess or onRenderFail in
                    // bindAdListener.
                    mTTAd.render();
                }else {
                    isLoadOver = true;
                    if (isshowAds && !AdUtils.hasClosed){
                        adsParam.getFrameLayout().removeAllViews();
                        adsParam.getFrameLayout().addView(adsView);
                        Log.i(TAG, "=======缓存渲染===1====");
                    }
                }
            }
        });
    }
    /**
     * 展示广告
     */
    @Override
    public void showAds() {
        super.showAds();
        // Setting the flag lets onRenderSuccess attach the view later if rendering has not
        // finished yet.
        isshowAds = true;
        // The view is attached only when it has been rendered and AdUtils.hasClosed is false;
        // removeAllViews first leaves a single ad in the frame.
        if (isLoadOver&&isshowAds&&adsView!=null&&!AdUtils.hasClosed){
            adsParam.getFrameLayout().removeAllViews();
            adsParam.getFrameLayout().addView(adsView);
            Log.i(TAG, "=======缓存展示===2====");
        }
    }
    /***
     * 绑定广告监听
     * @param expressAd
     */
    @Override
    public void bindAdListener(TTNativeExpressAd expressAd) {
        //设置广告互动监听回调
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.i(TAG, "onAdClicked: ");
                if (lister != null) {
                    lister.onAdsChanged(adsType, 1,getCallBackId(),"广告被点击");
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i(TAG, "onAdShow: ");
                if (lister != null) {
                    lister.onAdsChanged(adsType, 2,getCallBackId(),"广告展示");
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.i(TAG, "onRenderFail: ");
                isFrist=true;
                if (lister != null) {
                    lister.onAdsChanged(adsType, 3,getCallBackId(),"广告展示失败code"+msg);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i(TAG, "onRenderSuccess: ");
                if (lister != null) {
                    lister.onAdsChanged(adsType, 4,getCallBackId(),"广告渲染成功");
                }
                // Storing the view and marking the load finished lets a later showAds attach it.
                adsView=view;
                isLoadOver = true;
                // If showAds already ran, the view goes into the frame at once instead of waiting
                // for another showAds call.
                if (isshowAds && !AdUtils.hasClosed){
                    Log.i(TAG, "======自动渲染完成展示====");
                    adsParam.getFrameLayout().removeAllViews();
                    adsParam.getFrameLayout().addView(view);
                }
            }
        });
        //dislike设置监听器
        bindDislike(expressAd,false);
        //判断广告是否是下载类型
        if (expressAd.getInteractionType()!= 4){
            // Only ads whose getInteractionType returns 4 get the download listener below; for
            // others the dislike callback is the last thing bound.
            return;
        }
        //设置下载类广告下载监听器
        expressAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                if (lister != null) {
                    lister.onAdsChanged(adsType, 5,getCallBackId(),"点击开始下载");
                }
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Progress events repeat during a download, but only the first one is passed on as
                // status 6.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    if (lister != null) {
                        lister.onAdsChanged(adsType, 6,getCallBackId(),"下载中。。。"+fileName+","+appName);
                    }
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (lister != null) {
                    lister.onAdsChanged(adsType, 7,getCallBackId(),"下载暂停，点击继续"+fileName+","+appName);
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (lister != null) {
                    lister.onAdsChanged(adsType, 8,getCallBackId(),"下载失败,"+fileName+","+appName);
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (lister != null) {
                    lister.onAdsChanged(adsType, 9,getCallBackId(),"安装完成，点击图片打开,"+fileName+","+appName);
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (lister != null) {
                    lister.onAdsChanged(adsType, 10,getCallBackId(),"下载完成，点击图片打开,"+fileName+","+appName);
                }
            }
        });
    }
    /**
     * With customStyle false the context is cast to Activity, so it must be an Activity or the
     * cast throws ClassCastException.
     */
    @Override
    public void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            // Without filter words no custom dialog is attached and the ad keeps whatever dislike
            // handling it already had.
            if (words == null || words.isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(context, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    adsParam.getFrameLayout().removeAllViews();
                    // Picking a reason in the custom dialog clears the frame layout and reports
                    // status 11.
                    if (lister != null) {
                        lister.onAdsChanged(adsType, 11,getCallBackId(),"移除广告");
                    }
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认个性化模板中的Dislike弹窗
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                adsParam.getFrameLayout().removeAllViews();
                // Same removal and status 11 as the custom dialog, so the caller sees one result
                // whichever style is used.
                if (lister != null) {
                    lister.onAdsChanged(adsType, 11,getCallBackId(),"移除广告");
                }
            }

            // Cancelling the dislike dialog leaves the ad in place and sends no status.
            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {

            }
        });
    }
}
