/*
 * Callback through which every ad reports its type, a status code, the caller's callback id and a
 * message.
 */
package com.dorverel.kaixinzhuangyuan;

/**
 * Status codes: 1 click, 2 show, 3 load/render/play failure, 4 rendered or ready, 5 to 10 download
 * stages, 11 ad removed or closed, 12 video played to the end, 13 reward verified.
 */
public interface AdsChangedLister {
    void onAdsChanged(int adsType, int state, String callbackId, String msg);
}
