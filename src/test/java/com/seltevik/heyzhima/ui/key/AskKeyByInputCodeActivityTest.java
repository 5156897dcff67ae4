/*
 * Tests asking for a key with an auth code. ownersCode logs in the owner and makes a code through
 * the key API. openCodeScreen logs in the tenant and walks from the Key tab's add page through
 * AskKeyActivity to AskKeyByInputCodeActivity. At each step it checks the class of the next
 * started intent, then builds that activity from the intent. ownersCode runs first, so the
 * tenant's login is the one in effect when the code is sent. keyPager is kept so the tests can
 * check the key count afterwards.
 */
package com.seltevik.heyzhima.ui.key;

import static com.seltevik.heyzhima.base.TestSupport.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.vpadapter.MainKeyListVpAdapter;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.ui.main.MainActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Asking for a key with an auth code: from the Key tab's add page, through the ask-key choice. */
@RunWith(RobolectricTestRunner.class)
public class AskKeyByInputCodeActivityTest {
    /**
     * Login number of the tenant, who holds no key at the start.
     */
    private static final String TENANT = "13800000003";

    /**
     * MainActivity's key pager, set by openCodeScreen. Its page count is 1 before the tenant has a
     * key and 2 once the code has given one.
     */
    private ViewPager keyPager;

    /** The tenant, who has no key yet, goes from the add page to the code screen. */
    private AskKeyByInputCodeActivity openCodeScreen() {
        TestSupport.login(TENANT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(ZlpApplication.getInstance())).setup().get();
        keyPager = main.findViewById(R.id.vpKey);
        // Idling lets the key tab's first fragment create its view before getItem(0).getView() is
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        ((MainKeyListVpAdapter) keyPager.getAdapter()).getItem(0).getView().findViewById(R.id.ivAddKey).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from Robolectric's queue without launching it,
        // so the next screen is built from it by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AskKeyActivity.class.getName(), next.getComponent().getClassName());
        AskKeyActivity ask = Robolectric.buildActivity(AskKeyActivity.class, next).setup().get();
        ask.findViewById(R.id.ivInputCode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next = shadowOf(ask).getNextStartedActivity();
        assertEquals(AskKeyByInputCodeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AskKeyByInputCodeActivity.class, next).setup().get();
    }

    private static String ownersCode() {
        TestSupport.login(TestSupport.OWNER);
        // blockingFirst waits for the call's first response. The code string is taken from its
        // data.
        return ApiBase.getInstance().getKeyApi().createAuthCode(1101, new int[]{1}, 1).blockingFirst().getData().getAuthCode();
    }

    @Test
    public void aValidCodeGivesTheKey() {
        String code = ownersCode();
        AskKeyByInputCodeActivity screen = openCodeScreen();
        ((EditText) screen.findViewById(R.id.etCode)).append(code);
        screen.findViewById(R.id.btnSure).performClick();
        // Success is shown by the screen finishing with the auth_success toast and the server
        // marking the first auth_codes row as used.
        await(screen::isFinishing);
        assertEquals(screen.getString(R.string.auth_success), ShadowToast.getTextOfLatestToast());
        JsonObject used = TestZlpApplication.server.state().table("auth_codes").get(0);
        assertEquals(1, used.get("used").getAsInt());
        // the Key tab fetches the new key
        await(() -> keyPager.getAdapter().getCount() == 2);
    }

    @Test
    public void anIncompleteOrWrongCodeGivesNothing() {
        AskKeyByInputCodeActivity screen = openCodeScreen();
        EditText input = screen.findViewById(R.id.etCode);
        // Five digits are too short and get the please_input_six_auth_code prompt.
        input.append("12345");
        screen.findViewById(R.id.btnSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.please_input_six_auth_code), ShadowToast.getTextOfLatestToast());

        // Appending 6 makes 123456, six digits the owner never created, because this test does not
        // call ownersCode. The server's 授权码无效或已过期 message comes back, the screen stays open and
        // the tenant still has one page.
        input.append("6");
        screen.findViewById(R.id.btnSure).performClick();
        await(() -> "授权码无效或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.isFinishing());
        assertEquals(1, keyPager.getAdapter().getCount());
    }
}
