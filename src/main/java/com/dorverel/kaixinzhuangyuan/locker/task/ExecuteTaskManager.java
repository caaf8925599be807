/*
 * Eagerly created singleton that owns a lazily made cached thread pool. The pool exists only after
 * init has been called, the synchronized init gives racing callers one pool, and nothing here
 * shuts it down.
 */
package com.dorverel.kaixinzhuangyuan.locker.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Holds the app's worker pool. */
public class ExecuteTaskManager {
    private static final ExecuteTaskManager INSTANCE = new ExecuteTaskManager();
    private ExecutorService mPool;

    private ExecuteTaskManager() {
    }

    public static ExecuteTaskManager getInstance() {
        return INSTANCE;
    }

    /** Makes the pool once; a later call keeps the same pool. */
    public synchronized void init() {
        // Cached: no idle threads are kept while nothing runs.
        if (mPool == null) mPool = Executors.newCachedThreadPool();
    }
}
