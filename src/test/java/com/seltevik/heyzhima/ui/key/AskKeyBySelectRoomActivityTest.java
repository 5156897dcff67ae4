/*
 * Tests applying for a key by room as tenant 13800000003. openRoomScreen goes from AskKeyActivity
 * to AskKeyBySelectRoomActivity. The test searches a plot in SearchPlotActivity, whose result is
 * handed back by hand. It then confirms the building and room pickers and submits a real name. The
 * new last row of the server's dwellers table must hold user 3, community 1101 and status 0, and
 * MyDwellerListActivity must be started. The second test shows that a submit without an area is
 * refused and adds no row.
 */
package com.seltevik.heyzhima.ui.key;

import static com.seltevik.heyzhima.base.TestSupport.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.ui.mine.MyDwellerListActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Asking for a key by room: plot search, then the building and room pickers, then the application. */
@RunWith(RobolectricTestRunner.class)
public class AskKeyBySelectRoomActivityTest {

    /**
     * Takes the latest popup picker and taps its tvRight view without changing the selection, so
     * whatever the picker shows at first is chosen. Idling lets the choice reach the screen.
     */
    private static void pickFirst() {
        PopupWindow picker = shadowOf(ZlpApplication.getInstance()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.tvRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AskKeyBySelectRoomActivity openRoomScreen() {
        // Same tenant number as in AskKeyByInputCodeActivityTest.
        TestSupport.login("13800000003");
        AskKeyActivity ask = Robolectric.buildActivity(AskKeyActivity.class, AskKeyActivity.buildIntent(ZlpApplication.getInstance())).setup().get();
        ask.findViewById(R.id.ivSelectHouse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(ask).getNextStartedActivity();
        assertEquals(AskKeyBySelectRoomActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AskKeyBySelectRoomActivity.class, next).setup().get();
    }

    @Test
    public void searchedPlotAndPickedRoomAreApplied() {
        AskKeyBySelectRoomActivity screen = openRoomScreen();
        screen.findViewById(R.id.trSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent is kept because receiveResult below needs this same intent to route the
        // search result back to the request.
        Intent searchIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        SearchPlotActivity search = Robolectric.buildActivity(SearchPlotActivity.class, searchIntent).setup().get();
        EditText key = search.findViewById(R.id.etKey);
        key.setText("示范");
        // IME_ACTION_SEARCH runs the search the way the keyboard's search key would.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rvData);
        // Both conditions are needed. There must be exactly one match, and its view holder must be
        // laid out so that its itemView can be tapped.
        await(() -> results.getAdapter().getItemCount() == 1 && results.findViewHolderForAdapterPosition(0) != null);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(search.isFinishing());
        // Robolectric does not return results by itself. The search's result code and intent are
        // passed to the room screen as the answer to searchIntent.
        shadowOf(screen).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("示范花园", ((TextView) screen.findViewById(R.id.tvPlot)).getText().toString());

        // The building row only shows once a plot is chosen, and the room row only once a building
        // is chosen, so each tap waits for its row.
        await(() -> screen.findViewById(R.id.trBuilding).isShown());
        screen.findViewById(R.id.trBuilding).performClick();
        pickFirst();
        await(() -> screen.findViewById(R.id.trRoomNum).isShown());
        screen.findViewById(R.id.trRoomNum).performClick();
        pickFirst();
        ((EditText) screen.findViewById(R.id.etRealName)).setText("王小明");
        screen.findViewById(R.id.btnSubmit).performClick();
        await(screen::isFinishing);

        // The application is the last dwellers row, because submitting appends one.
        JsonObject applied = TestZlpApplication.server.state().table("dwellers").get(TestZlpApplication.server.state().table("dwellers").size() - 1);
        assertEquals(3, applied.get("user_id").getAsInt());
        assertEquals(1101, applied.get("comm_id").getAsInt());
        assertEquals(0, applied.get("dweller_status").getAsInt());
        assertEquals(MyDwellerListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submitWithoutAreaAsksForIt() {
        AskKeyBySelectRoomActivity screen = openRoomScreen();
        // The row count is kept to prove afterwards that the refused submit added nothing.
        int before = TestZlpApplication.server.state().table("dwellers").size();
        screen.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.please_select_area_first), ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestZlpApplication.server.state().table("dwellers").size());
    }
}
