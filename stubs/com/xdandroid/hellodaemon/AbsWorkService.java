// Stand-in for the hellodaemon daemon library, which is not served here.
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** Base of the work service. */
public abstract class AbsWorkService extends Service {
    /** Asked on each start; true makes the service stop itself. */
    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    /** Starts the work; called on each start that is not told to stop. */
    public abstract void startWork(Intent intent, int flags, int startId);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Boolean.TRUE.equals(shouldStopService(intent, flags, startId))) stopSelf();
        else startWork(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
