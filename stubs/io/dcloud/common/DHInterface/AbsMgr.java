// Stand-in for the DCloud (uni-app) host, which is not served here.
package io.dcloud.common.DHInterface;

/**
 * Stand-in for the DCloud (uni-app) host's feature manager, which the host hands to a feature's
 * init. The host itself is not rebuilt here.
 */
public abstract class AbsMgr {
}
