/*
 * Lazily created process-wide scheduler backed by one background thread, so all scheduled tasks
 * run one after another on that thread and a slow task delays the rest.
 */
package com.seltevik.heyzhima.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 全局定时器，任务在后台线程执行
 */
public class ScheduledExecutorServiceUtils {

    private static ScheduledExecutorServiceUtils sInstance;
    private final ScheduledExecutorService mService = Executors.newSingleThreadScheduledExecutor();

    private ScheduledExecutorServiceUtils() {
    }

    /**
     * Synchronized so concurrent first calls still share one instance and one executor.
     */
    public static synchronized ScheduledExecutorServiceUtils getService() {
        if (sInstance == null) {
            sInstance = new ScheduledExecutorServiceUtils();
        }
        return sInstance;
    }

    /**
     * delay后执行；period大于0时之后每隔period重复，为0时只执行一次
     */
    public void startATimer(long delay, long period, Runnable runnable, TimeUnit unit) {
        if (period > 0) {
            // Fixed rate: if a run takes longer than period the next starts right after it rather
            // than overlapping, and a run that throws cancels all later repeats.
            mService.scheduleAtFixedRate(runnable, delay, period, unit);
        } else {
            // A negative period also lands here and runs once.
            mService.schedule(runnable, delay, unit);
        }
    }
}
