/*
 * Work service for the hellodaemon library. Its stop decision is read from a static flag on every
 * start command, and its work step does nothing.
 */
package com.dorverel.kaixinzhuangyuan.locker.service;

import android.content.Intent;

import com.xdandroid.hellodaemon.AbsWorkService;

/** The daemon's work service: its work is to stay running until told to stop. */
public class TraceService extends AbsWorkService {
    /** When true, the next start stops the service; AdUtils.init clears it. */
    public static boolean sShouldStopService;

    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        return sShouldStopService;
    }

    @Override
    public void startWork(Intent intent, int flags, int startId) {
        // Nothing to do: being running is the work.
    }
}
