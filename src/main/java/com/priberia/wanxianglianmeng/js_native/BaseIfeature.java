/*
 * Base class for JS-to-native feature plugins: it holds the host Activity, and its init and
 * dispose overrides do nothing.
 */
package com.priberia.wanxianglianmeng.js_native;

import android.app.Activity;

import io.dcloud.common.DHInterface.AbsMgr;
import io.dcloud.common.DHInterface.BaseFeature;

public abstract class BaseIfeature extends BaseFeature {

    public Activity activity;

    public void init(AbsMgr pFeatureMgr, String pFeatureName) {
    }

    public void dispose(String appid) {

    }


}
