/*
 * Tests the property-service screens against the fake server. The tall qualifier gives lists
 * enough height to attach every row. service logs in as the owner and opens the service menu for
 * zone 10, and openFunction waits for its four entries before clicking one and building the
 * activity it starts. addRoom clones the first seeded dweller row under new ids, so the plot and
 * room choosers get a second entry. pick works the photo popup and the gallery. The assertions
 * check both the screens and the server's tables and stored files.
 */
package com.seltevik.heyzhima.ui.mine;

import static com.seltevik.heyzhima.ui.mine.PersonalInfoActivityTest.idle;
import static com.seltevik.heyzhima.ui.mine.BuildingManagerTest.next;
import static com.seltevik.heyzhima.ui.mine.BuildingManagerTest.popup;
import static com.seltevik.heyzhima.ui.mine.PersonalInfoActivityTest.waitFor;
import static com.seltevik.heyzhima.ui.renting.activity.RentReleaseTest.collect;
import static com.seltevik.heyzhima.ui.renting.activity.RentReleaseTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.utils.ViewRouteUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 物业服务：选小区、服务菜单、投诉建议、室内与公共报修、报修记录与详情、联系物业。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PropertyServiceTest {

    private static List<JsonObject> table(String name) {
        // Callers both read and append to the returned list; addRoom relies on the add reaching
        // the server state.
        return TestZlpApplication.server.state().table(name);
    }

    /** 给业主再加一处已入住的房间 */
    private static void addRoom(int dwellerId, int commId) {
        // deepCopy leaves the seeded dweller untouched. The copy keeps its other fields, and only
        // the two ids change.
        JsonObject d = table("dwellers").get(0).deepCopy();
        d.addProperty("dweller_id", dwellerId);
        d.addProperty("comm_id", commId);
        table("dwellers").add(d);
    }

    /** 服务菜单（小区 10），按应用自己建的 intent 打开 */
    private static PropertyServiceActivity service() {
        TestSupport.login(TestSupport.OWNER);
        return Robolectric.buildActivity(PropertyServiceActivity.class,
                PropertyServiceActivity.buildIntent(RuntimeEnvironment.getApplication(), 10)).setup().get();
    }

    private static <T extends Activity> T openFunction(PropertyServiceActivity service, int position, Class<T> type) {
        RecyclerView rv = service.findViewById(R.id.rvData);
        // The menu has four entries. In these tests index 0 opens in-door repair, 1 public repair,
        // 2 advice and 3 the property call.
        waitFor(() -> rv.getChildCount() == 4);
        rv.getChildAt(position).performClick();
        return Robolectric.buildActivity(type, next(service)).setup().get();
    }

    @Test
    public void mineMenuOpensTheServiceOfTheChosenPlot() {
        // A second room in another community gives the owner two plots, so the route opens the
        // plot chooser.
        addRoom(5, 2101);
        TestSupport.login(TestSupport.OWNER);
        // “我的”菜单里“物业服务”一项（type 1）点下去走的路由（以管理员登录时 MainActivity 的菜单列表在测试里布局出错，故由普通 Activity 发起）
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // The route is started from a plain Activity, and the next started intent is then read
        // from it.
        new ViewRouteUtil().routeView(main, ViewRouteUtil.ViewType.TYPE_PROPERTY_SERVICE, "物业服务", "", false);
        PropertyServiceSelectActivity select = Robolectric.buildActivity(PropertyServiceSelectActivity.class, next(main)).setup().get();
        RecyclerView plots = select.findViewById(R.id.rvData);
        waitFor(() -> plots.getChildCount() == 2);
        plots.getChildAt(1).performClick();
        Intent intent = next(select);
        assertEquals(PropertyServiceActivity.class.getName(), intent.getComponent().getClassName());
        // Choosing the second plot passes zone 11 in the intent_zone_id extra.
        assertEquals(11, intent.getIntExtra("intent_zone_id", 0));
    }

    @Test
    public void adviceThreadTakesTextAndAPhoto() throws IOException {
        File photo = photo("pick.png");
        PropertyServiceAdviceActivity advice = openFunction(service(), 2, PropertyServiceAdviceActivity.class);
        RecyclerView rv = advice.findViewById(R.id.rvData);
        // The advice thread starts with two seeded messages. Each send adds one row, so the count
        // is 3 after the text and 4 after the photo.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);

        ((EditText) advice.findViewById(R.id.etInput)).setText("电梯异响");
        advice.findViewById(R.id.btnSend).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("电梯异响", table("advices").get(2).get("advice_content").getAsString());

        advice.findViewById(R.id.btnSelectPhoto).performClick();
        pick(advice, photo, false);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        String image = table("advices").get(3).get("advice_image").getAsString();
        // The image URL's path after /files/ is the file key in the fake server's store. For
        // example .../files/a.png looks up a.png, and a non-null result proves the upload
        // happened.
        assertTrue(TestZlpApplication.server.state().file(image.replaceFirst(".*/files/", "")) != null);
    }

    @Test
    public void inDoorRepairChecksItsFieldsUploadsThePhotoAndShowsInHistory() throws IOException {
        File photo = photo("pick.png");
        PropertyServiceInDoorRepairActivity repair = openFunction(service(), 0, PropertyServiceInDoorRepairActivity.class);
        TextView address = repair.findViewById(R.id.tvAddress);
        waitFor(() -> "1栋/1单元/1层/101".equals(address.getText().toString()));
        repair.findViewById(R.id.btnSubmit).performClick();
        // Validation runs in order, come-time first and then the description, so each missing
        // field produces its own toast.
        assertEquals(repair.getString(R.string.please_select_come_time), ShadowToast.getTextOfLatestToast());

        repair.findViewById(R.id.trTime).performClick();
        idle();
        com.jzxiang.pickerview.TimePickerDialog time = (com.jzxiang.pickerview.TimePickerDialog)
                repair.getSupportFragmentManager().findFragmentByTag("PropertyServiceInDoorRepairActivity");
        List<NumberPicker> pickers = new ArrayList<>();
        collect(time.getView(), NumberPicker.class, pickers);
        pickers.get(2).setValue(23); // 当天 23 点之后，或下一天
        // The second picker is advanced by one but capped at its maximum. A picker at 5 with a
        // maximum of 5 therefore stays at 5 instead of overflowing.
        pickers.get(1).setValue(Math.min(pickers.get(1).getValue() + 1, pickers.get(1).getMaxValue()));
        ((ViewGroup) ((ViewGroup) time.getView()).getChildAt(0)).getChildAt(2).performClick();
        idle();
        repair.findViewById(R.id.btnSubmit).performClick();
        assertEquals(repair.getString(R.string.please_input_your_detail_situation), ShadowToast.getTextOfLatestToast());

        ((EditText) repair.findViewById(R.id.etDesc)).setText("卫生间堵塞");
        RecyclerView photos = repair.findViewById(R.id.rvPhoto);
        // The first photo cell opens the picker popup that pick then drives.
        photos.getChildAt(0).performClick();
        pick(repair, photo, true);
        // After the pick the photo grid grows from one item to two.
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        repair.findViewById(R.id.btnSubmit).performClick();
        // The seed holds one repair, so a size of 2 means the new record was stored. It then sits
        // at index 1.
        waitFor(() -> table("repairs").size() == 2);
        JsonObject stored = table("repairs").get(1);
        // In-door repairs are stored with cs_type 1, and public repairs with 2 as asserted further
        // down.
        assertEquals(1, stored.get("cs_type").getAsInt());
        assertEquals("1栋/1单元/1层/101", stored.get("cs_address").getAsString());
        assertEquals(1, stored.getAsJsonArray("cs_image").size());

        // A successful submit starts the repair history screen.
        RepairHistoryActivity history = Robolectric.buildActivity(RepairHistoryActivity.class, next(repair)).setup().get();
        RecyclerView list = history.findViewById(R.id.rvData);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick(); // 种子里带回复的那条
        RepairDetailActivity detail = Robolectric.buildActivity(RepairDetailActivity.class, next(history)).setup().get();
        RecyclerView replies = detail.findViewById(R.id.rvReply);
        waitFor(() -> replies.getChildCount() == 1);
        assertEquals("厨房水龙头漏水", ((TextView) detail.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("已安排师傅上门。", ((TextView) replies.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());

        // 新报修还没有回复：详情照样显示它的地址和内容
        RepairDetailActivity fresh = Robolectric.buildActivity(RepairDetailActivity.class,
                RepairDetailActivity.buildIntent(repair, stored.get("cs_id").getAsInt())).setup().get();
        TextView content = fresh.findViewById(R.id.tvContent);
        waitFor(() -> "卫生间堵塞".equals(content.getText().toString()));
        // isShown is true only if the view and all its ancestors are visible, so this catches
        // hidden containers too.
        assertTrue(content.isShown() && fresh.findViewById(R.id.tvAddress).isShown());
    }

    @Test
    public void publicRepairNeedsAnAddressThenIsStored() {
        PropertyServicePublicRepairActivity repair = openFunction(service(), 1, PropertyServicePublicRepairActivity.class);
        repair.findViewById(R.id.btnSubmit).performClick();
        // An empty address is rejected locally before anything is sent.
        assertEquals(repair.getString(R.string.please_input_address), ShadowToast.getTextOfLatestToast());

        ((EditText) repair.findViewById(R.id.etAddress)).setText("1栋大堂");
        ((EditText) repair.findViewById(R.id.etContent)).setText("大门关不上");
        repair.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> table("repairs").size() == 2);
        assertEquals(2, table("repairs").get(1).get("cs_type").getAsInt());
        Intent history = next(repair);
        assertEquals(RepairHistoryActivity.class.getName(), history.getComponent().getClassName());
        // The history screen is opened filtered to public repairs through the intent_cs_type
        // extra.
        assertEquals(2, history.getIntExtra("intent_cs_type", 0));
    }

    @Test
    public void callingThePropertyForTheOnlyRoomOrAChosenOne() {
        PropertyServiceActivity service = service();
        RecyclerView rv = service.findViewById(R.id.rvData);
        waitFor(() -> rv.getChildCount() == 4);
        rv.getChildAt(3).performClick();
        // With only one room, the call entry shows the call popup directly.
        waitFor(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.btnCallByAudio).performClick();
        // The class is compared by name string.
        assertEquals("com.seltevik.heyzhima.ui.mine.AppCallPlatformActivity", next(service).getComponent().getClassName());

        // Adding a second room makes the same entry open the room chooser instead of the popup.
        addRoom(6, 1201);
        sleep(1100); // 列表项的点击一秒内只认一次
        PropertyServiceCallSelectRoomActivity rooms = openFunction(service, 3, PropertyServiceCallSelectRoomActivity.class);
        RecyclerView list = rooms.findViewById(R.id.rvData);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        idle();
        popup().getContentView().findViewById(R.id.btnCallByAudio).performClick();
        assertEquals("com.seltevik.heyzhima.ui.mine.AppCallPlatformActivity", next(rooms).getComponent().getClassName());
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test rather than continuing early.
            throw new AssertionError(e);
        }
    }

    /** 在弹出的选图框里点“相册”，在图库里选第一张（多选时再点完成） */
    static void pick(Activity from, File photo, boolean muti) {
        // The popup comes from the click made just before pick is called.
        waitFor(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.btnPickPhoto).performClick();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, next(from)).setup().get();
        List<GridView> grids = new ArrayList<>();
        collect(gallery.findViewById(android.R.id.content), GridView.class, grids);
        // A null view, position 0 and id 0 select the first image in the grid.
        grids.get(0).performItemClick(null, 0, 0);
        if (muti) {
            ((ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        }
        // Runs queued work so the chosen image reaches the calling screen.
        idle();
    }
}
