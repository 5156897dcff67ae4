/*
 * Robolectric end-to-end tests of posting and editing a rental listing against the in-process test
 * server of TestZlpApplication; its houses table and file store are read back to check what was
 * saved. Static helpers, several shared with RentReleaseRulesTest, drive the UI: open() turns the
 * next started intent into a live activity, and laidOut() waits for a RecyclerView's data and lays
 * it out. choose() and pick() answer popup lists and picker dialogs, and photo() with Media fakes
 * the device gallery. pickPhoto() and done() run the picture selector, submit() retries posting
 * until the server shows the change, and editPost() reaches the edit screen through My Posts.
 */
package com.seltevik.heyzhima.ui.renting.activity;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static com.seltevik.heyzhima.base.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.ui.find.FindHouseDetailActivity;
import com.seltevik.heyzhima.ui.find.HousePostActivity;
import com.seltevik.heyzhima.ui.renting.picselector.PictureSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** 发布出租房源：各栏经它的选择页填好，图片经七牛 SDK 传到替身，提交后替身存下房源；编辑已发布的房源。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RentReleaseTest {

    @Before
    public void login() {
        TestSupport.login(TestSupport.OWNER);
        // Storage read permission is granted up front so reading images from the MediaStore
        // provider registered by photo() is not blocked.
        shadowOf(ZlpApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static List<JsonObject> houses() {
        // The JsonObjects in this list are the server's own rows: tests see later saves through
        // them, and editPost() changes a listing's status by writing into them.
        return TestZlpApplication.server.state().table("houses");
    }

    static void idle() {
        // Runs the tasks already due on the paused main looper without moving the clock, so posted
        // callbacks land before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Activity from, Class<T> type) {
        // Waits until from has started something, then consumes that intent and checks that it
        // targets type, so a wrong screen fails here.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The activity is built from the started intent itself so that its extras reach the new
        // screen.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static RecyclerView laidOut(Activity a, int id, int atLeast) {
        RecyclerView rv = a.findViewById(id);
        // Waits until the adapter holds at least atLeast items; until then there is nothing to
        // click.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= atLeast);
        // Measuring and laying out at 1080 wide and up to 1920 high creates view holders; without
        // this findViewHolderForAdapterPosition returns null, and rows below that height still get
        // none.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** 弹出的选项列表里点 text 那一项 */
    static void choose(String text) {
        idle();
        // Takes the latest popup in the application, so the popup must have been shown by the
        // click just before.
        PopupWindow popup = shadowOf(ZlpApplication.getInstance()).getLatestPopupWindow();
        ListView lv = popup.getContentView().findViewById(R.id.lv_popupwindow_common);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Compares the adapter item itself with equals, so the items must be Strings exactly
            // equal to text.
            if (text.equals(lv.getAdapter().getItem(i))) {
                // performItemClick with a null view still fires the list's item click listener for
                // position i.
                lv.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // Fails with the missing option's name when no item matches.
        throw new AssertionError("no " + text);
    }

    /** 选择器对话框里各列依次转到 values（像滑动一样通知它的监听，后一列随之换成子列表），再点确定 */
    static void pick(int... values) {
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        // Pickers are gathered depth-first in layout order, so values[i] goes to the i-th column
        // from the left.
        collect(d.getWindow().getDecorView(), NumberPicker.class, pickers);
        // setValueInternal with notify true fires the value-change listener, which
        // NumberPicker.setValue does not, so a dependent column is rebuilt before the next value
        // is set. Per the comment at pick(11, 7), those two values end up as floor 5 of 12, stored
        // as [5,12].
        for (int i = 0; i < values.length; i++) ReflectionHelpers.callInstanceMethod(pickers.get(i), "setValueInternal", ClassParameter.from(int.class, values[i]), ClassParameter.from(boolean.class, true));
        List<Button> ok = new ArrayList<>();
        collect(d.getWindow().getDecorView(), Button.class, ok);
        // The first Button in the dialog's view tree is taken to be the confirm button.
        ok.get(0).performClick();
        idle();
    }

    public static <T> void collect(View v, Class<T> type, List<T> out) {
        // Depth-first walk that adds v and then every descendant that is an instance of type, in
        // child order.
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** 图库里的图片，返回第一张 */
    public static File photo(String... names) throws IOException {
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            File photo = new File(ZlpApplication.getInstance().getCacheDir(), names[i]);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Each file is seven bytes starting with the PNG signature and ending with its
                // index, so the files differ in content but all share one length, which the upload
                // checks compare against.
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, (byte) i});
            }
            paths[i] = photo.getPath();
        }
        // Registered under the MediaStore authority, so image queries in this test process get
        // these paths from Media.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Media(paths));
        return new File(paths[0]);
    }

    /** 点选图页的“完成”；它不理 800 ms 内的又一次点击（计时是进程里的，测试时钟每个测试从头走），就过一会再点 */
    static void done(PictureSelectorActivity picker) {
        await(() -> {
            picker.findViewById(R.id.tvPickerDone).performClick();
            // Each failed try moves the clock ten seconds, well past the 800 ms window, before the
            // next click.
            if (!picker.isFinishing()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            return picker.isFinishing();
        });
    }

    /** 从 from 打开的图片选择页里选第一张，完成后把结果交回 from */
    static void pickPhoto(Activity from) {
        // Waits for a start-for-result request so the picker is built with the caller's intent.
        await(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, request.intent).setup().get();
        RecyclerView grid = laidOut(picker, R.id.rvPicker, 2);
        // Grid position 1 is the one clicked, which is why at least two items are awaited.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        done(picker);
        // The picker's result is handed back to from here; it is not delivered on its own.
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void publishFillsEachFieldThroughItsScreenAndStoresTheRental() throws IOException {
        File image = photo("room.png");
        RentingListActivity list = Robolectric.buildActivity(RentingListActivity.class, RentingListActivity.buildIntent(ZlpApplication.getInstance())).setup().get();
        list.findViewById(R.id.tv_post).performClick();
        RentReleaseActivity release = open(list, RentReleaseActivity.class);
        // The phone field arrives filled with the logged-in owner's number.
        assertEquals(TestSupport.OWNER, ((TextView) release.findViewById(R.id.et_phone_content)).getText().toString());

        // 图片：还没有图时不能编辑；选图页选一张，图片列表页完成
        assertEquals(View.INVISIBLE, release.findViewById(R.id.tv_edit).getVisibility());
        release.findViewById(R.id.rl_photo).performClick();
        pickPhoto(release);
        // After a photo is picked, the form opens the photo list; its finish button returns to the
        // form, which then shows the edit link.
        RentPhotoListActivity photos = open(release, RentPhotoListActivity.class);
        photos.findViewById(R.id.tv_finish).performClick();
        idle();
        assertEquals(View.VISIBLE, release.findViewById(R.id.tv_edit).getVisibility());

        // 小区：搜索页的推荐列表里点“海湾小区”
        release.findViewById(R.id.rl_estate).performClick();
        RentSearchEstateActivity estates = open(release, RentSearchEstateActivity.class);
        RecyclerView hot = laidOut(estates, R.id.rv_default, 2);
        hot.findViewHolderForAdapterPosition(1).itemView.performClick();
        TextView estate = release.findViewById(R.id.tv_estate_content);
        await(() -> estate.getText().length() > 0);
        // The form shows the estate together with its district, as 南城区/海湾小区.
        assertEquals("南城区/海湾小区", estate.getText().toString());

        // 具体地址：楼栋、房号选择器各选第一项
        release.findViewById(R.id.rl_detail_loaciton).performClick();
        RentBuildingNumActivity building = open(release, RentBuildingNumActivity.class);
        // The building popup only appears once the building list has loaded, so the click is
        // repeated until a popup exists.
        await(() -> {
            building.findViewById(R.id.rl_blocking).performClick();
            return shadowOf(ZlpApplication.getInstance()).getLatestPopupWindow() != null;
        });
        pickFirstLevel();
        // The latest popup may still be the building one, which is already closed, so the check is
        // isShowing rather than non-null.
        await(() -> {
            building.findViewById(R.id.rl_roomnum).performClick();
            idle();
            return shadowOf(ZlpApplication.getInstance()).getLatestPopupWindow().isShowing();
        });
        pickFirstLevel();
        building.findViewById(R.id.bt_enter).performClick();
        idle();
        TextView location = release.findViewById(R.id.tv_detail_loaciton_content);
        assertTrue(location.getText().length() > 0);

        // 户型、楼层、朝向、付款方式、合租
        release.findViewById(R.id.rl_house_type).performClick();
        // Layout picker columns set to 2, 1 and 1, which come back stored as [2,1,1].
        pick(2, 1, 1);
        release.findViewById(R.id.rl_floor).performClick();
        pick(11, 7); // 共12层、第5层
        release.findViewById(R.id.rl_orientation).performClick();
        choose("南");
        release.findViewById(R.id.rl_pay_type).performClick();
        choose("押一付三");
        release.findViewById(R.id.rb_join_house).performClick(); // 合租：卧室和室友性别
        release.findViewById(R.id.rl_room).performClick();
        choose("主卧");
        release.findViewById(R.id.rl_gender).performClick();
        choose("限女");
        ((EditText) release.findViewById(R.id.et_square_content)).setText("60");
        ((EditText) release.findViewById(R.id.et_rental_content)).setText("2800");
        ((EditText) release.findViewById(R.id.et_name_content)).setText("李女士");

        // 描述：标题、描述、一个亮点、一件家具
        release.findViewById(R.id.rl_describe).performClick();
        RentFitDescribeActivity describe = open(release, RentFitDescribeActivity.class);
        ((EditText) describe.findViewById(R.id.et_tittle)).setText("海湾小区两室");
        ((EditText) describe.findViewById(R.id.et_describe)).setText("采光好");
        // One highlight and one furniture item are chosen, which fills the points and furniture
        // arrays checked later.
        laidOut(describe, R.id.rv_points, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        laidOut(describe, R.id.rv_furniture, 3).findViewHolderForAdapterPosition(1).itemView.performClick();
        describe.findViewById(R.id.t_right).performClick();
        idle();
        assertEquals("海湾小区两室", ((TextView) release.findViewById(R.id.tv_describe_content)).getText().toString());

        int before = houses().size();
        // Posting is retried until a row is added; the assert then requires exactly one new row,
        // which sits at index before.
        submit(release, () -> houses().size() > before);
        assertEquals(before + 1, houses().size());
        await(release::isFinishing); // 然后到“我的发布”，新发布的读作未认证
        RecyclerView posts = laidOut(open(release, HousePostActivity.class), R.id.post_recycleView, 2);
        String badge = null;
        // The new title is searched for among the laid-out rows; if it is missing badge stays null
        // and the assert fails.
        for (int i = 0; i < posts.getChildCount(); i++) {
            if ("海湾小区两室".equals(((TextView) posts.getChildAt(i).findViewById(R.id.house_title)).getText().toString())) {
                badge = ((TextView) posts.getChildAt(i).findViewById(R.id.tv_certification)).getText().toString();
            }
        }
        assertEquals("未认证", badge);
        // The choices come back as codes: 押一付三 as type_pay 2, shared lease as type_lease 2, 主卧 as
        // share_bedRoom 1, 限女 as share_sex 3, and the default entrust as client 1.
        JsonObject h = houses().get(before);
        assertEquals(11, h.get("zone_id").getAsInt());
        assertEquals("海湾小区两室", h.get("title").getAsString());
        assertEquals("采光好", h.get("desc").getAsString());
        assertEquals(2800, h.get("rent").getAsInt());
        assertEquals("60", h.get("size").getAsString());
        assertEquals("南", h.get("orientation").getAsString());
        assertEquals(2, h.get("type_pay").getAsInt());
        assertEquals(2, h.get("type_lease").getAsInt());
        assertEquals(1, h.get("share_bedRoom").getAsInt());
        assertEquals(3, h.get("share_sex").getAsInt());
        assertEquals("[2,1,1]", h.get("layout").toString());
        assertEquals("[5,12]", h.get("floor").toString());
        assertEquals("[\"近地铁\"]", h.get("points").toString());
        assertEquals("[2]", h.get("furniture").toString());
        assertEquals("李女士", h.get("contact").getAsString());
        assertEquals(1, h.get("client").getAsInt());
        assertEquals(TestSupport.OWNER, h.get("contact_mobile").getAsString());
        assertTrue(h.get("comm_id").getAsInt() > 0);
        String url = h.getAsJsonArray("images").get(0).getAsString();
        // The path after /files/ in the image URL is the key in the server's file store, and a
        // matching length shows that the stored bytes are the uploaded file.
        assertNotNull(TestZlpApplication.server.state().file(url.replaceFirst(".*/files/", "")));
        assertEquals(image.length(), TestZlpApplication.server.state().file(url.replaceFirst(".*/files/", "")).length);

        // 编辑页和详情页都读作 5/12层，详情写着限女
        assertEquals("5/12层", text(editPost(before), R.id.tv_floor_content));
        // The detail screen loads its data after it opens, so the floor text is awaited before the
        // limit is read.
        FindHouseDetailActivity d = Robolectric.buildActivity(FindHouseDetailActivity.class, FindHouseDetailActivity.buildIntent(ZlpApplication.getInstance(), h.get("_id").getAsString())).setup().get();
        await(() -> "5/12层".equals(text(d, R.id.tv_lc)));
        assertEquals("限女", text(d, R.id.tv_limit));
    }

    @Test
    public void estateSearchFindsByNameAndKeepsTheChoicesInHistory() {
        RentReleaseActivity release = Robolectric.buildActivity(RentReleaseActivity.class, RentReleaseActivity.buildIntent(ZlpApplication.getInstance())).setup().get();
        TextView estate = release.findViewById(R.id.tv_estate_content);
        release.findViewById(R.id.rl_estate).performClick();
        RentSearchEstateActivity hot = open(release, RentSearchEstateActivity.class);
        assertEquals(View.GONE, hot.findViewById(R.id.ll_history).getVisibility());
        laidOut(hot, R.id.rv_default, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> "南城区/示范花园".equals(estate.getText().toString()));

        // 输入小区名，停 3 秒后搜索
        release.findViewById(R.id.rl_estate).performClick();
        RentSearchEstateActivity search = open(release, RentSearchEstateActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("海湾");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> search.findViewById(R.id.ll_contain_rv).getVisibility() == View.VISIBLE);
        RecyclerView results = laidOut(search, R.id.recycler_view_result, 1);
        assertEquals(1, results.getAdapter().getItemCount());
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> "南城区/海湾小区".equals(estate.getText().toString()));

        // 历史里最近选的在前，点历史里的也选中
        release.findViewById(R.id.rl_estate).performClick();
        RentSearchEstateActivity again = open(release, RentSearchEstateActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history).getVisibility());
        RecyclerView history = laidOut(again, R.id.history_recycler_view, 3);
        assertEquals(3, history.getAdapter().getItemCount());
        history.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> "南城区/示范花园".equals(estate.getText().toString()));
        assertTrue(again.isFinishing());
    }

    /** 我的发布里点审核未通过的 houses 第 index 套的“编辑” */
    static RentEditActivity editPost(int index) {
        JsonObject h = houses().get(index);
        h.addProperty("status_manage", 4); // 审核未通过的才能编辑
        h.addProperty("created_at", "1698804000"); // 列表按秒读发布时间
        // Drains intents left over from earlier steps so that open() below gets the intent started
        // by the edit button.
        while (shadowOf(ZlpApplication.getInstance()).getNextStartedActivity() != null) { } // 先前打开过的页面
        HousePostActivity posts = Robolectric.buildActivity(HousePostActivity.class, HousePostActivity.buildIntent(ZlpApplication.getInstance(), false)).setup().get();
        // Clicks edit on the first row of My Posts.
        laidOut(posts, R.id.post_recycleView, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_edit).performClick();
        RentEditActivity edit = open(posts, RentEditActivity.class);
        // Waiting until the form shows the stored rent confirms that the listing's data has loaded
        // into the form.
        await(() -> String.valueOf(h.get("rent").getAsInt()).equals(((TextView) edit.findViewById(R.id.et_rental_content)).getText().toString()));
        return edit;
    }

    @Test
    public void editChangesAPostedRentalFromMyPosts() {
        RentEditActivity edit = editPost(0);
        JsonObject h1 = houses().get(0);
        EditText rent = edit.findViewById(R.id.et_rental_content);
        assertEquals("示范花园", ((TextView) edit.findViewById(R.id.tv_estate_content)).getText().toString());
        rent.setText("3500");

        // 描述页带着原来的标题、描述和亮点打开，改描述
        edit.findViewById(R.id.rl_describe).performClick();
        RentFitDescribeActivity describe = open(edit, RentFitDescribeActivity.class);
        // The description screen opens with the stored title and text, so only the description is
        // changed.
        assertEquals("示范花园两室一厅", ((TextView) describe.findViewById(R.id.et_tittle)).getText().toString());
        EditText desc = describe.findViewById(R.id.et_describe);
        assertEquals("南北通透，拎包入住。", desc.getText().toString());
        desc.setText("南北通透，新换家电。");
        describe.findViewById(R.id.t_right).performClick();
        idle();

        String before = h1.get("updated_at").getAsString();
        // updated_at changes on every save, so a different value marks the edit as stored.
        submit(edit, () -> !before.equals(h1.get("updated_at").getAsString()));
        assertEquals(3500, h1.get("rent").getAsInt());
        assertEquals("示范花园两室一厅", h1.get("title").getAsString());
        assertEquals("南北通透，新换家电。", h1.get("desc").getAsString());
        // Highlights and the seed photo stay as they were even though only the rent and the
        // description changed.
        assertEquals("[\"近地铁\"]", h1.get("points").toString());
        assertEquals(1, h1.getAsJsonArray("images").size());
        assertTrue(h1.getAsJsonArray("images").get(0).getAsString().endsWith("files/seed_house1.png"));
    }

    @Test
    public void editKeepsTheListingsPhotoAndUploadsAnAddedOne() throws IOException {
        File image = photo("added.png");
        RentEditActivity edit = editPost(0);
        JsonObject h1 = houses().get(0);
        edit.findViewById(R.id.tv_edit).performClick();
        RentPhotoListActivity photos = open(edit, RentPhotoListActivity.class);
        // Position 1 in the photo list is clicked on its iv_photo, which starts the picture
        // selector.
        laidOut(photos, R.id.rv_list, 2).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_photo).performClick();
        pickPhoto(photos);
        // After the pick the list holds three items.
        assertEquals(3, laidOut(photos, R.id.rv_list, 3).getAdapter().getItemCount());
        photos.findViewById(R.id.tv_finish).performClick();
        idle();

        String before = h1.get("updated_at").getAsString();
        submit(edit, () -> !before.equals(h1.get("updated_at").getAsString()));
        // The existing photo stays first and the added one is uploaded after it, with the same
        // length as added.png.
        assertEquals(2, h1.getAsJsonArray("images").size());
        assertTrue(h1.getAsJsonArray("images").get(0).getAsString().endsWith("files/seed_house1.png"));
        String added = h1.getAsJsonArray("images").get(1).getAsString().replaceFirst(".*/files/", "");
        assertEquals(image.length(), TestZlpApplication.server.state().file(added).length);
    }

    @Test
    public void aTypedAddressIsKeptAndTheListingOpensForEditWithIt() {
        RentEditActivity edit = editPost(0);
        edit.findViewById(R.id.rl_detail_loaciton).performClick();
        RentBuildingNumActivity building = open(edit, RentBuildingNumActivity.class);
        building.findViewById(R.id.t_right).performClick();
        ShadowActivity.IntentForResult request = shadowOf(building).getNextStartedActivityForResult();
        RentAddBuildingNumActivity typed = Robolectric.buildActivity(RentAddBuildingNumActivity.class, request.intent).setup().get();
        ((EditText) typed.findViewById(R.id.et_num)).setText("3");
        ((EditText) typed.findViewById(R.id.et_element_num)).setText("12");
        typed.findViewById(R.id.t_right).performClick();
        // After idling, the edit form already shows the typed address without any result being
        // handed back to building.
        idle();
        assertEquals("3栋12楼", text(edit, R.id.tv_detail_loaciton_content));

        JsonObject h1 = houses().get(0);
        String before = h1.get("updated_at").getAsString();
        submit(edit, () -> !before.equals(h1.get("updated_at").getAsString()));
        await(edit::isFinishing); // 然后到“我的发布”
        RentEditActivity again = editPost(0);
        assertEquals("3栋12楼", text(again, R.id.tv_detail_loaciton_content));
        // Removing updated_at makes its reappearance the sign that the second save happened.
        h1.remove("updated_at");
        submit(again, () -> h1.has("updated_at")); // 地址不用重选
        // The reopened form keeps the typed address and sends it again as comm_name_path without
        // it being chosen again.
        assertEquals("3栋12楼", h1.get("comm_name_path").getAsString());
    }

    /** 点提交，直到 stored；上传凭证还没到时（提示网络异常）过一秒再点 */
    static void submit(Activity form, BooleanSupplier stored) {
        // Old toasts are cleared so that only toasts from this submit are inspected.
        ShadowToast.reset();
        form.findViewById(R.id.bt_post).performClick();
        await(() -> {
            // When a 网络异常 toast shows up, it is cleared, the clock moves one second and the form
            // is submitted again; await keeps repeating until stored reports true.
            if (ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("网络异常")) {
                ShadowToast.reset();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                form.findViewById(R.id.bt_post).performClick();
            }
            return stored.getAsBoolean();
        });
    }

    static void pickFirstLevel() {
        idle();
        // tvRight in the popup confirms its current selection, which is its first level.
        shadowOf(ZlpApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.tvRight).performClick();
        idle();
    }

    /** 设备上的图片（MediaStore） */
    public static class Media extends ContentProvider {
        /**
         * Fixed when the provider is built; every query returns exactly these paths.
         */
        private final String[] paths;

        public Media(String... paths) {
            this.paths = paths;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Ignores the uri, projection, selection and sort, and returns one row per path with
            // its file path and the MIME type image/png.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE});
            for (String path : paths) c.addRow(new Object[]{path, "image/png"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Read-only stub: it has no type and inserts nothing, and delete and update below
            // change no rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
