/*
 * On its first start command, launches one thread that starts TianjiPushService every 1.5 seconds
 * until onDestroy clears sPower or the clock reaches a fixed cutoff; isRunning stops later start
 * commands from adding a second thread.
 */
package com.jaltalor.sdk.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.jaltalor.sdk.util.LogUtil;

public class NotifyService extends Service {
    private Thread mThread;
    /**
     * volatile so the worker thread sees the false written by onDestroy.
     */
    private volatile boolean sPower = true;
    private boolean isRunning;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!isRunning) {
            isRunning = true;
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (sPower) {
                        // Once the cutoff is reached, this iteration still sleeps and starts the
                        // service once before the loop ends.
                        if (System.currentTimeMillis() >= 123456789000000L) {
                            sPower = false;
                        }

                        SystemClock.sleep(1500);
                        LogUtil.e("---start----pushservice-----");
                        Intent service = new Intent(NotifyService.this, TianjiPushService.class);
                        startService(service);
                    }
                }
            });
            mThread.start();
        }

        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e("-----onDestroy-----");
        if (mThread != null) {
            // SystemClock.sleep ignores interruption, so the worker finishes its sleep and one
            // more start before it sees sPower false.
            mThread.interrupt();
            mThread = null;
        }
        isRunning = false;
        sPower = false;

    }

}
