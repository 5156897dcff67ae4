/*
 * Exercises the house detail screen and the screens it leads to, using the houses table on the
 * test server as the data source. Helpers change that table before a screen opens: addSecondHouse
 * appends a copy of the first house as h3, and a loop adds enough copies to force paging. openH1
 * opens the first house's detail and waits until its title has loaded. Navigation goes through
 * FindTest.follow, which starts the activity the previous screen launched. Results are checked in
 * the views, in toasts and popups, in started intents, and, for reviews, back in the server table.
 */
package com.seltevik.heyzhima.ui.find;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static com.seltevik.heyzhima.base.TestSupport.text;
import static com.seltevik.heyzhima.ui.find.FindTest.follow;
import static com.seltevik.heyzhima.ui.find.HousePostTest.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.PropertyInfo;
import com.seltevik.heyzhima.ui.renting.activity.RentTakePhotoActivity;
import com.seltevik.heyzhima.ui.renting.activity.RentingListActivity;

import java.time.Duration;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** 房源详情：详情与业主、同小区房源、地图周边、图片、分享、看房电话与评价、物业房源。 */
@RunWith(RobolectricTestRunner.class)
public class FindHouseDetailTest {

    /**
     * Tests add to and edit this list before opening screens, and read submitted reviews back from
     * it.
     */
    private static List<JsonObject> houses() {
        return TestZlpApplication.server.state().table("houses");
    }

    /** 示范花园里同一业主的第二套房 */
    private static void addSecondHouse() {
        // deepCopy keeps the edits to the new house from changing the first house, which has the
        // same owner and estate.
        JsonObject h = houses().get(0).deepCopy();
        h.addProperty("_id", "h3");
        h.addProperty("title", "示范花园一室");
        houses().add(h);
    }

    /** 示范花园两室一厅（h1）的详情，等到它的标题（布局里先是占位文字） */
    private static FindHouseDetailActivity openH1() {
        FindHouseDetailActivity d = Robolectric.buildActivity(FindHouseDetailActivity.class, FindHouseDetailActivity.buildIntent(ZlpApplication.getInstance(), "h1")).setup().get();
        await(() -> "示范花园两室一厅".equals(text(d, R.id.tv_house_info)));
        return d;
    }

    @Test
    public void aHouseFromTheListShowsItsDetailsOwnerAndSimilarHouses() {
        // Adding h3 gives the owner two houses in the same estate, which the count and
        // similar-houses checks below depend on.
        addSecondHouse();
        RentingListActivity list = Robolectric.buildActivity(RentingListActivity.class, RentingListActivity.buildIntent(ZlpApplication.getInstance())).setup().get();
        RecyclerView rv = list.findViewById(R.id.rc_list);
        await(() -> rv.getAdapter().getItemCount() >= 3);
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this layout step findViewHolderForAdapterPosition would return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        // The row at position 2 opens h1, as the title awaited on the detail screen shows.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        FindHouseDetailActivity d = follow(list, FindHouseDetailActivity.class);
        await(() -> "示范花园两室一厅".equals(text(d, R.id.tv_house_info)));
        assertEquals("3200元/月", text(d, R.id.tv_price));
        assertEquals("南城区—示范花园", text(d, R.id.tv_detail_name));
        assertEquals("1/6层", text(d, R.id.tv_lc));
        assertEquals("张三", text(d, R.id.tv_wuye_name));
        // The owner count is 2 because of h1 plus the h3 added above.
        assertEquals("2套房源", text(d, R.id.fy_count));
        ViewGroup similar = d.findViewById(R.id.ll_other_contain);
        // Only h3 appears as another house in the same estate, since the house being viewed is
        // left out of that list.
        await(() -> similar.getChildCount() == 1);
        similar.getChildAt(0).performClick();
        // The similar house opens a new detail screen whose intent carries h3 under house_id_key.
        assertEquals("h3", follow(d, FindHouseDetailActivity.class).getIntent().getStringExtra("house_id_key"));
    }

