// Stand-in for the DCloud (uni-app) host, which is not served here.
package io.dcloud.common.DHInterface;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the DCloud host's webview, which the host hands to each execute. evalJS runs a
 * script on the JS side; JSUtil sends callbacks through it.
 */
public interface IWebview {
    Activity getActivity();

    Context getContext();

    IFrameView obtainFrameView();

    void evalJS(String pScript);
}
