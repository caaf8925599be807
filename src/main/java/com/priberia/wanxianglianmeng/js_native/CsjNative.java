/*
 * Connects JavaScript calls from the webview to native ads, to a stored registration-id lookup and
 * to an account authorization request. execute chooses its work from the action string. loadAds
 * builds a new FrameLayout and AdsParam from the JSON at index 1. It then hands the request to
 * UlhAdFactory when adsPlatformType is 2, or builds a BaseAds subclass for AdsFactory, and
 * attaches the container to MainActivity's app_rootView. Ad state changes come back through
 * listeners as a JSON object with code and msg, sent to the callback id from index 0. closeAds
 * acts on the container left in the frameLayout field by the latest loadAds, so the fields carry
 * state from one call to the next.
 */
package com.priberia.wanxianglianmeng.js_native;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.alipay.sdk.app.OpenAuthTask;
import com.priberia.wanxianglianmeng.Activity.MainActivity;
import com.priberia.wanxianglianmeng.utils.ColorUtil;
import com.priberia.wanxianglianmeng.utils.ScreenTools;
import com.priberia.wanxianglianmeng.utils.SharedPreferencesUtils;
import com.priberia.wanxianglianmeng.utils.ToastUtils;
import com.priberia.wanxianglianmeng.youlianghui.UlhAdFactory;
import com.dorverel.kaixinzhuangyuan.AdUtils;
import com.dorverel.kaixinzhuangyuan.AdsChangedLister;
import com.dorverel.kaixinzhuangyuan.AdsFactory;
import com.dorverel.kaixinzhuangyuan.AdsParam;
import com.dorverel.kaixinzhuangyuan.BannerAds;
import com.dorverel.kaixinzhuangyuan.BaseAds;
import com.dorverel.kaixinzhuangyuan.FullScreenVideoAds;
import com.dorverel.kaixinzhuangyuan.InteractionAds;
import com.dorverel.kaixinzhuangyuan.NativeExpressAd;
import com.dorverel.kaixinzhuangyuan.RewardVideoAds;
import com.google.gson.Gson;

