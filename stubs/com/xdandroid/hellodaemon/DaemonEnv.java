// Stand-in for the hellodaemon daemon library, which is not served here.
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/** Keeps the daemon setup. */
public final class DaemonEnv {
    public static Context sApp;
    public static Class<? extends AbsWorkService> sServiceClass;
    public static Integer sWakeUpInterval;

    // One connection for all binds, so a repeated call does not add another.
    private static final ServiceConnection CONN = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private DaemonEnv() {
    }

    public static void initialize(Context context, Class<? extends AbsWorkService> serviceClass,
            Integer intervalMillis) {
        // The app context, so no Activity is held.
        Context app = context.getApplicationContext();
        sApp = app != null ? app : context;
        sServiceClass = serviceClass;
        sWakeUpInterval = intervalMillis;
    }

    /** Starts the service and binds it, which keeps it alive. */
    public static void startServiceMayBind(Class<? extends Service> serviceClass) {
        Intent i = new Intent(sApp, serviceClass);
        sApp.startService(i);
        sApp.bindService(i, CONN, Context.BIND_AUTO_CREATE);
    }
}