    @Test
    public void offlineTheDetailShowsTheErrorView() {
        // With the server stopped, the detail request fails and the screen must show its
        // network-error view.
        TestZlpApplication.server.stop();
        FindHouseDetailActivity d = Robolectric.buildActivity(FindHouseDetailActivity.class, FindHouseDetailActivity.buildIntent(ZlpApplication.getInstance(), "h1")).setup().get();
        await(() -> d.findViewById(R.id.rl_net_error).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theMapShowsTheEstateAndItsNearbyPlaces() {
        FindHouseDetailActivity d = openH1();
        d.findViewById(R.id.rl_map).performClick();
        FindHouseMapActivity map = follow(d, FindHouseMapActivity.class);
        assertEquals("南城区—示范花园", text(map, R.id.tv_detail_name));
        shadowOf(Looper.getMainLooper()).idle();
        // 周边搜索由地图替身作答：找不到地点
        assertEquals(map.getString(R.string.no_mapInfo), ShadowToast.getTextOfLatestToast());
        // Choosing a nearby-place category selects only its own icon, so the car icon stays
        // unselected.
        map.findViewById(R.id.im_food).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.findViewById(R.id.im_food).isSelected());
        assertEquals(false, map.findViewById(R.id.im_car).isSelected());
        map.findViewById(R.id.tv_nav).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 图标提示：第二个子视图是文字
        TextView toast = (TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1);
        assertEquals(map.getString(R.string.map_navigation), toast.getText().toString());
    }

    /** 它们的 onDestroy 在 super.onDestroy() 之后还用绑定的视图 */
    @Test
    public void leavingTheDetailsTheMapAndTheCameraDoesNotCrash() {
        ActivityController<FindHouseDetailActivity> detail = Robolectric.buildActivity(FindHouseDetailActivity.class, FindHouseDetailActivity.buildIntent(ZlpApplication.getInstance(), "h1")).setup();
        await(() -> "示范花园两室一厅".equals(text(detail.get(), R.id.tv_house_info)));
        detail.get().findViewById(R.id.rl_map).performClick();
        // The map is started from the detail screen's next started intent, so it gets the same
        // extras that the map button passes.
        ActivityController<FindHouseMapActivity> map = Robolectric.buildActivity(FindHouseMapActivity.class, shadowOf(detail.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The map is destroyed before the detail screen, as it is when the user backs out; the
        // test passes as long as none of the three destroys throws.
        map.destroy();
        detail.destroy();
        Robolectric.buildActivity(RentTakePhotoActivity.class).setup().destroy();
    }

    @Test
    public void theBannerOpensThePictures() {
        FindHouseDetailActivity d = openH1();
        // The banner's first child is its ViewPager. The pager is laid out so its first page
        // exists as a child that can be clicked.
        ViewPager pager = (ViewPager) ((ViewGroup) d.findViewById(R.id.banner)).getChildAt(0);
        pager.measure(0, 0);
        pager.layout(0, 0, 1080, 600);
        pager.getChildAt(0).performClick();
        FindShowPictureActivity pictures = follow(d, FindShowPictureActivity.class);
        // h1 has a single picture, so the pager counter reads "1/1".
        assertEquals("1/1", text(pictures, R.id.tv_position));
        pictures.findViewById(R.id.im_return).performClick();
        assertTrue(pictures.isFinishing());
    }

    @Test
    public void sharingToWeChatSaysItIsNotHere() {
        FindHouseDetailActivity d = openH1();
        d.findViewById(R.id.ll_share).performClick();
        // The share popup is ready only once the activity's mShare field is set, which the test
        // reads by reflection.
        await(() -> ReflectionHelpers.getField(d, "mShare") != null);
        popup().getContentView().findViewById(R.id.rl_wx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(d.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callingTheOwnerThenTheReviewIsStored() {
        // Logs in as someone other than the owner, whose number is the one dialled below.
        TestSupport.login("13800000003");
        FindHouseDetailActivity d = openH1();
        d.findViewById(R.id.button_kf).performClick();
        PopupWindow see = popup();
        assertEquals("张三", ((TextView) see.getContentView().findViewById(R.id.tvSeeHouseName)).getText().toString());
        // 没有拨号权限：什么也不做
        see.getContentView().findViewById(R.id.btSeeHouseCall).performClick();
        // Without the CALL_PHONE permission, tapping call starts nothing.
        assertNull(shadowOf(d).getNextStartedActivity());
        shadowOf(d.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        see.getContentView().findViewById(R.id.btSeeHouseCall).performClick();
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
        // Advancing the main looper by three seconds runs the delayed work after the call, which
        // shows the review panel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, d.findViewById(R.id.service_experience).getVisibility());

        // 未打星不提交
        d.findViewById(R.id.rl_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(d.getString(R.string.no_comment), ShadowToast.getTextOfLatestToast());
        ((RatingBar) d.findViewById(R.id.rate_stars)).setRating(4);
        d.findViewById(R.id.question_house).performClick();
        ((TextView) d.findViewById(R.id.et_addMessage)).setText("房子不错");
        d.findViewById(R.id.rl_commit).performClick();
        JsonObject h1 = houses().get(0);
        // The review reaches the server asynchronously, so the test polls until h1 has one
        // evaluation before it reads the fields.
        await(() -> h1.getAsJsonArray("evaluations").size() == 1);
        JsonObject e = h1.getAsJsonArray("evaluations").get(0).getAsJsonObject();
        assertEquals(4, e.get("score").getAsInt());
        assertEquals(1, e.get("feedback").getAsInt());
        assertEquals("房子不错", e.get("content").getAsString());
    }

    /** The owner's houses: a listing not yet verified and without points shows no 认证 badge and no tags. */
    @Test
    public void theOwnersHousesListOpensOne() {
        addSecondHouse();
        // Index 2 is the house added by addSecondHouse (h3), as the row 0 click opening h3
        // confirms; a status_quality of 0 and empty points make that row hide both the badge and
        // the tag.
        houses().get(2).addProperty("status_quality", 0);
        houses().get(2).add("points", new JsonArray());
        FindHouseDetailActivity d = openH1();
        d.findViewById(R.id.rl_open).performClick();
        FindPropertyListActivity owners = follow(d, FindPropertyListActivity.class);
        RecyclerView rv = owners.findViewById(R.id.rvData);
        await(() -> rv.getAdapter().getItemCount() == 2);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        View h3 = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, h3.findViewById(R.id.renzheng).getVisibility());
        assertEquals(View.GONE, h3.findViewById(R.id.tag_one).getVisibility());
        // Row 1 is h1, which keeps its verified status and shows the badge, so hiding it depends
        // on the row's own data.
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.renzheng).getVisibility());
        h3.performClick();
        assertEquals("h3", follow(owners, FindHouseDetailActivity.class).getIntent().getStringExtra("house_id_key"));
    }

    /** 业主有 12 套：拉到底取第 2 页，每套只出现一次 */
    @Test
    public void theOwnersHousesLoadTheSecondPageOnce() {
        // Adds h3 to h13, 11 copies of h1, so the owner has 12 houses: a first page of 10 and a
        // second page of 2.
        for (int i = 3; i <= 13; i++) {
            JsonObject h = houses().get(0).deepCopy();
            h.addProperty("_id", "h" + i);
            houses().add(h);
        }
        FindPropertyListActivity owners = Robolectric.buildActivity(FindPropertyListActivity.class, FindPropertyListActivity.buildIntent(ZlpApplication.getInstance(), "h1")).setup().get();
        RecyclerView rv = owners.findViewById(R.id.rvData);
        await(() -> rv.getAdapter().getItemCount() == 10);
        ((BGARefreshLayout) owners.findViewById(R.id.refreshLayout)).beginLoadingMore();
        await(() -> rv.getAdapter().getItemCount() > 10);
        // The activity's backing list is read by reflection to count what was added, not what the
        // adapter holds.
        List<PropertyInfo> shown = ReflectionHelpers.getField(owners, "mPropertyList");
        assertEquals(12, shown.size());
        assertEquals(12, shown.stream().map(PropertyInfo::get_id).distinct().count());
    }
}
