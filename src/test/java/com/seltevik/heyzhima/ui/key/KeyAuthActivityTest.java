/*
 * Tests authorising keys from the Key tab as the owner. openFromKeyTab opens KeyAuthActivity
 * through llKeyAuth and waits for it to fill in the room by itself. The first test checks a key in
 * SelectKeyDialog and confirms the default period. It then sends the request and compares the new
 * auth_codes row on the server with the code shown by AuthCodeActivity. The second test sends with
 * no key checked and expects a prompt and no new row.
 */
package com.seltevik.heyzhima.ui.key;

import static com.seltevik.heyzhima.base.TestSupport.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.customviews.SelectKeyDialog;
import com.seltevik.heyzhima.ui.main.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Authorising keys to someone else, from the Key tab: room, keys, default period, then the auth code. */
@RunWith(RobolectricTestRunner.class)
public class KeyAuthActivityTest {

    private KeyAuthActivity openFromKeyTab() {
        TestSupport.login(TestSupport.OWNER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(ZlpApplication.getInstance())).setup().get();
        // Idling lets the Key tab finish setting up before llKeyAuth is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.llKeyAuth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(KeyAuthActivity.class.getName(), next.getComponent().getClassName());
        KeyAuthActivity auth = Robolectric.buildActivity(KeyAuthActivity.class, next).setup().get();
        // the owner's only room is taken without asking
        await(() -> ((TextView) auth.findViewById(R.id.tvRoom)).length() > 0);
        return auth;
    }

    /** Keys checked in the dialog, a period from the picker, then the stand-in's code on AuthCodeActivity. */
    @Test
    public void authorisesTheCheckedKeysAndShowsTheCode() {
        KeyAuthActivity auth = openFromKeyTab();
        auth.findViewById(R.id.trSelectKey).performClick();
        // The dialog is shown once the keys are loaded, so the test waits until the latest dialog
        // is a SelectKeyDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof SelectKeyDialog);
        SelectKeyDialog dialog = (SelectKeyDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lvSelectKey);
        // At least two rows are required so that position 1 exists.
        assertTrue(list.getCount() > 1);
        // Checks the row at position 1 and confirms. tvKey must then show that item. The item
        // itself is compared with the text, so it has to be that same string.
        list.performItemClick(null, 1, 1);
        dialog.findViewById(R.id.tvSelectKeySure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(list.getItemAtPosition(1), ((TextView) auth.findViewById(R.id.tvKey)).getText().toString());

        auth.findViewById(R.id.trValidPeriod).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the period picker through tvSure without moving it, so the default period of 1天
        // is taken.
        shadowOf(ZlpApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.tvSure).performClick();
        assertEquals("1天", ((TextView) auth.findViewById(R.id.tvValidPeriod)).getText().toString());

        // MainActivity's battery-optimisation request (no component) is still in Robolectric's queue of started activities
        auth.findViewById(R.id.btnAuth).performClick();
        // Waits until the intent at the head of the queue names a component. Peeking leaves the
        // intent in the queue.
        await(() -> shadowOf(auth).peekNextStartedActivity().getComponent() != null);
        List<JsonObject> codes = TestZlpApplication.server.state().table("auth_codes");
        // The newest auth_codes row is the one this request created.
        JsonObject code = codes.get(codes.size() - 1);
        // One key was checked, so the code covers one device id.
        assertEquals(1, code.getAsJsonArray("device_ids").size());
        // key_expired is in seconds and must be one day from now, within 5 seconds. For example,
        // now at 1,700,000,000 s gives 1,700,086,400 plus or minus 5.
        assertEquals(System.currentTimeMillis() / 1000 + 86400, code.get("key_expired").getAsLong(), 5);

        Intent next = shadowOf(auth).getNextStartedActivity();
        assertEquals(AuthCodeActivity.class.getName(), next.getComponent().getClassName());
        AuthCodeActivity shown = Robolectric.buildActivity(AuthCodeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen must show the same code string that the server stored.
        assertEquals(code.get("auth_code").getAsString(), ((TextView) shown.findViewById(R.id.tvAuthorizationCode)).getText().toString());
    }

    @Test
    public void noKeyCheckedSendsNothing() {
        KeyAuthActivity auth = openFromKeyTab();
        // The row count is kept to prove that the refused request added no auth code.
        int before = TestZlpApplication.server.state().table("auth_codes").size();
        auth.findViewById(R.id.btnAuth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(auth.getString(R.string.please_select_key_need_auth), ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestZlpApplication.server.state().table("auth_codes").size());
    }
}
