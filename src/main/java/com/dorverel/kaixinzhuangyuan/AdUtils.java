/*
 * Holds app-wide ad constants and one start-up routine that starts LockerService, initializes
 * ExecuteTaskManager, registers and starts TraceService through DaemonEnv, and then initializes
 * the ad SDK holder.
 */
package com.dorverel.kaixinzhuangyuan;

import android.content.Context;

import com.dorverel.kaixinzhuangyuan.config.TTAdManagerHolder;
import com.dorverel.kaixinzhuangyuan.locker.service.LockerService;
import com.dorverel.kaixinzhuangyuan.locker.service.TraceService;
import com.dorverel.kaixinzhuangyuan.locker.task.ExecuteTaskManager;
import com.xdandroid.hellodaemon.DaemonEnv;

public class AdUtils {
    public static int AGE;
    public static String APPID = "YOUR_APP_ID";
    public static String APPNAME = "淘小乐";
    public static String OPENSCEENADS_ID = "YOUR_SPLASH_CODE_ID";
    public static String PROCESS_NAME_CSJ = "process_name_csj";
    public static final int BANNER_LOADNEWADSTIMES = 3;
    public static final int NATIVE_LOADNEWADSTIMES = 1;
    private static String TAG = "chuangshanjia_adutils";
    public static boolean hasClosed = false;

    public static void init(Context context) {
        LockerService.startService(context);
        ExecuteTaskManager.getInstance().init();
        DaemonEnv.initialize(context, TraceService.class, 360000);
        // The flag is cleared before the daemon starts the service, so TraceService sees it as
        // false from its first run.
        TraceService.sShouldStopService = false;
        DaemonEnv.startServiceMayBind(TraceService.class);
        // BaseAds calls TTAdManagerHolder.get() in its constructor, so init must run before any ad
        // object is created.
        TTAdManagerHolder.init(context);
    }
}
