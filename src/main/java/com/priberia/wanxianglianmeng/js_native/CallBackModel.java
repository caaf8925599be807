/*
 * Serializable holder that pairs a JS callback id with a JSON payload and exposes plain getters
 * and setters. The constructor and setters do not check either field, so either field may be null.
 */
package com.priberia.wanxianglianmeng.js_native;

import java.io.Serializable;

import org.json.JSONObject;

public class CallBackModel implements Serializable {
    private String callBackId;
    private JSONObject jsonObject;

    public CallBackModel(String callBackId, JSONObject jsonObject) {
        this.callBackId = callBackId;
        this.jsonObject = jsonObject;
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
}