import io.dcloud.common.DHInterface.AbsMgr;
import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CsjNative extends BaseIfeature {

    public static boolean HAS_SHOW_BANNER = false;

    /**
     * Platform chosen by the most recent loadAds; 2 routes the load to UlhAdFactory, and any other
     * value routes it through AdsFactory.
     */
    private int adsPlatformType;

    /**
     * Container of the most recent loadAds, replaced on every loadAds. closeAds passes this one to
     * closeBannerAd, so only the latest container is closed that way, and it is null if no loadAds
     * has run.
     */
    private FrameLayout frameLayout;

    private static String TAG = "CsjNative";

    /**
     * Platform of the last video, express or showAds request; showAds overwrites it from its own
     * parameters before choosing a platform.
     */
    private int videoPlatformType;

    /**
     * Recreated on every execute call, so it is bound to the looper of whichever thread called
     * execute; the interstitial branch posts its view swap through it.
     */
    private Handler handler;

    /**
     * Reset to false at the start of every loadAds and set to true when a full-screen or reward
     * video is built.
     */
    boolean isKeep = false;

    @Override
    public String execute(IWebview pWebview, String action, JSONArray jsonArray) {
        // Refreshed on each call so the ad builders and UI posts below use the webview's current
        // activity.
        this.activity = pWebview.getActivity();
        handler = new Handler();
        IApp app = pWebview.obtainFrameView().obtainApp();
        // Stays empty when index 0 is missing or not a string, and callbacks then go to that empty
        // id.
        String callBackId = "";

        Log.i("yyf", action + jsonArray);
        if ("loadAds".equals(action)) {
            isKeep = false;
            try {
                callBackId = jsonArray.getString(0);
            } catch (Exception e) {
            }

            // Ads are built only when the host is MainActivity, because every branch below
            // attaches its container to MainActivity's app_rootView.
            if (activity instanceof MainActivity) {

                // A new container is made for each load; the previous one is not removed here and
                // stays in whatever parent it was added to.
                frameLayout = new FrameLayout(pWebview.getContext());
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);

                // If index 1 is missing or malformed, the JsParam defaults remain; adsType 0
                // matches no case below, so nothing is loaded or attached.
                JsParam param = new JsParam();
                try {
                    Log.i("chuanshanjia", "====" + jsonArray.getString(1));
                    param = new Gson().fromJson(jsonArray.getString(1), JsParam.class);
                } catch (Exception e) {
                }

                // Only express ads (type 5) get a fixed size, taken from the dp values, converted
                // by dip2px and shown on a transparent background; other types keep WRAP_CONTENT.
                if (param.getAdsType() == 5) {
                    layoutParams.width = ScreenTools.instance(app.getActivity()).dip2px(param.getExpressViewWidth());
                    layoutParams.height = ScreenTools.instance(app.getActivity()).dip2px(param.getExpressViewHeight());
                    frameLayout.setBackgroundColor(ColorUtil.formtColor("#00000000"));
                }

                // Codes 0 and 1 (the JsParam default) and any unknown value pin the container to
                // the top, 2 centres it and 3 puts it at the bottom.
                switch (param.getGravity()) {
                    case 0:
                        layoutParams.gravity = Gravity.TOP;
                        break;
                    case 1:
                        layoutParams.gravity = Gravity.TOP;
                        break;
                    case 2:
                        layoutParams.gravity = Gravity.CENTER;
                        break;
                    case 3:
                        layoutParams.gravity = Gravity.BOTTOM;
                        break;
                    default:
                        layoutParams.gravity = Gravity.TOP;
                        break;
                }

                // Margins arrive in dp and are converted to pixels; setMargins then takes them in
                // left, top, right, bottom order.
                int margin_left = ScreenTools.instance(activity).dip2px(param.getMargin_left());
                int margin_right = ScreenTools.instance(activity).dip2px(param.getMargin_right());
                int margin_top = ScreenTools.instance(activity).dip2px(param.getMargin_top());
                int margin_bottom = ScreenTools.instance(activity).dip2px(param.getMargin_botton());

                layoutParams.setMargins(margin_left, margin_top, margin_right, margin_bottom);
                frameLayout.setLayoutParams(layoutParams);
                frameLayout.setTag(param.getAdsType());

                // The same container goes to the ad builders through AdsParam, so the ad renders
                // into the view that is attached to the root below.
                AdsParam adsParam = new AdsParam(param.getCodeId()).setCount(param.getCount())
                        .setExpressViewWidthHeight(param.getExpressViewWidth(), param.getExpressViewHeight()).setFrameLayout(frameLayout);
                adsParam.setId(param.getId());
                adsPlatformType = param.getAdsPlatformType();

                // adsType selects the ad kind: 1 banner, 2 interstitial, 3 full-screen video, 4
                // reward video, 5 express feed; any other value does nothing.
                switch (param.getAdsType()) {
                    case 1://banner
                        // The ad is started first, and the container is then attached directly on
                        // the calling thread, without going through the handler.
                        loadBanner(pWebview, param, adsParam, callBackId);

                        ((MainActivity) activity).app_rootView.addView(frameLayout);
                        break;
                    case 2://插屏
                        // Platform 2 shows the interstitial through UlhAdFactory without the
                        // container, so nothing is attached in that branch.
                        if (adsPlatformType == 2) {
                            UlhAdFactory.getInstance().showUnifiedInterstitialAd(activity, handler, param.getMediaId(), param.getCodeId(), callBackId, new UlhAdFactory.OnUlhListener() {
                                @Override
                                public void onUlhAdChanged(int pState, String callbackId, String msg) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("code", pState);
                                        jsonObject.put("msg", msg);
                                    } catch (Exception e) {
                                    }
                                    // Non-video callbacks pass false as the final keep flag; only
                                    // the video loads (types 3 and 4) pass true.
                                    JSUtil.execCallback(pWebview, callbackId, jsonObject, JSUtil.OK, false);
                                }
                            });
                        } else {
                            // loadBanner builds an InteractionAds here. The posted runnable then
                            // clears every child of app_rootView, including earlier banner or
                            // express containers, before attaching this one.
                            loadBanner(pWebview, param, adsParam, callBackId);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ((MainActivity) activity).app_rootView.removeAllViews();
                                    ((MainActivity) activity).app_rootView.addView(frameLayout);
                                }
                            });
                        }
                        break;
                    case 3://全屏视频
                    case 4://激励视频
                        videoPlatformType = param.getAdsPlatformType();
                        // Platform 2 only calls preLoadVideoAd; video types add no container to
                        // the view tree in either branch.
                        if (adsPlatformType == 2) {
                            UlhAdFactory.getInstance().preLoadVideoAd(activity, param.getMediaId(), param.getCodeId(), callBackId, new UlhAdFactory.OnUlhListener() {
                                @Override
                                public void onUlhAdChanged(int pState, String callbackId, String msg) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("code", pState);
                                        jsonObject.put("msg", msg);
                                    } catch (Exception e) {
                                    }
                                    JSUtil.execCallback(pWebview, callbackId, jsonObject, JSUtil.OK, true);
                                }
                            });
                        } else {
                            // The ad is built on a background thread inside loadRewardVideoAds, so
                            // this returns before the ad object exists.
                            loadRewardVideoAds(pWebview, param, adsParam, callBackId);
                        }
                        break;
                    case 5://信息流
                        videoPlatformType = param.getAdsPlatformType();

                        if (adsPlatformType == 2) {
                            // UlhCallbackListener wraps results the same way as the inline
                            // listeners, with false as the keep flag.
                            UlhAdFactory.getInstance().showContentAD(activity, frameLayout, param.getMediaId(), param.getCodeId(), callBackId, new UlhCallbackListener(this,pWebview));
                            ((MainActivity) activity).app_rootView.addView(frameLayout);
                        } else {
                            layoutParams.setMargins(margin_left, margin_top, margin_right, margin_bottom);
                            frameLayout.setLayoutParams(layoutParams);
                            frameLayout.setTag(param.getAdsType());

                            // Reset before each express load; closeAds is the only shown code that
                            // sets it to true.
                            AdUtils.hasClosed = false;

                            // NativeExpressAd is reached through getInstance and configured by
                            // build, and the type, callback id and listener are then set on the
                            // returned object before createAds.
                            BaseAds expressAd = NativeExpressAd.getInstance(activity).build(adsParam);
                            expressAd.setAdsType(5);
                            expressAd.setCallBackId(callBackId);
                            expressAd.setLister(new AdsChangedLister() {
                                @Override
                                public void onAdsChanged(int pAdstype, int pState, String callbackId, String msg) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("code", pState);
                                        jsonObject.put("msg", msg);
                                    } catch (Exception e) {
                                    }
                                    JSUtil.execCallback(pWebview, callbackId, jsonObject, JSUtil.OK, false);
                                }
                            });
                            AdsFactory.getInstance().createAds(expressAd);
                            ((MainActivity) activity).app_rootView.addView(frameLayout);
                        }

                        break;
                }
            }

        } else if ("closeAds".equals(action)) {

            try {
                // Set on the calling thread, before the close work is posted to the UI thread.
                AdUtils.hasClosed = true;
                ((MainActivity) activity).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each close has its own try, so a failure in the UlhAdFactory close still
                        // lets the AdsFactory close run.
                        try {
                            UlhAdFactory.getInstance().closeBannerAd(frameLayout);
                        } catch (Exception e) {

                        }

                        try {
                            // AdsFactory closes by the string at index 0, the same slot from which
                            // loadAds reads its callback id.
                            AdsFactory.getInstance().closeAds(jsonArray.getString(0));
                        } catch (Exception e) {
                        }
                    }
                });
            } catch (Exception e) {
            }

        } else if ("showAds".equals(action)) {
            // Runs on the UI thread; a parsing error or a missing index 1 drops the request
            // without any callback to JS.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JsParam param = new Gson().fromJson(jsonArray.getString(1), JsParam.class);

                        videoPlatformType = param.getAdsPlatformType();

                        // Platform 2 plays through UlhAdFactory without an id; other platforms
                        // show the ad keyed by the string at index 0.
                        if (videoPlatformType == 2) {
                            UlhAdFactory.getInstance().showVideoAd(activity);
                        } else {
                            AdsFactory.getInstance().showAds(jsonArray.getString(0));
                        }

                    } catch (Exception e) {
                    }
                }
            });
        } else if ("getJpushId".equals(action)) {
            //获取jpushid
            final String action_registration_id = String.valueOf(SharedPreferencesUtils.get(pWebview.getContext(), "cn.jpush.android.intent.REGISTRATION", ""));
            // The stored value is read on the calling thread; only the callback is posted to the
            // UI thread, with the keep flag false.
            pWebview.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSUtil.execCallback(pWebview, jsonArray.getString(0), action_registration_id, JSUtil.OK, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if ("goHome".equals(action)) {

        } else if ("bindAliPay".equals(action)) {

        } else if ("getToken".equals(action)) {

        } else if ("goLogin".equals(action)) {

        } else if ("alipayauth".equals(action)) {

            try {
                // Only the url field of the parameters is used, and it becomes the single entry of
                // bizParams.
                JsParam param = new Gson().fromJson(jsonArray.getString(1), JsParam.class);

                Map<String, String> bizParams = new HashMap<String, String>();
                bizParams.put("url", param.getUrl());
                // The outcome goes to openAuthCallback, which only shows toasts; no JS callback is
                // invoked for this action.
                new OpenAuthTask(activity).execute(
                        "fengchanglianmeng", OpenAuthTask.BizType.AccountAuth,
                        bizParams, openAuthCallback, false
                );
            } catch (Exception e) {
            }


        }
        // Every action, handled or not, ends here and returns whatever the base class returns.
        return super.execute(pWebview, action, jsonArray);
    }

    /**
     * Reports the auth result only by toast, never to JS; OpenAuthTask.OK is the only code treated
     * as success.
     */
    final OpenAuthTask.Callback openAuthCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int resultCode, String memo, Bundle result) {
            if (resultCode == OpenAuthTask.OK) {
                //授权成功
                ToastUtils.show(activity, "业务成功");

            } else {
                // 其他状态值可以通过错误码和日志 debug
                ToastUtils.show(activity, String.format("业务失败，结果码: %s\n结果信息: %s\n结果数据: %s",
                        resultCode, memo, bundleToString(result)));
            }
        }

    };

    /**
     * Writes each key as key=>value plus a newline. For example, a bundle holding scope mapped to
     * auth gives "scope=>auth\n". A null bundle gives "null", and an empty bundle gives an empty
     * string.
     */
    private static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }

        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append("=>").append(bundle.get(key)).append("\n");
        }
        return sb.toString();
    }

    /**
     * Builds only banner (type 1) and interaction (type 2) ads. For any other adsType, baseAds
     * stays null, nothing is created and no JS callback ever fires. Each state change is sent as
     * code and msg to the callback id the ad reports, with keep flag false.
     */
    private void loadBanner(final IWebview pWebview, JsParam param, AdsParam adsParam, String callBackId) {
        BaseAds baseAds = null;
        switch (param.getAdsType()) {
            case 1:
                baseAds = BannerAds.getInstance(activity).build(adsParam);
                baseAds.setAdsType(1);
                break;
            case 2:
                baseAds = new InteractionAds(activity, adsParam);
                baseAds.setAdsType(2);
                break;
        }
        if (baseAds != null) {
            baseAds.setCallBackId(callBackId);
            baseAds.setLister(new AdsChangedLister() {
                @Override
                public void onAdsChanged(int pAdstype, int pState, String callbackId, String msg) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("code", pState);
                        jsonObject.put("msg", msg);
                    } catch (Exception e) {
                    }

                    JSUtil.execCallback(pWebview, callbackId, jsonObject, JSUtil.OK, false);
                }
            });
            AdsFactory.getInstance().createAds(baseAds);
        }
    }

    /**
     * Starts a new thread on each call. Type 3 builds a full-screen video, and type 4 builds a
     * reward video carrying the reward name, amount, user id and extra; both set isKeep. Any other
     * type creates nothing. The listener forwards code and msg with keep flag true.
     */
    private void loadRewardVideoAds(final IWebview pWebview, JsParam data, AdsParam adsParam, String callBackId) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                BaseAds baseAds = null;

                switch (data.getAdsType()) {
                    case 3:
                        isKeep = true;
                        baseAds = new FullScreenVideoAds(activity, adsParam);
                        baseAds.setAdsType(3);
                        break;
                    case 4:
                        isKeep = true;
                        // The reward values are stored on adsParam before RewardVideoAds is
                        // constructed with that same AdsParam.
                        adsParam.setRewardParam(data.getRewardname(), data.getRewardamount(), data.getUserid(), data.getMediaextra());
                        baseAds = new RewardVideoAds(activity, adsParam);
                        baseAds.setAdsType(4);//激励
                        break;
                }

                if (baseAds != null) {
                    baseAds.setCallBackId(callBackId);
                    baseAds.setLister(new AdsChangedLister() {
                        @Override
                        public void onAdsChanged(int pAdstype, int pState, String callbackId, String msg) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("code", pState);
                                jsonObject.put("msg", msg);
                            } catch (Exception e) {
                            }
                            JSUtil.execCallback(pWebview, callbackId, jsonObject, JSUtil.OK, true);
                        }
                    });
                    AdsFactory.getInstance().createAds(baseAds);
                }
            }
        }.start();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("aa", "------------");
    }

    @Override
    public void init(AbsMgr pFeatureMgr, String pFeatureName) {
        super.init(pFeatureMgr, pFeatureName);
        Log.i(TAG, "init: ");
        handler = new Handler();
    }

    @Override
    public void dispose(String appid) {
        super.dispose(appid);
    }

    /**
     * Pairs a callback id and JSON payload with the ad type they belong to.
     */
    class CallJsObject implements Serializable {
        private String callBackId;
        private JSONObject jsonObject;
        private int adsType;

        public CallJsObject(String callBackId, JSONObject jsonObject, int adsType) {
            this.callBackId = callBackId;
            this.jsonObject = jsonObject;
            this.adsType = adsType;
        }

        public String getCallBackId() {
            return callBackId;
        }

        public void setCallBackId(String callBackId) {
            this.callBackId = callBackId;
        }

        public JSONObject getJsonObject() {
            return jsonObject;
        }

        public void setJsonObject(JSONObject jsonObject) {
            this.jsonObject = jsonObject;
        }

        public int getAdsType() {
            return adsType;
        }

        public void setAdsType(int adsType) {
            this.adsType = adsType;
        }
    }

    private final static int GAME_REQUEST_ZFB = 10;

    public interface ActivityLister {
        public void resume();
    }

}
