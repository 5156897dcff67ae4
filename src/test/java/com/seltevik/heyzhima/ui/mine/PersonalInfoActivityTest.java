/*
 * Tests the personal-info screen and its edit screens against the fake server. setUp logs in as
 * the owner, holds the first users row and opens PersonalInfoActivity. open clicks a row on that
 * screen, asserts which screen it started and builds it. submit types one value and clicks submit.
 * The assertions then read the info screen's text, the server row and the latest toast. idle and
 * waitFor are static so other tests in this package can reuse them.
 */
package com.seltevik.heyzhima.ui.mine;

import static com.seltevik.heyzhima.base.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Personal info: name, nickname, e-mail and the phone change in two steps. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    private PersonalInfoActivity info;
    private JsonObject user;

    @Before
    public void setUp() {
        TestSupport.login(TestSupport.OWNER);
        // The assertions read this same object after each save, so they rely on the table list
        // handing out the server's live row.
        user = TestZlpApplication.server.state().table("users").get(0);
        info = Robolectric.buildActivity(PersonalInfoActivity.class, PersonalInfoActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void nameNicknameAndEmailAreSavedAndShown() {
        assertEquals("1990-01-01", text(info, R.id.tvBirthday)); // the seed's
        Activity name = open(R.id.trName, ModifyNameActivity.class);
        submit(name, R.id.etName, "王小明");
        // The info screen updates asynchronously after the save, so the test polls its text rather
        // than asserting right away.
        waitFor(() -> "王小明".equals(text(info, R.id.tvName)));
        assertEquals("王小明", user.get("user_name").getAsString());
        // A successful save closes the edit screen.
        assertTrue(name.isFinishing());

        submit(open(R.id.trNickName, ModifyNicknameActivity.class), R.id.etNickname, "小明");
        waitFor(() -> "小明".equals(text(info, R.id.tvNickName)));
        assertEquals("小明", user.get("user_nickname").getAsString());

        submit(open(R.id.trEmail, ModifyEmailActivity.class), R.id.etEmail, "ming@example.com");
        waitFor(() -> "ming@example.com".equals(text(info, R.id.tvEmail)));
        assertEquals("ming@example.com", user.get("user_email").getAsString());
    }

    @Test
    public void aNameOutsideTwoToEightCharsOrABadEmailIsNotSent() {
        Activity name = open(R.id.trName, ModifyNameActivity.class);
        submit(name, R.id.etName, "王");
        // A one-character name fails the local length check: only a toast appears, and the server
        // name asserted below stays unchanged.
        assertEquals(name.getString(R.string.please_input_length_between_2_8_name), ShadowToast.getTextOfLatestToast());
        Activity email = open(R.id.trEmail, ModifyEmailActivity.class);
        submit(email, R.id.etEmail, "ming@");
        assertEquals(email.getString(R.string.please_input_correct_email), ShadowToast.getTextOfLatestToast());
        assertEquals("张三", user.get("user_name").getAsString());
        assertEquals("", user.get("user_email").getAsString());
    }

    @Test
    public void phoneChangesAfterBothSmsCodes() {
        Activity valid = open(R.id.trPhone, EditPhoneValidActivity.class);
        valid.findViewById(R.id.tvGetCode).performClick();
        // The code button is disabled only after the SMS request is handled. Waiting for that
        // ensures the fake server has generated a code to read next.
        waitFor(() -> !valid.findViewById(R.id.tvGetCode).isEnabled());
        // The expected code is read from the fake server's state for the owner's number instead of
        // being fixed in the test.
        submit(valid, R.id.etCode, TestZlpApplication.server.state().smsCode(TestSupport.OWNER));
        Intent next = BuildingManagerTest.next(valid);
        assertEquals(ModifyPhoneActivity.class.getName(), next.getComponent().getClassName());

        Activity modify = Robolectric.buildActivity(ModifyPhoneActivity.class, next).setup().get();
        ((EditText) modify.findViewById(R.id.etPhone)).setText("13900000009");
        modify.findViewById(R.id.tvGetCode).performClick();
        // The same two-step pattern repeats for the new number: request a code, wait for the
        // button to disable, then submit the code the server issued to that number.
        waitFor(() -> !modify.findViewById(R.id.tvGetCode).isEnabled());
        submit(modify, R.id.etCode, TestZlpApplication.server.state().smsCode("13900000009"));
        // The second step closes itself only after the server accepts the code.
        waitFor(modify::isFinishing);
        assertEquals("13900000009", user.get("user_mobile").getAsString());
        // Finishing the second step also closes the first-step screen.
        assertTrue(valid.isFinishing());
        // The info screen masks the number, keeping the first three and last four digits.
        assertEquals("139****0009", text(info, R.id.tvPhone));
    }

    @Test
    public void aWrongSmsCodeStopsTheFirstStep() {
        Activity valid = open(R.id.trPhone, EditPhoneValidActivity.class);
        valid.findViewById(R.id.tvGetCode).performClick();
        waitFor(() -> !valid.findViewById(R.id.tvGetCode).isEnabled());
        String code = TestZlpApplication.server.state().smsCode(TestSupport.OWNER);
        // Always sends a code different from the real one: 1111 when the real code is 0000,
        // otherwise 0000.
        submit(valid, R.id.etCode, code.equals("0000") ? "1111" : "0000");
        // Any toast counts as the sign that the server's rejection was handled, since the test
        // does not compare its text.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // A rejected code starts no second step and leaves the first screen open.
        assertNull(shadowOf(valid).getNextStartedActivity());
        assertFalse(valid.isFinishing());
    }

    private Activity open(int row, Class<? extends Activity> screen) {
        info.findViewById(row).performClick();
        // The click's startActivity is recorded only after queued main-looper work runs.
        idle();
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void submit(Activity screen, int field, String value) {
        ((EditText) screen.findViewById(field)).setText(value);
        // Runs main-looper work queued by the text change before the button is clicked.
        idle();
        screen.findViewById(R.id.btnSubmit).performClick();
        // Delivers what the click queued, such as toasts or started activities, so callers can
        // assert right after submit returns.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
        // Flushing the main looper first delivers callbacks posted by the previous action before
        // TestSupport.await starts checking the condition.
        idle();
        TestSupport.await(condition);
    }
}
