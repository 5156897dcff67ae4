/*
 * Drives MainActivity's startup checks against the test server's config. Each test edits the
 * app_version entry or the notification state, starts Main, and then watches dialogs, started
 * intents and server tables. dialogWith finds the update prompt by its text among all shown
 * dialogs. version sets the number and content the prompt shows. A logged-out start offers nothing
 * even for a newer version. Waiting uses await or a fixed run of looper idles, because the
 * server's replies arrive off the main thread.
 */
package com.seltevik.heyzhima.ui.main;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.customviews.ApkDownloadDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Main 启动时做的检查：新版本（提示、下载、交给安装器）与通知开关状态（上报、打开通知设置）。 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /**
     * Builds Main through create, start and resume, and leaves it running for the test to inspect.
     */
    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /** 正在显示的、内容为 content 的对话框 */
    private static Dialog dialogWith(String content) {
        // Scans every dialog shown so far, not just the latest, and keeps one that is still
        // showing and whose tvContent matches. A dismissed prompt, or another dialog opened after
        // it, therefore neither hides nor fakes a match.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView tv = d.findViewById(R.id.tvContent);
            if (d.isShowing() && tv != null && content.contentEquals(tv.getText())) return d;
        }
        // Null means no matching prompt is on screen, which await polls past and
        // assertNoUpdateOffered expects.
        return null;
    }

    /**
     * Edits the server's app_version entry in place, so Main's next version check sees code as the
     * offered version. The entry is returned so a test can change more fields, such as url.
     */
    private static JsonObject version(int code) {
        JsonObject v = TestZlpApplication.server.state().config().getAsJsonObject("app_version");
        v.addProperty("version", code);
        v.addProperty("content", "修复若干问题");
        return v;
    }

    @Test
    public void aNewerVersionIsDownloadedWithItsDialogAndHandedToTheInstaller() {
        TestSupport.login(TestSupport.OWNER);
        version(42);
        Application app = RuntimeEnvironment.getApplication();
        // The APK is written under external storage, so both storage permissions are granted
        // before Main starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startMain();
        await(() -> dialogWith("修复若干问题") != null);
        // Confirming the prompt makes ApkDownloadDialog the newest dialog.
        dialogWith("修复若干问题").findViewById(R.id.btnSure).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ApkDownloadDialog);

        // A one-slot array lets the lambda passed to await keep the install intent it found.
        Intent[] install = new Intent[1];
        await(() -> {
            // Each poll pops started activities and skips those that are not ACTION_VIEW, such as
            // settings pages. Popping stops once a match is found.
            for (Intent i; install[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(i.getAction())) install[0] = i;
            }
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is expected at external storage/<package name>/heyzhima.apk, and its length must
        // be exactly 65536 bytes.
        File apk = new File(Environment.getExternalStorageDirectory(), app.getPackageName() + "/heyzhima.apk");
        assertEquals(65536, apk.length());
        // The installer intent's data URI must name that same file.
        assertTrue(apk.getName(), install[0].getData().toString().endsWith(apk.getName()));
        // Idling lets the last progress update posted to the main thread reach the bar before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, ((ProgressBar) ShadowDialog.getLatestDialog().findViewById(R.id.pbDownload)).getProgress());
    }

    @Test
    public void aFailedDownloadSaysSoAndClosesItsDialog() {
        TestSupport.login(TestSupport.OWNER);
        JsonObject v = version(42);
        v.addProperty("url", v.get("url").getAsString().replace("app.apk", "missing.apk")); // the stand-in answers 404
        startMain();
        await(() -> dialogWith("修复若干问题") != null);
        dialogWith("修复若干问题").findViewById(R.id.btnSure).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof ApkDownloadDialog);
        // The failure shows only as a toast with the download_fail string. await polls for it
        // because the download runs off the main thread.
        await(() -> RuntimeEnvironment.getApplication().getString(R.string.download_fail).equals(ShadowToast.getTextOfLatestToast()));
        // Idle once more so pending main-thread work, such as closing the dialog, runs before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(download.isShowing());
    }

    /**
     * Nothing signals that a version check has ended. So this idles the main looper 50 times with
     * 20 ms sleeps, about one second, then asserts that no prompt is showing.
     */
    private static void assertNoUpdateOffered() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(dialogWith("修复若干问题"));
    }

    @Test
    public void noUpdateIsOfferedLoggedOutOrWhenTheVersionIsCurrent() throws InterruptedException {
        version(42);
        // Logged out, Main runs its whole lifecycle and is destroyed, and version 42 must still
        // produce no prompt.
        Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().pause().stop().destroy();
        assertNoUpdateOffered();
        TestSupport.login(TestSupport.OWNER);
        // Logged in with 41 offered, the start must also show no prompt.
        version(41);
        startMain();
        assertNoUpdateOffered();
    }

    @Test
    public void notificationsTurnedOffSinceTheLastStartAreReportedAndTheirSettingsOpened() {
        TestSupport.login(TestSupport.OWNER);
        Application app = RuntimeEnvironment.getApplication();
        // 上次启动时通知开着，之后用户关掉了
        Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(app)).setup().pause().stop().destroy();
        // Idling lets the first start's pending work finish while notifications are still on.
        shadowOf(Looper.getMainLooper()).idle();
        // Notifications are turned off in both places Main could read: the NotificationManager
        // flag and the post-notification app op.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(11 /* AppOpsManager.OP_POST_NOTIFICATION */, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity main = startMain();
        Intent i;
        // Skips other started activities until the app notification settings request. If none
        // comes, i ends null and the next line fails.
        do i = shadowOf(main).getNextStartedActivity(); while (i != null && !Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(i.getAction()));
        assertEquals(app.getPackageName(), i.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        JsonObject owner = TestZlpApplication.server.state().table("users").get(0);
        // The report reaches the server asynchronously; push 0 on the owner's row records
        // notifications as off.
        await(() -> owner.get("push").getAsInt() == 0);
    }
}
