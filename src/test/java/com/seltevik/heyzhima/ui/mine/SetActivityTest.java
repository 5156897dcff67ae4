/*
 * Robolectric tests of the settings screen: logout through its confirm dialog, the password change
 * it starts, and cache clearing behind a confirm dialog. Each test logs in or opens the screen,
 * drives views by click, and then checks what is left behind: the stored login info, the NIM
 * client status, and the test application's server tables and socket count. The await helper waits
 * on a condition and then drains the main looper, so callbacks posted back to the main thread run
 * before the next assertion. The cache test installs a WebView shadow whose static field records
 * the clearCache argument.
 */
package com.seltevik.heyzhima.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.services.SocketService;
import com.seltevik.heyzhima.ui.others.call.NimCallHelper;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    /**
     * Blocks in TestSupport.await until done holds, then idles the main looper so work posted to
     * the main thread, such as a finish or a toast after a reply, has run before the caller
     * asserts.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        TestSupport.await(done);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the settings activity from its own buildIntent and runs setup(), which means create,
     * start and resume, so views are laid out and listeners attached before any click.
     */
    private static SetActivity open() {
        return Robolectric.buildActivity(SetActivity.class, SetActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /** Logout, confirmed in its dialog, clears the stored login, logs the socket and call services out and closes settings; logged out, the account items are hidden. */
    @Test
    public void logout() throws Exception {
        // The socket service is created and the NIM call helper logged in first, so the logout has
        // live sessions to end; the wait makes sure the server counts exactly one socket before
        // the screen opens.
        TestSupport.login(TestSupport.OWNER);
        Robolectric.buildService(SocketService.class).create();
        NimCallHelper.getInstance().login(null);
        await(() -> TestZlpApplication.server.socket().connected() == 1);
        SetActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvLogout).getVisibility());
        // The logout item only opens a dialog; nothing is cleared until the dialog's sure button
        // is clicked.
        a.findViewById(R.id.tvLogout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        // The activity finishes only after the logout steps run, so the checks below wait for that
        // first.
        await(a::isFinishing);
        assertNull(LoginSpUtil.getLoginInfo(a));
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        // The server's socket count can drop after the activity has closed, so it gets its own
        // wait down to zero.
        await(() -> TestZlpApplication.server.socket().connected() == 0);

        // A fresh instance reads the now-empty login state when it is created, which hides both
        // account items.
        SetActivity b = open();
        assertEquals(View.GONE, b.findViewById(R.id.tvLogout).getVisibility());
        assertEquals(View.GONE, b.findViewById(R.id.tvChangePwd).getVisibility());
    }

    /** Password change from settings: confirmation and old password are checked, then the new one is stored and the user logged out. */
    @Test
    public void passwordReset() throws Exception {
        TestSupport.login(TestSupport.OWNER);
        SetActivity s = open();
        // The change-password item starts PasswordResetActivity; building it from the captured
        // intent means the phone it shows is whatever the settings screen put in that intent.
        s.findViewById(R.id.tvChangePwd).performClick();
        Intent next = shadowOf(s).getNextStartedActivity();
        PasswordResetActivity a = Robolectric.buildActivity(PasswordResetActivity.class, next).setup().get();
        assertEquals(TestSupport.OWNER, ((TextView) a.findViewById(R.id.phone)).getText().toString());

        ((EditText) a.findViewById(R.id.old_pwd)).setText("bad");
        ((EditText) a.findViewById(R.id.new_pwd)).setText("654321");
        ((EditText) a.findViewById(R.id.password_confirm)).setText("654320");
        // The mismatch (654321 against 654320) is caught before any request, so the toast is
        // checked at once without waiting.
        a.findViewById(R.id.reset_btn).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.password_confirm)).setText("654321");
        a.findViewById(R.id.reset_btn).performClick();
        // The old-password check needs the server, so this toast is awaited; a refused change must
        // leave the stored login in place.
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(LoginSpUtil.getLoginInfo(a));

        ((EditText) a.findViewById(R.id.old_pwd)).setText("123456");
        // With the right old password, the reset screen finishes and clears the stored login, the
        // server's first user row holds the new password, and the settings screen behind it is
        // finishing too.
        a.findViewById(R.id.reset_btn).performClick();
        await(a::isFinishing);
        assertNull(LoginSpUtil.getLoginInfo(a));
        JsonObject owner = TestZlpApplication.server.state().table("users").get(0);
        assertEquals("654321", owner.get("pwd").getAsString());
        assertTrue(s.isFinishing());
    }

    /** Records what the app's web cache clearing asks of a WebView. */
    @Implements(WebView.class)
    public static class CacheWebView extends ShadowWebView {
        /**
         * Null means clearCache was not called; the test sets it to null before use.
         */
        static Boolean cleared;

        @Implementation
        @Override
        protected void clearCache(boolean includeDiskFiles) {
            // Only records includeDiskFiles and clears nothing, so TRUE means disk files were
            // requested as well.
            cleared = includeDiskFiles;
        }
    }

    /** Clearing the cache, from the Mine menu's settings (its dialog has no sub content line): nothing on cancel, the web cache with its files once confirmed. */
    @Test
    @Config(shadows = CacheWebView.class)
    public void cacheIsClearedOnlyWhenConfirmed() throws Exception {
        CacheWebView.cleared = null;
        // Opened with the intent the Mine menu builds for its settings entry, not with
        // buildIntent.
        SetActivity s = Robolectric.buildActivity(SetActivity.class, MyMsgTest.fromMineMenu("设置")).setup().get();
        s.findViewById(R.id.tvClearCache).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tvSubContent).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        // Waits for the dialog to close so the null check sees the state after the cancel has
        // fully run.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(CacheWebView.cleared);
        s.findViewById(R.id.tvClearCache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        // Checked right after the click with no wait, so the clearing has to happen synchronously
        // in the sure handler.
        assertEquals(Boolean.TRUE, CacheWebView.cleared);
    }
}
