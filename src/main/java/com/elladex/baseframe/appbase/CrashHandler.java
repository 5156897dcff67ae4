/*
 * Process-wide handler for uncaught exceptions. init installs it and keeps the previous default
 * handler, and each crash is first written through CrashLogUtil and then passed on to that
 * handler.
 */
package com.elladex.baseframe.appbase;

import android.content.Context;
import android.util.Log;

import com.elladex.baseframe.utils.file.CrashLogUtil;

/**
 * 未捕获异常：先写崩溃日志，再交给系统默认的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    private static class SingletonHolder {
        /**
         * Holder idiom: the instance is created lazily on the first getInstance call, and class
         * initialisation guarantees it is created only once.
         */
        private static final CrashHandler INSTANCE = new CrashHandler();
    }

    public static CrashHandler getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        CrashLogUtil.getInstance().recordCrashLog(mContext, Log.getStackTraceString(ex));
        // The saved handler is null when none was set before init, and then handling stops after
        // logging.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
