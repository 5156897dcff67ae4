/*
 * Each test logs in the owner, opens a fresh form and fills it through fill and pick. It then
 * checks the live_infos table on the test server or the latest toast. fill types the text fields
 * and takes the first entry of each popup picker. It also confirms each date dialog as it opens
 * and ticks the work-unit box. The first test submits, then returns from the success screen to
 * edit the same record. The second cancels and reopens to find the entries kept, and the third
 * submits an empty form and then one with a short mobile.
 */
package com.seltevik.heyzhima.ui.mine;

import static com.seltevik.heyzhima.base.TestSupport.text;
import static com.seltevik.heyzhima.ui.mine.PersonalInfoActivityTest.idle;
import static com.seltevik.heyzhima.ui.mine.PersonalInfoActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Residence registration: the form with its pickers, its cache, and the success screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveRegisterActivityTest {
    /**
     * Thirteen fields that each open a popup list; fill runs pick on all of them.
     */
    private static final int[] PICKERS = {R.id.tvSex, R.id.tvNation, R.id.tvCensusType, R.id.tvLiveRoomType,
            R.id.tvLiveReasonType, R.id.tvLiveType, R.id.tvRelationshipWithHouseHolder, R.id.tvMarriageStatus,
            R.id.tvCultureStatus, R.id.tvPoliticsStatus, R.id.tvIndustry, R.id.tvCensusAddress, R.id.tvLiveAddress};

    @Before
    public void setUp() {
        TestSupport.login(TestSupport.OWNER);
    }

    private static LiveRegisterActivity open(Intent intent) {
        return Robolectric.buildActivity(LiveRegisterActivity.class, intent).setup().get();
    }

    private static Intent fresh() {
        // Each call makes a new intent, so anything the reopened form shows comes from the
        // activity itself, not from the intent.
        return LiveRegisterActivity.buildIntent(RuntimeEnvironment.getApplication(), null, true);
    }

    @Test
    public void aFilledFormIsStoredAndCanBeEditedFromTheSuccessScreen() {
        LiveRegisterActivity form = open(fresh());
        fill(form, "13900000001");
        form.findViewById(R.id.btnSubmit).performClick();
        // The form finishes once the server has accepted the submission.
        waitFor(form::isFinishing);
        List<JsonObject> rows = TestZlpApplication.server.state().table("live_infos");
        assertEquals(1, rows.size());
        JsonObject row = rows.get(0);
        assertEquals("王小明", row.get("live_name").getAsString());
        // Gender is stored as the text the picker put in tvSex.
        assertEquals(text(form, R.id.tvSex), row.get("live_gender").getAsString());
        // Splitting with limit -1 keeps trailing empty parts, so 3 means two ';' separators; for
        // example, "a;b;" gives 3.
        assertEquals(3, row.get("live_address").getAsString().split(";", -1).length);
        // With cbWorkUnit ticked, unit_name is stored as the no_work string.
        assertEquals(form.getString(R.string.no_work), row.get("unit_name").getAsString());
        assertEquals("王大明", row.get("live_owner_name").getAsString());
        assertEquals("440305196501011234", row.get("live_owner_name_id_card").getAsString());

        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(LiveRegisterSuccessActivity.class.getName(), next.getComponent().getClassName());
        LiveRegisterSuccessActivity success = Robolectric.buildActivity(LiveRegisterSuccessActivity.class, next).setup().get();
        success.findViewById(R.id.btnEdit).performClick();
        // The success screen's edit button opens the form again, filled from the record.
        LiveRegisterActivity edit = open(shadowOf(success).getNextStartedActivity());
        assertEquals("王小明", text(edit, R.id.etName));
        ((EditText) edit.findViewById(R.id.etName)).setText("王小红");
        edit.findViewById(R.id.btnSubmit).performClick();
        waitFor(edit::isFinishing);
        // Row 0 now carries the new name, so the edit changed the existing record instead of
        // adding one.
        JsonObject edited = TestZlpApplication.server.state().table("live_infos").get(0);
        assertEquals("王小红", edited.get("live_name").getAsString());
        // 来、住、离的日期随修改原样送回
        assertEquals(text(form, R.id.tvComeTime), edited.get("come_time").getAsString());
        assertEquals(text(form, R.id.tvLiveTime), edited.get("live_time").getAsString());
        assertEquals(text(form, R.id.tvLeaveTime), edited.get("leave_time").getAsString());
        // 成功页收到修改后的登记，再次修改时带上新的内容
        success.findViewById(R.id.btnEdit).performClick();
        assertEquals("王小红", text(open(shadowOf(success).getNextStartedActivity()), R.id.etName));
    }

    @Test
    public void aFormLeftUnsentIsRestoredNextTime() {
        LiveRegisterActivity form = open(fresh());
        ((EditText) form.findViewById(R.id.etName)).setText("王小明");
        ((EditText) form.findViewById(R.id.etHouseHolderName)).setText("王大明");
        ((EditText) form.findViewById(R.id.etHouseHolderIdCard)).setText("440305196501011234");
        // Picks the live address too, so a picker value is restored as well as typed text.
        pick(form, R.id.tvLiveAddress);
        // Cancel leaves without sending, yet the entries should come back on the next open.
        form.findViewById(R.id.btnCancel).performClick();
        LiveRegisterActivity again = open(fresh());
        assertEquals("王小明", text(again, R.id.etName));
        assertEquals("王大明", text(again, R.id.etHouseHolderName));
        assertEquals("440305196501011234", text(again, R.id.etHouseHolderIdCard));
        // Compared with what the first form showed, since pick takes whatever entry comes first.
        assertEquals(text(form, R.id.tvLiveAddress), text(again, R.id.tvLiveAddress));
    }

    @Test
    public void anEmptyFieldOrABadMobileStopsTheSubmit() {
        LiveRegisterActivity form = open(fresh());
        // An empty submit stops at the input tip.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals(form.getString(R.string.live_register_input_tip), ShadowToast.getTextOfLatestToast());
        // Seven digits fill every field but fail the mobile check.
        fill(form, "1390000");
        form.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertEquals(form.getString(R.string.please_input_correct_mobile), ShadowToast.getTextOfLatestToast());
        // Neither failed submit stored a row.
        assertTrue(TestZlpApplication.server.state().table("live_infos").isEmpty());
    }

    private static void fill(LiveRegisterActivity form, String mobile) {
        ((EditText) form.findViewById(R.id.etName)).setText("王小明");
        ((EditText) form.findViewById(R.id.etIdCard)).setText("44030519900101123X");
        ((EditText) form.findViewById(R.id.etCensusAddressDetail)).setText("一号路1号");
        ((EditText) form.findViewById(R.id.etMobile)).setText(mobile);
        ((EditText) form.findViewById(R.id.etLiveAddressDetail)).setText("滨海路1号");
        ((EditText) form.findViewById(R.id.etHouseHolderName)).setText("王大明");
        ((EditText) form.findViewById(R.id.etHouseHolderIdCard)).setText("440305196501011234");
        for (int id : PICKERS) pick(form, id);
        for (int id : new int[]{R.id.tvBirthday, R.id.tvComeTime, R.id.tvLiveTime, R.id.tvLeaveTime}) {
            form.findViewById(id).performClick();
            idle();
            // Takes the dialog the date field just opened and taps the first Button found in it,
            // leaving the date as shown.
            Dialog date = ShadowDialog.getLatestDialog();
            button((ViewGroup) date.getWindow().getDecorView()).performClick();
        }
        ((CheckBox) form.findViewById(R.id.cbWorkUnit)).setChecked(true);
        idle();
    }

    /** The first entry of the picker that the field opens. */
    private static void pick(LiveRegisterActivity form, int field) {
        // Idling after the click lets the popup show before it is looked up.
        form.findViewById(field).performClick();
        idle();
        // Taps tvRight in the most recent popup the application has opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvRight).performClick();
        idle();
    }

    private static Button button(ViewGroup group) {
        // Depth-first search: a direct Button child wins, otherwise the first child group that
        // holds one. The result is null when no Button is found.
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof Button) return (Button) v;
            if (v instanceof ViewGroup && button((ViewGroup) v) != null) return button((ViewGroup) v);
        }
        return null;
    }
}
