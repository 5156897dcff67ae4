/*
 * Drives the building-manager screens reached from the Mine tab's admin entry, with the owner as
 * building manager. openManager opens BuildingManagerActivity. next waits for the activity a click
 * starts and hands back its intent, so each test rebuilds that activity and carries the flow on
 * screen by screen. The tests cover choosing a room level by level, resident search, and approving
 * or rejecting pending residents. Some tests first edit the test server's tables so data arrives
 * in another shape. The tall screen qualifier gives the lists room to lay out their rows.
 */
package com.seltevik.heyzhima.ui.mine;

import static com.seltevik.heyzhima.base.TestSupport.fragment;
import static com.seltevik.heyzhima.ui.mine.PersonalInfoActivityTest.idle;
import static com.seltevik.heyzhima.ui.mine.PersonalInfoActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.ui.mine.fragment.HadRejectedFragment;
import com.seltevik.heyzhima.ui.mine.fragment.WaitApprovalFragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 楼栋管理员：从“我的”页的管理员入口进入，楼栋、房间选择与住户审核。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class BuildingManagerTest {

    /** 登录业主（楼栋管理员），按“我的”页管理员入口（MineFragment.toManager）的 intent 打开楼栋管理。 */
    static BuildingManagerActivity openManager() {
        TestSupport.login(TestSupport.OWNER);
        // Each call logs in again and builds a fresh activity, so tests share no screen state.
        return Robolectric.buildActivity(BuildingManagerActivity.class,
                BuildingManagerActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void managedBuildingOpensItsRoomsLevelByLevel() {
        BuildingManagerActivity manager = openManager();
        manager.findViewById(R.id.llRoomManage).performClick();
        // next blocks until the click has started an activity; the room-manage screen is then
        // built from that intent.
        RoomManageActivity buildings = Robolectric.buildActivity(RoomManageActivity.class, next(manager)).setup().get();
        RecyclerView rv = buildings.findViewById(R.id.rvData);
        // Exactly one managed building is expected, named 示范花园1栋.
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals("示范花园1栋", ((TextView) rv.getChildAt(0).findViewById(R.id.tvName)).getText().toString());

        rv.getChildAt(0).performClick();
        RoomManageSelectRoomActivity select = Robolectric.buildActivity(RoomManageSelectRoomActivity.class, next(buildings)).setup().get();
        LinearLayout levels = select.findViewById(R.id.llStructure);
        waitFor(() -> levels.getChildCount() == 5); // 单元、楼层、房间，其间两条线
        // Submitting before any level is chosen must only toast please_select_room and start
        // nothing.
        select.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertEquals(select.getString(R.string.please_select_room), ShadowToast.getTextOfLatestToast());

        // Stepping by 2 visits children 0, 2 and 4 (unit, floor and room) and skips the dividers
        // at 1 and 3. The levels are chosen in that order, as each picker opens for its own level.
        for (int i = 0; i < 5; i += 2) {
            View level = levels.getChildAt(i);
            level.performClick();
            // Each level opens a picker popup; confirming it without a change must still fill that
            // level's value.
            waitFor(() -> popup() != null && popup().isShowing());
            popup().getContentView().findViewById(R.id.tvSure).performClick();
            idle();
            assertFalse(((TextView) level.findViewById(R.id.tvValue)).getText().toString().isEmpty());
        }
        // With every popup confirmed as shown, the room level ends on 101, and submitting then
        // opens the room's detail screen.
        assertEquals("101", ((TextView) levels.getChildAt(4).findViewById(R.id.tvValue)).getText().toString());
        select.findViewById(R.id.btnSubmit).performClick();
        Intent detail = next(select);
        assertEquals("com.seltevik.heyzhima.ui.mine.DwellerDetailActivity", detail.getComponent().getClassName());
    }

    @Test
    public void aLevelWhosePhoneIsAnEmptyObjectStillOffersItsEntries() {
        // as the sample sends it, comm_tel is a JSON object, not a text
        for (JsonObject c : TestZlpApplication.server.state().table("comms")) c.add("comm_tel", new JsonObject());
        BuildingManagerActivity manager = openManager();
        manager.findViewById(R.id.llRoomManage).performClick();
        RoomManageActivity buildings = Robolectric.buildActivity(RoomManageActivity.class, next(manager)).setup().get();
        RecyclerView rv = buildings.findViewById(R.id.rvData);
        waitFor(() -> rv.getChildCount() == 1);
        rv.getChildAt(0).performClick();
        RoomManageSelectRoomActivity select = Robolectric.buildActivity(RoomManageSelectRoomActivity.class, next(buildings)).setup().get();
        LinearLayout levels = select.findViewById(R.id.llStructure);
        waitFor(() -> levels.getChildCount() == 5);
        levels.getChildAt(0).performClick();
        waitFor(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.tvSure).performClick();
        idle();
        // The unit level must still list its entry and take 1单元 when the popup is confirmed.
        assertEquals("1单元", ((TextView) levels.getChildAt(0).findViewById(R.id.tvValue)).getText().toString());
    }

    /** Opens the resident search from the managed buildings and searches the name, until the one resident found shows. */
    private RoomManageSearchLiverRoomActivity searchResident(String name) {
        BuildingManagerActivity manager = openManager();
        manager.findViewById(R.id.llRoomManage).performClick();
        RoomManageActivity buildings = Robolectric.buildActivity(RoomManageActivity.class, next(manager)).setup().get();
        buildings.findViewById(R.id.llSearch).performClick();
        RoomManageSearchLiverRoomActivity search = Robolectric.buildActivity(RoomManageSearchLiverRoomActivity.class, next(buildings)).setup().get();
        EditText key = search.findViewById(R.id.etKey);
        key.setText(name);
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would.
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = search.findViewById(R.id.rvData);
        // The wait is for exactly one row, so a name that matches several residents, or none,
        // never satisfies it.
        waitFor(() -> rv.getChildCount() == 1);
        return search;
    }

    @Test
    public void residentSearchFindsTheManagedRoomsResident() {
        RoomManageSearchLiverRoomActivity search = searchResident("李四");
        RecyclerView rv = search.findViewById(R.id.rvData);
        rv.getChildAt(0).performClick();
        // Clicking the found resident must open the room's detail screen.
        assertEquals("com.seltevik.heyzhima.ui.mine.DwellerDetailActivity", next(search).getComponent().getClassName());

        EditText key = search.findViewById(R.id.etKey);
        key.setText("无此人");
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A name with no match is reported through the can_not_get_result toast, which the test
        // polls for.
        waitFor(() -> search.getString(R.string.can_not_get_result).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aResidentWithoutAnAvatarIsFoundBySearch() {
        // Removing user_avatar from 李四's user row makes the search return that resident without
        // the field, and the row must still show the name.
        for (JsonObject u : TestZlpApplication.server.state().table("users"))
            if ("李四".equals(u.get("user_name").getAsString())) u.remove("user_avatar");
        RecyclerView rv = searchResident("李四").findViewById(R.id.rvData);
        assertEquals("李四", ((TextView) rv.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void pendingResidentsAreApprovedOrRejectedWithAReason() {
        // The applicant is a copy of the third dwellers row (index 2) with new ids: dweller 4,
        // user 2, room 1201. The test keeps this same object, which is added to the table below,
        // so later waits can watch its status change.
        JsonObject applicant = TestZlpApplication.server.state().table("dwellers").get(2).deepCopy();
        applicant.addProperty("dweller_id", 4);
        applicant.addProperty("user_id", 2);
        applicant.addProperty("comm_id", 1201);
        TestZlpApplication.server.state().table("dwellers").add(applicant);
        BuildingManagerActivity manager = openManager();
        TextView count = manager.findViewById(R.id.tvCount);
        // The badge reads 2: the copied applicant plus the row it was copied from, both still
        // pending.
        waitFor(() -> "2".equals(count.getText().toString()));

        manager.findViewById(R.id.llResidentApproval).performClick();
        ResidentApprovalActivity approval = Robolectric.buildActivity(ResidentApprovalActivity.class, next(manager)).setup().get();
        // Both tab fragments exist once the screen is set up, so their lists can be watched before
        // either tab is shown.
        RecyclerView waiting = fragment(approval, WaitApprovalFragment.class).getView().findViewById(R.id.rvData);
        RecyclerView rejected = fragment(approval, HadRejectedFragment.class).getView().findViewById(R.id.rvData);
        // the 已拒绝 tab's first load has found none (its content gives way to the no-data view)
        View rejectedContent = (View) fragment(approval, HadRejectedFragment.class).getView().findViewById(R.id.refreshLayout).getParent();
        waitFor(() -> waiting.getChildCount() == 2 && rejectedContent.getVisibility() == View.GONE);

        // 最新的申请在前：先驳回 4 号，理由不能为空
        waiting.getChildAt(0).findViewById(R.id.btnReject).performClick();
        // Idling shows the reject dialog. Confirming with an empty reason toasts
        // please_input_reason_of_reject and leaves the dialog open.
        idle();
        Dialog reject = ShadowDialog.getLatestDialog();
        reject.findViewById(R.id.tvRejectSure).performClick();
        assertEquals(approval.getString(R.string.please_input_reason_of_reject), ShadowToast.getTextOfLatestToast());
        assertTrue(reject.isShowing());
        ((EditText) reject.findViewById(R.id.etRejectReason)).setText("资料不全");
        reject.findViewById(R.id.tvRejectSure).performClick();
        // After a rejection the test expects dweller_status 2 and the typed reason as
        // dweller_status_remark.
        waitFor(() -> applicant.get("dweller_status").getAsInt() == 2);
        assertEquals("资料不全", applicant.get("dweller_status_remark").getAsString());
        // The rejected applicant leaves the waiting list, which keeps one row, and enters the 已拒绝
        // adapter.
        waitFor(() -> waiting.getChildCount() == 1 && rejected.getAdapter().getItemCount() == 1);
        // the 已拒绝 tab, empty at first, now shows the row and the room it was for
        approval.findViewById(R.id.llHadRejected).performClick();
        waitFor(() -> rejected.isShown() && rejected.getChildCount() == 1);
        assertEquals(approval.getString(R.string.apply_room_xx, "南城区/示范花园/1栋/1单元/2层/201"),
                ((TextView) rejected.getChildAt(0).findViewById(R.id.tvRoom)).getText().toString());
        // Back on the waiting tab, the remaining row is the original pending dweller at index 2.
        approval.findViewById(R.id.llWaitApproval).performClick();

        waiting.getChildAt(0).findViewById(R.id.btnAgree).performClick();
        idle();
        // Agreeing asks for confirmation; its btnSure sends the approval.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        JsonObject pending = TestZlpApplication.server.state().table("dwellers").get(2);
        // Approval sets dweller_status to 1. Once the waiting list is empty, the count badge must
        // be hidden.
        waitFor(() -> pending.get("dweller_status").getAsInt() == 1);
        waitFor(() -> waiting.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, count.getVisibility());
    }

    /**
     * The latest popup shown anywhere in the application, or null if none has been shown.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static Intent next(Activity a) {
        // peek leaves the intent queued so the wait can poll. getNextStartedActivity then removes
        // it, so each started activity is taken only once.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }
}
