/*
 * Tests real-name authentication. setUp logs in as the owner, holds the first users row on the
 * fake server and opens RealNameActivity. auth fills the name and ID-number fields and clicks
 * confirm. A valid entry hides the auth fragment, shows the pass fragment with a masked ID and
 * updates the server row. A bad ID or an empty name only raises a toast, and the verify flag stays
 * N.
 */
package com.seltevik.heyzhima.ui.mine;

import static com.seltevik.heyzhima.base.TestSupport.fragment;
import static com.seltevik.heyzhima.ui.mine.PersonalInfoActivityTest.idle;
import static com.seltevik.heyzhima.ui.mine.PersonalInfoActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.ui.mine.fragment.RealNameAuthFragment;
import com.seltevik.heyzhima.ui.mine.fragment.RealNamePassFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Real-name authentication: name and ID number, then the passed state. */
@RunWith(RobolectricTestRunner.class)
public class RealNameActivityTest {
    private RealNameActivity screen;
    private JsonObject user;

    @Before
    public void setUp() {
        TestSupport.login(TestSupport.OWNER);
        user = TestZlpApplication.server.state().table("users").get(0);
        screen = Robolectric.buildActivity(RealNameActivity.class, RealNameActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Idling applies the fragment transactions queued during setup, so the first isHidden
        // check sees the initial state.
        idle();
    }

    @Test
    public void aValidIdPassesAndShowsThePassedState() {
        assertFalse(fragment(screen, RealNameAuthFragment.class).isHidden());
        auth("张三", "44030519900101123X");
        // Swapping to the pass fragment follows the server reply, so the test polls for it.
        waitFor(() -> !fragment(screen, RealNamePassFragment.class).isHidden());
        assertTrue(fragment(screen, RealNameAuthFragment.class).isHidden());
        assertEquals("Y", user.get("user_verify").getAsString());
        assertEquals("44030519900101123X", user.get("user_id_card").getAsString());
        TextView idCard = fragment(screen, RealNamePassFragment.class).getView().findViewById(R.id.tvIdCard);
        // The mask keeps the first and last characters and replaces the 16 in between with
        // asterisks, then formats the result into the id_card_xx string.
        assertEquals(screen.getString(R.string.id_card_xx, "4****************X"), idCard.getText().toString());
    }

    @Test
    public void anIdWithAWrongCheckDigitOrNoNameIsNotSent() {
        // This number differs from the valid one only in its final check character, and the local
        // check rejects it before sending.
        auth("张三", "440305199001011230");
        assertEquals(screen.getString(R.string.please_input_correct_id_card), ShadowToast.getTextOfLatestToast());
        // The ID is valid here, so the only failing field is the empty name, and the toast names
        // it.
        auth("", "44030519900101123X");
        assertEquals(screen.getString(R.string.please_input_real_name), ShadowToast.getTextOfLatestToast());
        assertEquals("N", user.get("user_verify").getAsString());
    }

    private void auth(String name, String idCard) {
        ((EditText) screen.findViewById(R.id.etName)).setText(name);
        ((EditText) screen.findViewById(R.id.etIdCard)).setText(idCard);
        screen.findViewById(R.id.btnSure).performClick();
        // Running queued work delivers the toast or the server call triggered by the click.
        idle();
    }
}
