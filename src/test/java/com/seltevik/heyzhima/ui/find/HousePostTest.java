/*
 * Robolectric tests that drive the my-posts screen from MainActivity's mine tab against the test
 * server held by TestZlpApplication. mineTab opens MainActivity on the mine tab, openMyPosts taps
 * the first tab menu entry, and follow picks up the screen that tap leads to. row then waits for
 * the list to settle on one row with a given status. The delete test checks both the shown status
 * and the server's house row after each popup choice. popup is also used by HouseShareTest.
 */
package com.seltevik.heyzhima.ui.find;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static com.seltevik.heyzhima.ui.find.FindTest.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.ui.main.MainActivity;
import com.seltevik.heyzhima.ui.others.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 我的发布（“我的”页顶部的“我的委托”）：列表、删除（确认与取消）、恢复，未登录先登录。 */
@RunWith(RobolectricTestRunner.class)
public class HousePostTest {

    private static MainActivity mineTab() {
        // setup() takes the activity through create, start and resume, so its views exist when the
        // test looks them up.
        return Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(ZlpApplication.getInstance(), MainActivity.TAB_MINE)).setup().get();
    }

    private static void openMyPosts(MainActivity main) {
        ViewGroup tabs = main.findViewById(R.id.trTabMenu);
        // The tab menu is filled after setup, so the tap waits until it has a child. Entry 0 leads
        // to my posts when logged in, and to LoginActivity otherwise, as the second test shows.
        await(() -> tabs.getChildCount() > 0);
        tabs.getChildAt(0).performClick();
    }

    /**
     * Each poll measures the RecyclerView and lays it out by hand over a 1080 by 2000 frame, so
     * adapter rows become child views. The wait ends only on exactly one row whose status text
     * matches. Calling it after an action therefore also waits for the list to refresh to that
     * status.
     */
    private static View row(HousePostActivity posts, String status) {
        RecyclerView rv = posts.findViewById(R.id.post_recycleView);
        await(() -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 2000);
            return rv.getChildCount() == 1 && status.equals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_post_status)).getText().toString());
        });
        return rv.getChildAt(0);
    }

    static PopupWindow popup() {
        // The main looper is idled first so that a popup posted by the last click is shown before
        // the latest popup window is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void deletingMyHouseAsksFirstThenRecoveringShowsItAgain() {
        TestSupport.login(TestSupport.OWNER);
        MainActivity main = mineTab();
        openMyPosts(main);
        HousePostActivity posts = follow(main, HousePostActivity.class);
        // The test reads status_manage from this server row after each action. In the assertions
        // below, 2 goes with the shown status 展示中 and 9 with 已删除.
        JsonObject h1 = TestZlpApplication.server.state().table("houses").get(0);

        row(posts, "展示中").findViewById(R.id.tv_delete).performClick();
        // Cancelling in the confirm popup must leave the house as it was, so status_manage is
        // still 2.
        popup().getContentView().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, h1.get("status_manage").getAsInt());

        row(posts, "展示中").findViewById(R.id.tv_delete).performClick();
        popup().getContentView().findViewById(R.id.tv_ensure).performClick();
        View deleted = row(posts, "已删除");
        assertEquals(9, h1.get("status_manage").getAsInt());
        // 已删除的不再打开详情
        while (shadowOf(posts).getNextStartedActivity() != null) { }
        deleted.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The queue of started activities was emptied just before the tap, so null here means the
        // tap on the deleted row started nothing.
        assertEquals(null, shadowOf(posts).getNextStartedActivity());

        // After recovering, row waits until the same row shows 展示中 again. A tap on it must then
        // open the detail of h1.
        deleted.findViewById(R.id.tv_recover).performClick();
        row(posts, "展示中").performClick();
        assertEquals("h1", follow(posts, FindHouseDetailActivity.class).getIntent().getStringExtra("house_id_key"));
    }

    @Test
    public void myPostsAskForLoginFirst() {
        // No login is made here, so the same tab entry has to lead to LoginActivity instead of the
        // posts screen.
        MainActivity main = mineTab();
        openMyPosts(main);
        follow(main, LoginActivity.class);
    }
}
