/*
 * Exercises the owner's dwelling screens against the test server: room lists, room detail,
 * members, the transfer number, call type, cards, and the building manager's actions on a room.
 * Each test logs in as the owner first, and two of them then switch to another account. Screens
 * are reached either by building them from an API result, or through follow, which takes the
 * activity the last click started and sets it up. Results are checked by polling the server's
 * tables through find and by awaiting the views that the screens refresh.
 */
package com.seltevik.heyzhima.ui.mine;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static com.seltevik.heyzhima.ui.find.FindTest.list;
import static com.seltevik.heyzhima.ui.find.FindTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.DwellerMemberSelectAdapter;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.data.beans.DwellerInfo;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The owner (room 1101's manager, building 1's manager) runs the dwelling, member, call and card screens. */
@RunWith(RobolectricTestRunner.class)
public class DwellerTest {

    @Before
    public void login() {
        // Runs before every test, so each one starts from the owner's session unless it logs in
        // again.
        TestSupport.login(TestSupport.OWNER);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Idling first lets a posted startActivity run. A click that started nothing leaves next
        // null and fails on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static void sureInDialog() {
        // Idling lets the confirm dialog appear before the latest dialog is taken and its sure
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btnSure).performClick();
    }

    /** Read under the stand-in's lock, as its server thread may be adding a row. */
    private static JsonObject find(String table, String key, Object value) {
        synchronized (TestZlpApplication.server.state()) {
            for (JsonObject o : TestZlpApplication.server.state().table(table)) {
                // Values are compared as strings, so 1101 and "1101" match alike. Rows lacking the
                // key are skipped, and the first match is returned.
                if (o.has(key) && String.valueOf(value).equals(o.get(key).getAsString())) return o;
            }
        }
        // Null when no row matches, which the tests awaiting a deletion rely on.
        return null;
    }

    private static DwellerDetailActivity ownersRoom() {
        // what the Mine tab's "my house" opens for a single approved room
        DwellerInfo info = ApiBase.getInstance().getDwellersApi().myAllRooms(1, 10).blockingFirst().getData().get(0);
        DwellerDetailActivity detail = Robolectric.buildActivity(DwellerDetailActivity.class,
                DwellerDetailActivity.buildIntent(ZlpApplication.getInstance(), info, 2001)).setup().get();
        TextView members = detail.findViewById(R.id.tvMembers);
        // A non-empty members line means the detail has finished loading.
        await(() -> members.getText().length() > 0);
        return detail;
    }

    /** The owner's room, then its remove cell. */
    private static DwellerMemberRemoveActivity ownersRemoveScreen() {
        DwellerDetailActivity detail = ownersRoom();
        // Cell 3 of the four-cell grid is the remove cell.
        row(list(detail, R.id.rvData, 4), 3).performClick();
        return follow(detail, DwellerMemberRemoveActivity.class);
    }

    private static DwellerDetailActivity managedRoom() {
        // what the building manager's resident search opens: the room's id alone, seen as 3001
        DwellerInfo info = new DwellerInfo();
        info.setCommId(1101);
        return Robolectric.buildActivity(DwellerDetailActivity.class, DwellerDetailActivity.buildIntent(ZlpApplication.getInstance(), info, 3001)).setup().get();
    }

    @Test
    public void aPendingDwellingIsListedAndOpensNothing() {
        // This account starts with one dwelling. The copy with id 4 and room 1201 gives it a
        // second, so the list holds two.
        TestSupport.login("13800000003");
        JsonObject second = find("dwellers", "dweller_id", 3).deepCopy();
        second.addProperty("dweller_id", 4);
        second.addProperty("comm_id", 1201);
        TestZlpApplication.server.state().table("dwellers").add(second);
        MyDwellerListActivity rooms = Robolectric.buildActivity(MyDwellerListActivity.class, MyDwellerListActivity.buildLazyIntent(ZlpApplication.getInstance(),
                ApiBase.getInstance().getDwellersApi().myAllRooms(1, 10).blockingFirst().getData(), -1)).setup().get();
        RecyclerView rv = list(rooms, R.id.rvData, 2);
        // each room is named by its whole path
        assertEquals("南城区/示范花园/1栋/1单元/1层/102", ((TextView) row(rv, 0).findViewById(R.id.tvRoomName)).getText().toString());
        assertEquals("南城区/示范花园/1栋/1单元/2层/201", ((TextView) row(rv, 1).findViewById(R.id.tvRoomName)).getText().toString());
        // Clicking a pending room must start nothing. Idling first ensures that any posted start
        // would already have run.
        row(rv, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(rooms).getNextStartedActivity());
    }

    @Test
    public void aDwellingSentAsTheSampleIsListedWithItsStatus() {
        TestSupport.login("13800000003");
        // as the sample sends them: an empty object for the room's phone, the status under dwellerStatus
        find("comms", "comm_id", 1102).add("comm_tel", new JsonObject());
        find("dwellers", "dweller_id", 3).remove("dweller_status");
        find("dwellers", "dweller_id", 3).addProperty("dwellerStatus", 2);
        // Here null is passed instead of a room list, yet one row still appears, so the screen
        // fetches the rooms itself.
        MyDwellerListActivity rooms = Robolectric.buildActivity(MyDwellerListActivity.class,
                MyDwellerListActivity.buildLazyIntent(ZlpApplication.getInstance(), null, -1)).setup().get();
        RecyclerView rv = list(rooms, R.id.rvData, 1);
        // A dwellerStatus of 2 must read as the rejected state.
        assertEquals(rooms.getString(R.string.dweller_state_be_rejected), ((TextView) row(rv, 0).findViewById(R.id.tvState)).getText().toString());
    }

    @Test
    public void myDwellingOpensWithItsMembersAndTheManagersRows() {
        DwellerDetailActivity detail = ownersRoom();
        // The members line shows the count of 2 members.
        assertEquals(detail.getString(R.string.house_members_x, "2"), ((TextView) detail.findViewById(R.id.tvMembers)).getText().toString());
        // two members, the add cell and the manager's remove cell
        RecyclerView grid = list(detail, R.id.rvData, 4);
        assertEquals(4, grid.getAdapter().getItemCount());
        // Row 0 is the owner, and it shows the owner identity icon.
        assertEquals(R.mipmap.ic_identity_owner, shadowOf(((ImageView) row(grid, 0).findViewById(R.id.ivIdentity)).getDrawable()).getCreatedFromResId());
        // For this owner, the transfer-manager row must be visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.trTransferManager).getVisibility());
    }

    @Test
    public void transferMobileIsStoredForTheRoomAndAWrongOneIsRefused() {
        DwellerDetailActivity detail = ownersRoom();
        detail.findViewById(R.id.trInCallTransfer).performClick();
        SetTransferMobileActivity set = follow(detail, SetTransferMobileActivity.class);
        EditText mobile = set.findViewById(R.id.etMobile);
        // 123 fails the mobile check: saving only toasts please_input_correct_mobile.
        mobile.setText("123");
        set.findViewById(R.id.btnSave).performClick();
        assertEquals(set.getString(R.string.please_input_correct_mobile), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        mobile.setText("13912345678");
        set.findViewById(R.id.btnSave).performClick();
        // A valid number is stored as room 1101's comm_tel and then shown back on the still-open
        // detail screen.
        await(() -> "13912345678".equals(find("comms", "comm_id", 1101).get("comm_tel").getAsString()));
        await(() -> "13912345678".equals(((TextView) detail.findViewById(R.id.tvCallInTransfer)).getText().toString()));
    }

    @Test
    public void addMemberDirectlyAndByAuthCode() {
        DwellerDetailActivity detail = ownersRoom();
        RecyclerView grid = list(detail, R.id.rvData, 4);
        row(grid, 2).performClick();
        DwellerMemberAddActivity add = follow(detail, DwellerMemberAddActivity.class);
        // The add screen's auth code request creates a row for user 1; waiting for it keeps that
        // request from racing the direct add.
        await(() -> find("auth_codes", "user_id", 1) != null);
        add.findViewById(R.id.llAddDirect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Adding with no name must toast please_input_real_name.
        add.findViewById(R.id.btnAdd).performClick();
        assertEquals(add.getString(R.string.please_input_real_name), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.etName)).setText("赵六");
        ((EditText) add.findViewById(R.id.etMobile)).setText("13900000009");
        add.findViewById(R.id.btnAdd).performClick();
        // The direct add creates a user found by its mobile, then a dweller linking that user to
        // room 1101.
        await(() -> find("users", "user_mobile", "13900000009") != null);
        JsonObject user = find("users", "user_mobile", "13900000009");
        JsonObject dweller = find("dwellers", "user_id", user.get("user_id").getAsInt());
        assertEquals(1101, dweller.get("comm_id").getAsInt());
        await(add::isFinishing);
        // the room's members reload with the new one
        await(() -> detail.getString(R.string.house_members_x, "3").contentEquals(((TextView) detail.findViewById(R.id.tvMembers)).getText()));
    }

    @Test
    public void memberIsRemovedAfterConfirming() {
        DwellerMemberRemoveActivity remove = ownersRemoveScreen();
        RecyclerView rv = list(remove, R.id.rvData, 2);
        // Row 1 is the second member, dweller 2; confirming the delete removes that dweller row.
        row(rv, 1).findViewById(R.id.tvDelete).performClick();
        sureInDialog();
        await(() -> find("dwellers", "dweller_id", 2) == null);
    }

    @Test
    public void aMemberListThatFailsShowsTheErrorView() {
        DwellerMemberRemoveActivity remove = ownersRemoveScreen();
        RecyclerView rv = list(remove, R.id.rvData, 2);
        // Setting dweller_status to 0 on the owner's row makes the next list request fail.
        find("dwellers", "user_id", 1).addProperty("dweller_status", 0); // the stand-in now refuses the room's list
        ((BGARefreshLayout) remove.findViewById(R.id.refreshLayout)).beginRefreshing();
        await(() -> !rv.isShown());
    }

    @Test
    public void managerIsTransferredToTheSelectedMember() {
        DwellerDetailActivity detail = ownersRoom();
        detail.findViewById(R.id.trTransferManager).performClick();
        DwellerMemberSelectActivity select = follow(detail, DwellerMemberSelectActivity.class);
        Toolbar toolbar = select.findViewById(R.id.toolbar);
        // Pressing sure with no member chosen must toast please_select_member.
        toolbar.getMenu().performIdentifierAction(R.id.sure, 0);
        assertEquals(select.getString(R.string.please_select_member), ShadowToast.getTextOfLatestToast());
        row(list(select, R.id.rvData, 2), 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        toolbar.getMenu().performIdentifierAction(R.id.sure, 0);
        // The transfer moves is_manager: dweller 2 gets 1 and dweller 1 drops to 0.
        await(() -> find("dwellers", "dweller_id", 2).get("is_manager").getAsInt() == 1);
        assertEquals(0, find("dwellers", "dweller_id", 1).get("is_manager").getAsInt());
    }

    @Test
    public void aSelectionOnALongerListSurvivesARefreshToAShorterOne() {
        DwellerDetailActivity detail = ownersRoom();
        detail.findViewById(R.id.trTransferManager).performClick();
        DwellerMemberSelectActivity select = follow(detail, DwellerMemberSelectActivity.class);
        RecyclerView rv = list(select, R.id.rvData, 2);
        row(rv, 1).performClick();
        // Dweller 2 is removed after row 1 was selected, so the refresh shrinks the list to a
        // single row.
        TestZlpApplication.server.state().table("dwellers").remove(find("dwellers", "dweller_id", 2));
        ((BGARefreshLayout) select.findViewById(R.id.refreshLayout)).beginRefreshing();
        await(() -> rv.getAdapter().getItemCount() == 1);
        // Laying out again binds the shortened list's row before it is clicked.
        rv.layout(0, 0, 1080, 1920);
        row(rv, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the click, the single remaining row must be the checked one.
        assertTrue(((DwellerMemberSelectAdapter) rv.getAdapter()).getData().get(0).getIsChecked());
    }

    @Test
    public void callTypeAndOrderAreSaved() {
        DwellerDetailActivity detail = ownersRoom();
        detail.findViewById(R.id.trSetCallType).performClick();
        SetCallTypeActivity set = follow(detail, SetCallTypeActivity.class);
        list(set, R.id.rvData, 2);
        // Toggling the checkbox changes the ring way. Saving stores comm_ring_way 2, which the
        // detail screen then shows as call_turn.
        set.findViewById(R.id.cbCallType).performClick();
        ((Toolbar) set.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.save, 0);
        await(() -> find("comms", "comm_id", 1101).get("comm_ring_way").getAsInt() == 2);
        await(() -> detail.getString(R.string.call_turn).equals(((TextView) detail.findViewById(R.id.tvCallType)).getText().toString()));
    }

    @Test
    public void myCardIsReportedLost() {
        MyCardActivity cards = Robolectric.buildActivity(MyCardActivity.class, MyCardActivity.buildLazyIntent(ZlpApplication.getInstance(),
                ApiBase.getInstance().getUserApi().cardList("").blockingFirst().getData())).setup().get();
        // Reporting the only card lost and confirming must set its card_status to 2.
        row(list(cards, R.id.rvData, 1), 0).findViewById(R.id.btnReportLoss).performClick();
        sureInDialog();
        await(() -> find("cards", "card_id", 1).get("card_status").getAsInt() == 2);
    }

    @Test
    public void buildingManagerOpensACardForASelectedMember() {
        // memberInfo(1) fetches dweller 1's detail, which is opened with 3001 as in managedRoom.
        DwellerInfo info = ApiBase.getInstance().getDwellersApi().memberInfo(1).blockingFirst().getData();
        DwellerDetailActivity detail = Robolectric.buildActivity(DwellerDetailActivity.class,
                DwellerDetailActivity.buildIntent(ZlpApplication.getInstance(), info, 3001)).setup().get();
        detail.findViewById(R.id.trDredgeCard).performClick();
        DredgeCardActivity dredge = follow(detail, DredgeCardActivity.class);
        dredge.findViewById(R.id.btnSubmit).performClick();
        // Submitting without a card number must toast please_input_card_num.
        assertEquals(dredge.getString(R.string.please_input_card_num), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        dredge.findViewById(R.id.tvMemberToHost).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // tvMemberToHost starts the member picker for a result; its intent is kept so the result
        // can be handed back below.
        Intent forResult = shadowOf(dredge).getNextStartedActivity();
        DwellerMemberSelectActivity select = Robolectric.buildActivity(DwellerMemberSelectActivity.class, forResult).setup().get();
        row(list(select, R.id.rvData, 2), 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) select.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.sure, 0);
        // receiveResult delivers the picker's result code and data to the dredge screen, as a
        // returning activity would.
        shadowOf(dredge).receiveResult(forResult, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        ((EditText) dredge.findViewById(R.id.etCardNum)).setText("B0000002");
        dredge.findViewById(R.id.btnSubmit).performClick();
        await(() -> find("cards", "card_num", "B0000002") != null);
        // The new card belongs to the picked member, dweller 2.
        assertEquals(2, find("cards", "card_num", "B0000002").get("dweller_id").getAsInt());
    }

    @Test
    public void memberDetailShowsHowTheMemberCameAndDeletesAnotherOnly() {
        DwellerDetailActivity detail = ownersRoom();
        RecyclerView grid = list(detail, R.id.rvData, 4);
        row(grid, 0).performClick();
        // For row 0, the owner's own entry, the delete button must be hidden.
        assertEquals(View.GONE, follow(detail, DwellerMemberDetailActivity.class).findViewById(R.id.btnDelete).getVisibility());
        row(grid, 1).performClick();
        DwellerMemberDetailActivity member = follow(detail, DwellerMemberDetailActivity.class);
        TextView addWay = member.findViewById(R.id.tvAddWay);
        // Row 1's add way must read add_by_web_system once the member detail has loaded.
        await(() -> member.getString(R.string.add_by_web_system).equals(addWay.getText().toString()));
        member.findViewById(R.id.btnDelete).performClick();
        sureInDialog();
        await(() -> find("dwellers", "dweller_id", 2) == null);
        await(member::isFinishing);
    }

    @Test
    public void buildingManagerSetsTheRoomsManager() {
        DwellerDetailActivity detail = managedRoom();
        // The set-manager row appears only after the room's detail has loaded, hence the wait
        // before the click.
        await(() -> detail.findViewById(R.id.trSetManager).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.trSetManager).performClick();
        DwellerMemberSelectActivity select = follow(detail, DwellerMemberSelectActivity.class);
        row(list(select, R.id.rvData, 2), 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) select.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.sure, 0);
        await(() -> find("dwellers", "dweller_id", 2).get("is_manager").getAsInt() == 1);
        assertEquals(0, find("dwellers", "dweller_id", 1).get("is_manager").getAsInt());
        await(select::isFinishing);
    }

    @Test
    public void buildingManagerForbidsARoomsCard() {
        DwellerDetailActivity detail = managedRoom();
        await(() -> detail.findViewById(R.id.trCardManage).getVisibility() == View.VISIBLE);
        TextView cardNum = detail.findViewById(R.id.tvCardNum);
        // The room starts with one card, A0000001.
        await(() -> "1".contentEquals(cardNum.getText()));
        detail.findViewById(R.id.trCardManage).performClick();
        ManageCardActivity cards = follow(detail, ManageCardActivity.class);
        // On the room's card screen the add action must be hidden.
        assertFalse(((Toolbar) cards.findViewById(R.id.toolbar)).getMenu().findItem(R.id.add).isVisible());
        RecyclerView rv = list(cards, R.id.rvData, 1);
        assertEquals(cards.getString(R.string.card_num_xx, "A0000001"), ((TextView) row(rv, 0).findViewById(R.id.tvCardNum)).getText().toString());
        row(rv, 0).findViewById(R.id.btnForbid).performClick();
        sureInDialog();
        // Forbidding deletes the card's row on the server. The list then empties and the detail's
        // card count falls to 0.
        await(() -> find("cards", "card_id", 1) == null);
        await(() -> rv.getAdapter().getItemCount() == 0);
        await(() -> "0".contentEquals(cardNum.getText()));
    }

    @Test
    public void buildingManagerAddsACardFromAMembersCards() {
        DwellerDetailActivity detail = managedRoom();
        // Row 0 is member 张三, dweller 1, whose card screen allows adding.
        row(list(detail, R.id.rvData, 4), 0).performClick();
        DwellerMemberDetailActivity member = follow(detail, DwellerMemberDetailActivity.class);
        member.findViewById(R.id.trDoorCard).performClick();
        ManageCardActivity cards = follow(member, ManageCardActivity.class);
        RecyclerView rv = list(cards, R.id.rvData, 1);
        ((Toolbar) cards.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.add, 0);
        DredgeCardActivity dredge = follow(cards, DredgeCardActivity.class);
        // The dredge screen opens preset to that member rather than asking for one.
        assertEquals("张三", ((TextView) dredge.findViewById(R.id.tvMemberToHost)).getText().toString());
        ((EditText) dredge.findViewById(R.id.etCardNum)).setText("B0000003");
        dredge.findViewById(R.id.btnSubmit).performClick();
        await(() -> find("cards", "card_num", "B0000003") != null);
        assertEquals(1, find("cards", "card_num", "B0000003").get("dweller_id").getAsInt());
        // The new card joins the existing one, so the member's list grows to two rows.
        await(() -> rv.getAdapter().getItemCount() == 2);
    }
}
