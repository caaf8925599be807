// Stand-in for the DCloud (uni-app) host, which is not served here.
package io.dcloud.common.DHInterface;

import android.app.Activity;

/** Stand-in for the DCloud host's running app. */
public interface IApp {
    Activity getActivity();
}
