/*
 * Tests RentingListActivity against the houses table of the backend in TestZlpApplication, whose
 * seed holds two listings, BAY and GARDEN. open() waits until both are listed, the filter
 * dictionary has arrived and no loading dialog is showing, so each filter starts from the full
 * list. shows() then compares the listed titles, in order, after each filter. The filter panels
 * are driven by laying out their RecyclerViews by hand and clicking rows. The price panel is
 * driven by touch events fed to its slider.
 */
package com.seltevik.heyzhima.ui.renting;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.ui.find.FindTest;
import com.seltevik.heyzhima.ui.renting.activity.RentSearchEstateActivity;
import com.seltevik.heyzhima.ui.renting.activity.RentingListActivity;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** 租房列表（打开房源见 FindHouseDetailTest）：分页，搜小区，区域/地铁、房型、租金、更多筛选，无结果。 */
@RunWith(RobolectricTestRunner.class)
public class RentingListTest {
    /**
     * Titles of the two seeded listings. The unfiltered list shows BAY before GARDEN.
     */
    private static final String GARDEN = "示范花园两室一厅", BAY = "海湾小区一室";

    private static RentingListActivity open() {
        return open(Robolectric.buildActivity(RentingListActivity.class, RentingListActivity.buildIntent(ZlpApplication.getInstance())).setup());
    }

