/*
 * Forwards UlhAdFactory ad state changes to the webview as a JSON object with code and msg. It
 * sends them to the callback id the factory reports, with the keep flag false. CsjNative uses it
 * for express feed ads on platform 2.
 */
package com.priberia.wanxianglianmeng.js_native;

import com.priberia.wanxianglianmeng.youlianghui.UlhAdFactory;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

import org.json.JSONObject;

class UlhCallbackListener implements UlhAdFactory.OnUlhListener {
    final IWebview iWebview;
    final CsjNative csjNative;

    UlhCallbackListener(CsjNative csjNative, IWebview iWebview) {
        this.csjNative = csjNative;
        this.iWebview = iWebview;
    }

    @Override
    public void onUlhAdChanged(int pState, String callbackId, String msg) {
        // If a put fails, the object is still sent with whatever fields it already holds.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", pState);
            jsonObject.put("msg", msg);
        } catch (Exception e) {
        }
        JSUtil.execCallback(iWebview, callbackId, jsonObject, JSUtil.OK, false);
    }
}
