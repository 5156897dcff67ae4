package com.elladex.baseframe.appbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 崩溃日志：线程上未捕获的异常写进 cache/crashLog/时间.txt，再交给之前的默认处理器。 */
@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

    private static Throwable crashOnAThread(String message) throws InterruptedException {
        RuntimeException ex = new IllegalStateException(message);
        Thread t = new Thread(() -> {
            throw ex;
        });
        t.start();
        t.join();
        return ex;
    }

    private static File onlyLog(Application app) {
        File[] logs = new File(app.getCacheDir(), "crashLog").listFiles();
        assertEquals(1, logs.length);
        return logs[0];
    }

    @Test
    public void anUncaughtExceptionOnAThreadIsWrittenToTheCrashLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        crashOnAThread("门禁接口返回空");
        File log = onlyLog(app);
        List<String> lines = Files.readAllLines(log.toPath(), StandardCharsets.UTF_8);
        assertEquals("error: java.lang.IllegalStateException: 门禁接口返回空", lines.get(0));
        String time = log.getName().substring(0, log.getName().length() - ".txt".length());
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d"));
        assertTrue(lines.contains("time: " + time));
        assertEquals("versionName: 3.8.5", lines.get(lines.size() - 1));
        assertEquals("versionCode: 41", lines.get(lines.size() - 2));
    }

    @Test
    public void theHandlerFoundAtInitStillGetsTheCrashAfterTheLogIsWritten() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Throwable[] got = new Throwable[1];
        boolean[] logged = new boolean[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            got[0] = e;
            logged[0] = onlyLog(app).length() > 0;
        });
        CrashHandler.getInstance().init(app);
        Throwable ex = crashOnAThread("boom");
        assertSame(ex, got[0]);
        assertTrue(logged[0]);
    }
}
