// Stand-in for the DCloud (uni-app) host, which is not served here.
package io.dcloud.common.DHInterface;

import org.json.JSONArray;

/**
 * Stand-in for the DCloud host's base of a JS-callable feature: the host creates the feature, calls
 * init once, then execute for each JS call.
 */
public abstract class BaseFeature {

    public void init(AbsMgr pFeatureMgr, String pFeatureName) {
    }

    /** The synchronous answer to JS; none here. */
    public String execute(IWebview pWebview, String pActionName, JSONArray pJsArgs) {
        return null;
    }

    public void onResume() {
    }

    public void dispose(String pAppid) {
    }
}
