// Stand-in for the DCloud (uni-app) host, which is not served here.
package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONObject;

/**
 * Stand-in for the DCloud host's JS callback helper: a callback becomes a script call of
 * callback(id, payload, status, keepCallback) on the webview.
 */
public class JSUtil {
    public static final int OK = 1;

    public static void execCallback(IWebview pWebview, String pCallbackId, JSONObject pMessage, int pStatus, boolean pKeepCallback) {
        evalCallback(pWebview, pCallbackId, String.valueOf(pMessage), pStatus, pKeepCallback);
    }

    public static void execCallback(IWebview pWebview, String pCallbackId, String pMessage, int pStatus, boolean pKeepCallback) {
        evalCallback(pWebview, pCallbackId, JSONObject.quote(pMessage), pStatus, pKeepCallback);
    }

    private static void evalCallback(IWebview pWebview, String pCallbackId, String pPayload, int pStatus, boolean pKeepCallback) {
        pWebview.evalJS("callback(" + JSONObject.quote(pCallbackId) + ", " + pPayload + ", " + pStatus + ", " + pKeepCallback + ");");
    }
}
