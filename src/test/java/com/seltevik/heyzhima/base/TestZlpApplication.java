package com.seltevik.heyzhima.base;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;

import stubserver.BackendServer;

/**
 * The host's part under Robolectric, which picks this class up by its name in place of
 * ZlpApplication: what a device does by itself (Fresco's native loader in test mode, its memory
 * in Java), and the backend stand-in on this machine, with the app's zlp.server setting pointed at it.
 */
public class TestZlpApplication extends ZlpApplication {
    public static BackendServer server;

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        // A new process on a device: the singleton's loop flag kept by Robolectric's sandbox goes.
        com.seltevik.heyzhima.utils.MainFloatAdLoadUtil.getInstance().stopLoop();
        // ... its socket (to the last test's server), the event bus with the last screens' subscribers
        // and sticky events, the door ad's dialog, the share stand-in's last board and share ...
        com.seltevik.heyzhima.base.socket.SocketHelper.getInstance().close();
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        org.robolectric.util.ReflectionHelpers.setField(com.seltevik.heyzhima.utils.HeyBeansUploadUtil.getInstance(), "mActivityDialog", null);
        com.umeng.socialize.ShareAction.board = null;
        com.umeng.socialize.ShareAction.shared = null;
        // ... and ButterKnife's click debounce, whose re-enabling post the sandbox's new looper dropped.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // ... the static tap guards, whose last tap came from another test's clock, and the
        // crash handler that the last app left behind.
        for (Class<?> guard : new Class<?>[]{com.seltevik.heyzhima.utils.ClickUtil.class,
                com.seltevik.heyzhima.utils.FastClickCheckUtil.class,
                com.seltevik.heyzhima.ui.renting.picselector.tools.DoubleUtils.class}) {
            org.robolectric.util.ReflectionHelpers.setStaticField(guard, "lastClickTime", Long.MIN_VALUE / 2);
        }
        Thread.setDefaultUncaughtExceptionHandler(null);
        // FileProvider's root cache, which still holds the last test's temporary folders.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        try {
            if (server != null) {
                server.stop();
            }
            server = BackendServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("zlp.server", server.url());
        super.onCreate();
        // Fresco's native memory (libimagepipeline.so, loaded from the APK on a device) has no JVM
        // build: the app's pipeline again, on Java memory.
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setDownsampleEnabled(true)
                .experiment().setNativeCodeDisabled(true).build());
    }
}
