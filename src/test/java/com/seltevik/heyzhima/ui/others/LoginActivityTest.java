/*
 * Robolectric tests of the login screen and the flows it leads to: password login, registration
 * for an unknown phone, the SMS code with a scanned invitation code, and QQ and WeChat sign-in,
 * which either binds a phone on the quick login screen or logs straight in. Each test types and
 * clicks, then checks what the app leaves behind: toasts, stored login info, NIM status, the test
 * server's users and bindings tables and socket count, and the next started activity. The await
 * helpers wait for replies and then drain the main looper. weChatAnswers builds the reply the
 * WeChat SDK delivers and runs the activity that reply targets.
 */
package com.seltevik.heyzhima.ui.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.services.SocketService;
import com.seltevik.heyzhima.utils.qrcode.LoginScannerActivity;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Blocks in TestSupport.await, then idles the main looper so callbacks posted from background
     * work run before the caller's assertions.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        TestSupport.await(done);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks only at the latest toast, so a different toast shown after the expected one keeps the
     * wait going.
     */
    static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Scans the server's users table in order and returns the first row whose user_mobile equals
     * mobile, or null; the registration test relies on that null to show no user was created.
     */
    static JsonObject user(String mobile) {
        for (JsonObject u : TestZlpApplication.server.state().table("users")) {
            if (mobile.equals(u.get("user_mobile").getAsString())) return u;
        }
        return null;
    }

    /**
     * Builds LoginActivity from buildIntent with the argument 1003 and runs setup(), so views and
     * listeners are ready.
     */
    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class, LoginActivity.buildIntent(RuntimeEnvironment.getApplication(), 1003)).setup().get();
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Grants READ_PHONE_STATE to the app before each test, so every flow runs as if the user had
     * already allowed it.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** The second field asks for the password; a wrong one is refused; the right one stores the login, logs the socket and call services in, shows the usage guide and closes. */
    @Test
    public void passwordLogin() throws Exception {
        // A socket service exists to be connected, and NIM is logged out first, so the LOGINED
        // status below comes from this login.
        Robolectric.buildService(SocketService.class).create();
        NIMClient.getService(AuthService.class).logout();
        LoginActivity a = open();
        // The same etCheckCode field later takes SMS codes; its hint shows that it starts in
        // password mode.
        assertEquals("请输入密码", ((EditText) a.findViewById(R.id.etCheckCode)).getHint().toString());
        type(a, R.id.etPhone, TestSupport.OWNER);
        type(a, R.id.etCheckCode, "wrong");
        a.findViewById(R.id.btnLogin).performClick();
        awaitToast("手机号或密码错误");
        // A refused password stores no login.
        assertNull(LoginSpUtil.getLoginInfo(a));

        type(a, R.id.etCheckCode, "123456");
        a.findViewById(R.id.btnLogin).performClick();
        // The login is stored only after the server replies, hence the wait; the stored user, the
        // NIM status and the socket count are then checked in turn.
        await(() -> LoginSpUtil.getLoginInfo(a) != null);
        assertEquals(TestSupport.OWNER, LoginSpUtil.getUserInfo(a).getMobile());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        await(() -> TestZlpApplication.server.socket().connected() == 1);
        assertEquals(UseGuideActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** An unknown phone turns the button into registration, which wants both passwords equal. */
    @Test
    public void registrationOnFirstUse() throws Exception {
        // A phone with no user row on the server, so the login turns into registration.
        String mobile = "13900000009";
        LoginActivity a = open();
        type(a, R.id.etPhone, mobile);
        type(a, R.id.etCheckCode, "abc123");
        a.findViewById(R.id.btnLogin).performClick();
        // The first click with an unknown phone only switches the screen over: the button text
        // changes and the confirm field appears.
        awaitToast("未注册，请输入确认密码后点击注册");
        assertEquals("注册", ((Button) a.findViewById(R.id.btnLogin)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.etPConfirmPwd).getVisibility());

        // abc124 against abc123 fails before any request, so the toast is checked at once, and no
        // user row appears.
        type(a, R.id.etPConfirmPwd, "abc124");
        a.findViewById(R.id.btnLogin).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(user(mobile));

        type(a, R.id.etPConfirmPwd, "abc123");
        a.findViewById(R.id.btnLogin).performClick();
        await(() -> LoginSpUtil.getLoginInfo(a) != null);
        // The server's new row holds the typed password, and the app has stored a login for the
        // new phone.
        assertEquals("abc123", user(mobile).get("pwd").getAsString());
        assertEquals(mobile, LoginSpUtil.getUserInfo(a).getMobile());
        assertTrue(a.isFinishing());
    }

    /** The SMS code request checks the phone, starts the countdown, and for a new user offers the invitation code, which the login scanner fills in; a second request after the countdown works too. */
    @Test
    public void smsCodeAndScannedInvitationCode() throws Exception {
        String mobile = "13900000010";
        LoginActivity a = open();
        View countDown = a.findViewById(R.id.tvCountDown);
        // First an empty phone, then a 5-digit one: each gets its own toast before any request is
        // made.
        countDown.performClick();
        assertEquals(a.getString(R.string.please_input_phone_login_or_register), ShadowToast.getTextOfLatestToast());
        type(a, R.id.etPhone, "12345");
        countDown.performClick();
        assertEquals(a.getString(R.string.please_input_correct_mobile), ShadowToast.getTextOfLatestToast());

        type(a, R.id.etPhone, mobile);
        countDown.performClick();
        // Waits until the invitation code field is in the view tree, which happens after the code
        // request's reply for this new phone.
        await(() -> a.findViewById(R.id.etInvitateCode) != null);
        assertTrue(TestZlpApplication.server.state().smsCode(mobile) != null);
        // The server has recorded a code for this phone, and the countdown view stays disabled
        // while it runs.
        assertFalse(countDown.isEnabled());

        a.findViewById(R.id.ivScan).performClick();
        // The scan button starts LoginScannerActivity for a result; the test runs that activity
        // itself and hands the result back.
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        LoginScannerActivity scanner = Robolectric.buildActivity(LoginScannerActivity.class, scan.intent).setup().get();
        // Feeds the scanner a QR Result with the text INVITE-42 and no raw bytes or points; the
        // scanner sets its result and finishes.
        scanner.handleResult(new Result("INVITE-42", null, null, BarcodeFormat.QR_CODE));
        assertTrue(scanner.isFinishing());
        Intent result = shadowOf(scanner).getResultIntent();
        // Delivers the scanner's result code and intent to onActivityResult, which writes the text
        // into the invitation field.
        shadowOf(a).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), result);
        assertEquals("INVITE-42", ((EditText) a.findViewById(R.id.etInvitateCode)).getText().toString());

        // Moves the main looper's clock 61 seconds ahead, past the countdown, after which the view
        // is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertTrue(countDown.isEnabled());
        List<Throwable> crashes = new ArrayList<>();
        // RxJava errors with nowhere else to go are collected rather than thrown, so a failure in
        // the second countdown's stream shows up as a list entry; resetting in finally restores
        // the default handler for later tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            countDown.performClick();
            await(() -> !countDown.isEnabled());
        } finally {
            RxJavaPlugins.reset();
        }
        // An empty list means the second request and its countdown raised no undelivered errors.
        assertEquals(new ArrayList<Throwable>(), crashes);
        assertEquals(View.VISIBLE, a.findViewById(R.id.etInvitateCode).getVisibility());
    }

    /** Without the WeChat app the WeChat button stays on this screen; QQ's stand-in answers with its error. */
    @Test
    public void thirdPartyButtonsWithoutTheApps() throws Exception {
        // With no WeChat app installed, the click starts nothing and the screen stays open.
        LoginActivity a = open();
        a.findViewById(R.id.weixin_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.qq_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("此设备上没有QQ", ShadowToast.getTextOfLatestToast());
        assertNull(LoginSpUtil.getLoginInfo(a));
    }

    /** The quick login screen that an unbound account reaches binds the owner's phone to it and logs in. */
    private static void bindsThePhone(Intent quick, String type, String openid) throws Exception {
        // The intent must target QuickLoginActivity; the screen is then built from it, so it sees
        // the same extras the sign-in flow sent.
        assertEquals(QuickLoginActivity.class.getName(), quick.getComponent().getClassName());
        QuickLoginActivity q = Robolectric.buildActivity(QuickLoginActivity.class, quick).setup().get();
        type(q, R.id.phone_number, TestSupport.OWNER);
        q.findViewById(R.id.next_btn).performClick();
        // Next before the agreement checkbox is ticked only shows a toast; the click below ticks
        // the box.
        assertEquals("请勾选同意用户隐私声明", ShadowToast.getTextOfLatestToast());
        q.findViewById(R.id.xieyi_cb).performClick();
        q.findViewById(R.id.next_btn).performClick();
        await(() -> LoginSpUtil.getLoginInfo(q) != null);
        // The first bindings row must tie the given type and openid to user id 1, the row the
        // owner's phone binds to here.
        JsonObject binding = TestZlpApplication.server.state().table("bindings").get(0);
        assertEquals(type, binding.get("res_type").getAsString());
        assertEquals(openid, binding.get("openid").getAsString());
        assertEquals(1, binding.get("user_id").getAsInt());
        assertEquals(UseGuideActivity.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
        assertTrue(q.isFinishing());
        // Clears the stored login so the next round starts logged out, and a login there can only
        // come from the binding.
        LoginSpUtil.clearLoginInfo(q);
    }

    /** QQ, installed, answers the QQ button's login screen with an openid and a token: unbound, a phone is bound; bound, it logs straight in. */
    @Test
    public void qqSignInBindsAPhone() throws Exception {
        // Registers QQ's agent activity with the package manager, so the QQ button finds an app to
        // start for a result.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName("com.tencent.mobileqq", "com.tencent.open.agent.AgentActivity"));
        // Round 0 finds no binding and goes through bindsThePhone; round 1 finds the binding round
        // 0 made and logs straight in.
        for (int bound = 0; bound < 2; bound++) {
            LoginActivity a = open();
            a.findViewById(R.id.qq_login).performClick();
            ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
            assertEquals("com.tencent.mobileqq", login.intent.getComponent().getPackageName());
            // Removing the same start from the plain list means the later peek and get see only
            // starts made after the reply.
            shadowOf(a).getNextStartedActivity(); // the same start, from the list of all starts
            // Answers as QQ would, with RESULT_OK and openid and access_token extras.
            shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("openid", "qq-openid-1").putExtra("access_token", "qq-token"));
            if (bound == 0) {
                // The quick login start follows the server's reply, so the wait uses peek, which
                // leaves the start in the list for getNextStartedActivity.
                await(() -> shadowOf(a).peekNextStartedActivity() != null);
                bindsThePhone(shadowOf(a).getNextStartedActivity(), "qq", "qq-openid-1");
            } else {
                await(() -> LoginSpUtil.getLoginInfo(a) != null);
                assertEquals(TestSupport.OWNER, LoginSpUtil.getUserInfo(a).getMobile());
                // A bound account logs in on this screen and starts no other one.
                assertNull(shadowOf(a).getNextStartedActivity());
            }
            assertTrue(a.isFinishing());
        }
    }

    /** WeChat answers the login screen's SendAuth request as WeChat does: an intent to this app's wxapi.WXEntryActivity that IWXAPI.handleIntent takes. */
    private static Activity weChatAnswers(String code) throws Exception {
        // Packs a successful SendAuth.Resp carrying code into a bundle, and puts that bundle into
        // MMessageActV2 args addressed to this app's package with the sendresp content.
        Context app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = extras;
        args.content = "weixin://sendresp";
        // Sent through a context that reports com.tencent.mm as its package name in place of this
        // app's.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // The reply is started through the application, so its intent comes from the application's
        // list of started activities.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The target activity must be exported, since the reply arrives from another app.
        assertTrue(app.getPackageManager().getActivityInfo(answer.getComponent(), 0).exported);
        @SuppressWarnings("unchecked")
        Class<Activity> entry = (Class<Activity>) Class.forName(answer.getComponent().getClassName());
        return Robolectric.buildActivity(entry, answer).setup().get();
    }

    /** WeChat's authorised answer: unbound, its user binds a phone; bound, the same WeChat user logs straight in. */
    @Test
    public void weChatSignInBindsAPhone() throws Exception {
        Activity unbound = weChatAnswers("code-1");
        await(() -> shadowOf(unbound).peekNextStartedActivity() != null);
        Intent quick = shadowOf(unbound).getNextStartedActivity();
        assertTrue(unbound.isFinishing());
        // The server's binding stores the openid wx-code-1 for the code code-1, and the quick
        // login intent's userInfo JSON carries a nickname built from it.
        bindsThePhone(quick, "wx", "wx-code-1");
        assertTrue(quick.getStringExtra("userInfo").contains("\"nickname\":\"微信用户wx-code-1\""));

        // The same code again finds the binding from the first round, so the entry activity logs
        // in without opening another screen.
        Activity bound = weChatAnswers("code-1");
        await(() -> LoginSpUtil.getLoginInfo(bound) != null);
        assertEquals(TestSupport.OWNER, LoginSpUtil.getUserInfo(bound).getMobile());
        assertNull(shadowOf(bound).getNextStartedActivity());
        assertTrue(bound.isFinishing());
    }
}
