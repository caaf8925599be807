// Stand-in for the DCloud (uni-app) host, which is not served here.
package io.dcloud.common.DHInterface;

/** Stand-in for the DCloud host's frame that holds a webview. */
public interface IFrameView {
    IApp obtainApp();
}