    private static RentingListActivity open(ActivityController<RentingListActivity> c) {
        RentingListActivity a = c.get();
        shows(a, BAY, GARDEN);
        // 筛选面板的各项来自这个页面取回的筛选字典；取到后又查一回首页，等它回来（加载框关了）再筛选
        await(() -> ReflectionHelpers.getField(a, "mBasicDict") != null && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        return a;
    }

    private static List<String> titles(RentingListActivity a) {
        RecyclerView rv = a.findViewById(R.id.rc_list);
        rv.measure(0, 0);
        // Laid out by hand at 1080×4000 so the adapter binds enough rows for every title to be
        // read.
        rv.layout(0, 0, 1080, 4000);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.yiji);
            // Rows with no text in yiji are left out of the titles.
            if (t != null && t.getText().length() > 0) l.add(t.getText().toString());
        }
        return l;
    }

    private static void shows(RentingListActivity a, String... titles) {
        // The match is exact, so an extra, missing or reordered title keeps the await from
        // succeeding.
        await(() -> titles(a).equals(Arrays.asList(titles)));
    }

    private static View panelRow(RentingListActivity a, int listId, int position) {
        RecyclerView rv = a.findViewById(listId);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // Throws a NullPointerException if the position is not among the rows bound at 1920 px.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void drag(View slider, float from, float to) {
        // The slider is sized to 1020×20 before it is touched, so x positions map to the values
        // the price test gives. y 10 is its vertical middle.
        slider.layout(0, 0, 1020, 20);
        long t = SystemClock.uptimeMillis();
        slider.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10, 0));
        slider.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, to, 10, 0));
        slider.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, to, 10, 0));
    }

    @Test
    public void theListPagesByTen() {
        List<JsonObject> houses = TestZlpApplication.server.state().table("houses");
        // Ten copies of the first house, ids h3 to h12, bring the total to 12 listings, more than
        // one page of 10.
        for (int i = 3; i <= 12; i++) {
            JsonObject h = houses.get(0).deepCopy();
            h.addProperty("_id", "h" + i);
            houses.add(h);
        }
        RentingListActivity a = Robolectric.buildActivity(RentingListActivity.class, RentingListActivity.buildIntent(ZlpApplication.getInstance())).setup().get();
        RecyclerView rv = a.findViewById(R.id.rc_list);
        // 首页查了两回（下拉刷新一回，取到筛选字典后又一回）：两回都回来了（加载框都关了）再拉到底
        await(() -> !CommonSpUtil.getRentingBasicData(a, "rent_basic_data", "").isEmpty() && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals(10, rv.getAdapter().getItemCount());
        ((BGARefreshLayout) a.findViewById(R.id.refreshLayout)).beginLoadingMore();
        // 两页共 12 套，末尾加上“发布房源”一行
        await(() -> rv.getAdapter().getItemCount() == 13);
    }

    @Test
    public void searchingAnEstateNarrowsTheList() {
        RentingListActivity a = open();
        a.findViewById(R.id.ll_search).performClick();
        RentSearchEstateActivity search = FindTest.follow(a, RentSearchEstateActivity.class);
        RecyclerView estates = search.findViewById(R.id.rv_default);
        // The estate list holds two entries. Position 1 is the estate that leaves only BAY.
        await(() -> estates.getAdapter().getItemCount() == 2);
        estates.measure(0, 0);
        estates.layout(0, 0, 1080, 1920);
        estates.findViewHolderForAdapterPosition(1).itemView.performClick();
        shows(a, BAY);
        assertEquals("海湾小区", ((TextView) a.findViewById(R.id.tv_search)).getText().toString());
    }

    @Test
    public void roomTypeNarrowsTheList() {
        RentingListActivity a = open();
        a.findViewById(R.id.tv_house_type).performClick();
        // The idle lets the panel opened by the click show before its rows are laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 of the room-type panel matches only BAY.
        panelRow(a, R.id.rv_list, 0).findViewById(R.id.tv_housetype).performClick();
        shows(a, BAY);
        assertEquals("一室", ((TextView) a.findViewById(R.id.tv_house_type)).getText().toString());
    }

    @Test
    public void priceRangeNarrowsTheListAndAnEmptyRangeShowsNoData() {
        RentingListActivity a = open();
        a.findViewById(R.id.tv_price).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View slider = a.findViewById(R.id.price_slider);
        // 1 格 = 10 px（两端各留 10 px 的滑块半径）：右滑块到 40（4000 元），左滑块到 25（2500 元）
        drag(slider, 1010, 410);
        // The right thumb is moved first, from its end at 1010, then the left thumb from its end
        // at 10.
        drag(slider, 10, 260);
        assertEquals("2500", ((TextView) a.findViewById(R.id.tv_minprice)).getText().toString());
        assertEquals("4000", ((TextView) a.findViewById(R.id.tv_maxprice)).getText().toString());
        a.findViewById(R.id.bt_comfirn).performClick();
        shows(a, GARDEN);
        // The price tab shows the chosen range as min-max.
        assertEquals("2500-4000", ((TextView) a.findViewById(R.id.tv_price)).getText().toString());

        a.findViewById(R.id.tv_price).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On reopening, the right thumb goes from 4000 (x 410) to 2000 (x 210). No seeded listing
        // falls in the resulting range.
        drag(slider, 410, 210);
        a.findViewById(R.id.bt_comfirn).performClick();
        await(() -> a.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, titles(a).size());
    }

    /** 整租/合租筛选；海湾小区一室未认证、无亮点：它那一行没有“认证”和标签。更多筛选只管这个页面：离开后新开的列表（筛选栏是默认的）查的是全部房源。 */
    @Test
    public void moreFiltersByLeaseType() {
        // House 1 is the listing the lease filter keeps; it is made unverified here.
        TestZlpApplication.server.state().table("houses").get(1).addProperty("status_quality", 0);
        ActivityController<RentingListActivity> c = Robolectric.buildActivity(RentingListActivity.class, RentingListActivity.buildIntent(ZlpApplication.getInstance())).setup();
        RentingListActivity a = open(c);
        a.findViewById(R.id.tv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 of the lease-type list narrows the results to BAY.
        panelRow(a, R.id.rv_shop_type, 1).performClick();
        a.findViewById(R.id.bt_comfirm).performClick();
        shows(a, BAY);
        View row = ((RecyclerView) a.findViewById(R.id.rc_list)).getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.renzheng).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tag_one).getVisibility());
        // The filtered screen is torn down first. open() then requires both listings again from a
        // new screen.
        c.pause().stop().destroy();
        open();
    }

    /** 户型只有两项（室、厅，没有卫）的房源也照常列出 */
    @Test
    public void aListingWithAShortLayoutStillShows() {
        // Removing index 2 leaves two layout entries. open() fails unless both listings still
        // show.
        TestZlpApplication.server.state().table("houses").get(1).getAsJsonArray("layout").remove(2);
        open();
    }

    private static void cascade(RentingListActivity a, int first) {
        // Area and metro share the tv_metro panel. The first list chooses area (0) or metro (1),
        // and each later list takes its row 0 after the previous pick has filled it, with an idle
        // after each click.
        a.findViewById(R.id.tv_metro).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int list : new int[]{R.id.first_list, R.id.second_list, R.id.thrid_list}) {
            panelRow(a, list, list == R.id.first_list ? first : 0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void areaAndMetroNarrowTheList() {
        RentingListActivity a = open();
        // 区域：南城区 / 滨海街道
        cascade(a, 0);
        // The third pick closes the panel.
        assertEquals(View.GONE, a.findViewById(R.id.fl_container).getVisibility());
        shows(a, GARDEN);

        // A new screen starts again from the unfiltered list.
        RentingListActivity b = open();
        // 地铁：1号线 / 海湾站
        cascade(b, 1);
        shows(b, GARDEN);
    }
}
