/*
 * Exercises the Find tab of MainActivity and the screens it opens, against the test server's data.
 * follow, list and row are shared helpers, and FindHouseDetailTest uses follow too. follow drains
 * the main looper, takes the next started intent from an activity, checks the target class and
 * starts it. list waits for a RecyclerView to hold enough items and lays it out, and row gets the
 * item view at a position from it. The tests cover the function entry, the banner, the news list,
 * choosing an estate, and an offline start that relies on data cached by an earlier online run.
 */
package com.seltevik.heyzhima.ui.find;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elladex.baseframe.utils.SharePreferencesUtil;
import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.ui.info.InfoActivity;
import com.seltevik.heyzhima.ui.main.MainActivity;
import com.seltevik.heyzhima.ui.main.fragment.FindFragment;
import com.seltevik.heyzhima.ui.others.web.H5Activity;
import com.seltevik.heyzhima.ui.renting.activity.RentSearchEstateActivity;
import com.seltevik.heyzhima.ui.renting.activity.RentingListActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 发现页：轮播、功能入口、资讯及“更多”、切换小区，断网时的缓存轮播与错误页。 */
@RunWith(RobolectricTestRunner.class)
public class FindTest {

    /**
     * Idling first lets posted click handlers run, so the activity has been started before its
     * intent is read. The returned activity has gone through setup, so it is created, started and
     * resumed.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        // Main 启动时请求忽略电池优化（系统设置页，没有组件名），跳过
        while (next.getComponent() == null) next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * Waits for an adapter with at least atLeast items, then lays the list out at 1080 by 1920 so
     * view holders exist for the rows that fit.
     */
    public static RecyclerView list(Activity a, int id, int atLeast) {
        RecyclerView rv = a.findViewById(id);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= atLeast);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so this
     * works only for rows inside the area laid out by list.
     */
    public static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static MainActivity findTab() {
        return Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(ZlpApplication.getInstance(), MainActivity.TAB_FIND)).setup().get();
    }

    @Test
    public void findTabOpensRentingFromItsFunctionEntryAndTheAdFromItsBanner() {
        MainActivity main = findTab();
        RecyclerView functions = list(main, R.id.functoin_recycler_view, 2);
        // The placeholder image is hidden once the Find tab's content has loaded, and only then is
        // the banner ready to be clicked.
        await(() -> main.findViewById(R.id.im_default_blank).getVisibility() == View.GONE);
        assertEquals("租房", ((TextView) row(functions, 0).findViewById(R.id.function_des)).getText().toString());
        row(functions, 0).performClick();
        follow(main, RentingListActivity.class);

        ViewGroup banner = main.findViewById(R.id.discovery_banner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        pages.measure(0, 0);
        pages.layout(0, 0, 1080, 480);
        pages.getChildAt(0).performClick();
        // The first banner page is the ad with id 3, opened in H5Activity at a URL under the test
        // server.
        assertTrue(follow(main, H5Activity.class).getIntent().getStringExtra("intent_url").startsWith(TestZlpApplication.server.url() + "ad/3"));
    }

    @Test
    public void newsMoreListsTheNewsAndOpensOne() {
        MainActivity main = findTab();
        list(main, R.id.news_recycle, 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.news_tv_more).getVisibility());
        main.findViewById(R.id.news_tv_more).performClick();
        InfoActivity info = follow(main, InfoActivity.class);
        // Row 1 is the second news item, which opens news/2 in the web screen.
        row(list(info, R.id.rvInfo, 2), 1).performClick();
        Intent web = shadowOf(info).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals(TestZlpApplication.server.url() + "news/2", web.getStringExtra("intent_url"));
    }

    @Test
    public void aNewsItemOfAnUnknownStyleLeavesTheOthersShown() {
        JsonObject odd = new JsonObject();
        odd.addProperty("title", "新样式资讯");
        odd.addProperty("style", 9);
        // Inserts an item with style 9 at index 1, between the stored items, so that the items
        // after it still have to be shown.
        TestZlpApplication.server.state().table("news").add(1, odd);
        RecyclerView rv = list(Robolectric.buildActivity(InfoActivity.class).setup().get(), R.id.rvInfo, 3);
        ArrayList<View> shown = new ArrayList<>();
        for (String title : new String[]{"社区垃圾分类指南", "冬季用电安全提示", "新样式资讯"}) {
            // findViewsWithText appends every matching view to the same list. Two matches from
            // three titles means the two known items are shown while the style-9 title is not.
            rv.findViewsWithText(shown, title, View.FIND_VIEWS_WITH_TEXT);
        }
        assertEquals(2, shown.size());
    }

    @Test
    public void choosingAnEstateReloadsTheTabForIt() {
        MainActivity main = findTab();
        TextView zone = main.findViewById(R.id.tv_zone_name);
        list(main, R.id.functoin_recycler_view, 2);
        main.findViewById(R.id.rl_zone).performClick();
        RentSearchEstateActivity search = follow(main, RentSearchEstateActivity.class);
        // Row 1 of the default estate list is the estate named 海湾小区, with id 11; choosing it must
        // update the zone label and store 11 under FIND_ZONE_ID_KEY.
        row(list(search, R.id.rv_default, 2), 1).performClick();
        await(() -> "海湾小区".equals(zone.getText().toString()));
        assertEquals(11, SharePreferencesUtil.getInt(main, FindFragment.FIND_ZONE_ID_KEY, 0));
    }

    @Test
    public void offlineTheTabShowsTheCachedBannerAndTheErrorView() {
        // The first launch runs while online, so the banner is fetched and cached before the
        // activity is torn down and the server is stopped.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(ZlpApplication.getInstance(), MainActivity.TAB_FIND)).setup();
        await(() -> first.get().findViewById(R.id.im_default_blank).getVisibility() == View.GONE);
        first.pause().stop().destroy();
        TestZlpApplication.server.stop();
        MainActivity main = findTab();
        View error = main.findViewById(R.id.rl_net_error);
        await(() -> error.getVisibility() == View.VISIBLE);
        // The placeholder is hidden even though the server is down, so the banner came from the
        // cache of the first launch.
        await(() -> main.findViewById(R.id.im_default_blank).getVisibility() == View.GONE);
    }
}
