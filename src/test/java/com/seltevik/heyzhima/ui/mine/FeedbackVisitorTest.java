/*
 * Robolectric tests open the feedback conversation and the visitor history from the "我的" menu and
 * run them against the in-process test server. Each test logs in first and seeds or copies rows in
 * the server's tables. It then opens the activity and checks both the list adapter and the rows
 * the server now holds. Loads are asynchronous, so the tests wait with await or a rows helper. The
 * main looper is idled between pull-down refreshes so one refresh finishes before the next starts.
 */
package com.seltevik.heyzhima.ui.mine;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static com.seltevik.heyzhima.ui.mine.MyMsgTest.DWELLER;
import static com.seltevik.heyzhima.ui.mine.MyMsgTest.follow;
import static com.seltevik.heyzhima.ui.mine.MyMsgTest.fromMineMenu;
import static com.seltevik.heyzhima.ui.mine.MyMsgTest.rows;
import static com.seltevik.heyzhima.ui.mine.MyMsgTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.FeedbackMsgAdapter;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.customviews.PhotoViewPager;
import com.seltevik.heyzhima.ui.others.ImagePreviewActivity;
import com.seltevik.heyzhima.ui.renting.activity.RentReleaseTest;

import java.io.File;
import java.io.IOException;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 意见反馈的会话（下拉看更早的、发送）与访客记录（刷新、看大图），都从“我的”页菜单进入。 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackVisitorTest {

    /**
     * Returns the list the test server reads from, so adding to it changes what later requests
     * return.
     */
    private static List<JsonObject> table(String name) {
        return TestZlpApplication.server.state().table(name);
    }

    /** count messages in the dweller's thread, "第0条" the oldest, from the dweller and the staff in turn. */
    private static void addThread(int count) {
        for (int i = 0; i < count; i++) {
            // Copying the first seeded feedback keeps every other field the server needs; only the
            // id, sender, thread owner, text and time change.
            JsonObject o = table("feedbacks").get(0).deepCopy();
            o.addProperty("fb_id", 10 + i);
            // Even indexes are sent by user 2, who owns the thread, and odd ones by user 100, so
            // the senders alternate.
            o.addProperty("user_id", i % 2 == 0 ? 2 : 100);
            o.addProperty("thread_user_id", 2);
            o.addProperty("fb_content", "第" + i + "条");
            // Times rise 60 seconds per index, so "第0条" is the oldest; for example, i = 13 gives
            // 1699000780.
            o.addProperty("fb_created", 1699000000 + i * 60);
            table("feedbacks").add(o);
        }
    }

    @Test
    public void feedbackShowsOlderMessagesOnPullDownAndSendsANewOne() {
        TestSupport.login(DWELLER);
        addThread(14);
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class, fromMineMenu("意见反馈")).setup().get();
        RecyclerView rv = rows(a, 10);
        FeedbackMsgAdapter adapter = (FeedbackMsgAdapter) rv.getAdapter();
        // 最近的 10 条，旧的在上
        assertEquals("第4条", adapter.getItem(0).getFbContent());
        // With 14 messages the first page holds indexes 4 to 13, so the newest, "第13条", is at
        // position 9.
        assertEquals("第13条", adapter.getItem(9).getFbContent());

        BGARefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // Pulling down asks for the page before the oldest one shown.
        refresh.beginRefreshing();
        // 14 means the four older messages 0 to 3 were added, and "第4条", which that page repeats,
        // was not shown twice.
        await(() -> adapter.getItemCount() == 14);
        assertEquals("第0条", adapter.getItem(0).getFbContent());
        assertEquals("第4条", adapter.getItem(4).getFbContent());
        // Lets the first refresh finish before another pull is started.
        shadowOf(Looper.getMainLooper()).idle();
        refresh.beginRefreshing();
        shadowOf(Looper.getMainLooper()).idle();
        // Once all 14 are shown, a further pull finds nothing older and only raises the
        // no_more_data toast.
        assertEquals(a.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());

        // 没输入时只有选图按钮，发送按钮不出现
        assertEquals(View.GONE, a.findViewById(R.id.btnSend).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnSelectPhoto).getVisibility());
        EditText input = a.findViewById(R.id.etInput);
        input.setText("门禁卡失灵");
        // Any typed text swaps the send button in.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnSend).getVisibility());
        a.findViewById(R.id.btnSend).performClick();
        // 15 once the sent message is appended below the thread.
        await(() -> adapter.getItemCount() == 15);
        JsonObject sent = table("feedbacks").get(table("feedbacks").size() - 1);
        assertEquals("门禁卡失灵", sent.get("fb_content").getAsString());
        // The posted row is tied to the dweller's thread through thread_user_id 2.
        assertEquals(2, sent.get("thread_user_id").getAsInt());
        assertEquals("门禁卡失灵", adapter.getItem(14).getFbContent());
        // The input is cleared after a successful send.
        assertEquals("", input.getText().toString());
    }

    /** 20 条分三页：第 2 页满 10 条（含上一页的末条），再下拉一次到最早的一条 */
    @Test
    public void twoPullDownsReachTheOldestOfThreePages() {
        TestSupport.login(DWELLER);
        addThread(20);
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class, fromMineMenu("意见反馈")).setup().get();
        FeedbackMsgAdapter adapter = (FeedbackMsgAdapter) rows(a, 10).getAdapter();
        BGARefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        refresh.beginRefreshing();
        // 19 is the 10 newest (10 to 19) plus 9 new ones (1 to 9), because the tenth row of that
        // page repeats "第10条".
        await(() -> adapter.getItemCount() == 19);
        shadowOf(Looper.getMainLooper()).idle();
        refresh.beginRefreshing();
        // The third page adds only "第0条", which brings the count to all 20.
        await(() -> adapter.getItemCount() == 20);
        assertEquals("第0条", adapter.getItem(0).getFbContent());
    }

    @Test
    public void aPhotoIsSentToTheFeedbackAndOpensFullSize() throws IOException {
        File photo = RentReleaseTest.photo("pick.png");
        TestSupport.login(DWELLER);
        // One message of the dweller's own, so the thread opens with a single row before the photo
        // is sent.
        JsonObject mine = table("feedbacks").get(0).deepCopy();
        mine.addProperty("fb_id", 10);
        mine.addProperty("user_id", 2);
        mine.addProperty("thread_user_id", 2);
        table("feedbacks").add(mine);
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class, fromMineMenu("意见反馈")).setup().get();
        rows(a, 1);
        a.findViewById(R.id.btnSelectPhoto).performClick();
        // Hands the file to the picker flow started by the photo button.
        PropertyServiceTest.pick(a, photo, false);
        // The sent photo shows as a second row.
        RecyclerView rv = rows(a, 2);
        String image = table("feedbacks").get(table("feedbacks").size() - 1).get("fb_image").getAsString();
        // fb_image holds a URL. Removing everything through "/files/" leaves the stored name, and
        // a non-null file shows the upload reached the server.
        assertNotNull(TestZlpApplication.server.state().file(image.replaceFirst(".*/files/", "")));

        // Tapping the image in the new row should open the preview with that same URL.
        rv.getChildAt(1).findViewById(R.id.ivContent).performClick();
        Intent big = follow(a);
        assertEquals(ImagePreviewActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(Uri.parse(image), big.<Uri>getParcelableArrayListExtra("intent_image_uri_list").get(0));
    }

    @Test
    public void visitorHistoryRefreshesAndOpensTheVisitorsPhotoFullSize() {
        TestSupport.login(DWELLER);
        VisitorHistoryActivity a = Robolectric.buildActivity(VisitorHistoryActivity.class, fromMineMenu("访客记录")).setup().get();
        RecyclerView rv = rows(a, 1);
        // The seeded visitor's address and its no-answer mark are visible on the only row.
        assertEquals("示范花园1栋1单元", text(rv, 0, R.id.tvAddress).getText().toString());
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.ivNoAnswer).getVisibility());

        // A second visit 600 seconds after the seeded one, with visitor_missed 2 and an image of
        // its own.
        JsonObject v = table("visitors").get(0).deepCopy();
        v.addProperty("visitor_id", 2);
        v.addProperty("visitor_created", v.get("visitor_created").getAsLong() + 600);
        v.addProperty("visitor_missed", 2);
        v.addProperty("visitor_image", TestZlpApplication.server.url() + "files/seed_visitor2.png");
        table("visitors").add(v);
        ((BGARefreshLayout) a.findViewById(R.id.refreshLayout)).beginRefreshing();
        rv = rows(a, 2);
        // After the refresh the newer visit is at position 0, and with visitor_missed 2 its
        // no-answer mark is INVISIBLE.
        assertEquals(View.INVISIBLE, rv.getChildAt(0).findViewById(R.id.ivNoAnswer).getVisibility());

        rv.getChildAt(0).findViewById(R.id.ivVisitor).performClick();
        Intent big = follow(a);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, big).setup().get();
        // One page in the pager, the visitor's single photo.
        assertEquals(1, ((PhotoViewPager) preview.findViewById(R.id.vpImage)).getAdapter().getCount());
        List<Uri> uris = big.getParcelableArrayListExtra("intent_image_uri_list");
        assertEquals(Uri.parse(v.get("visitor_image").getAsString()), uris.get(0));
    }

    @Test
    public void aDwellingNotYetApprovedHasNoVisitors() {
        // Logs in an account whose dwelling has not been approved, so the list should stay empty.
        TestSupport.login("13800000003");
        VisitorHistoryActivity a = Robolectric.buildActivity(VisitorHistoryActivity.class, fromMineMenu("访客记录")).setup().get();
        ViewGroup container = a.findViewById(R.id.loadContainer);
        // The empty-state text has no id to look it up by. The loop scans loadContainer's direct
        // children for a TextView reading "暂无数据" and waits until it is visible.
        await(() -> {
            for (int i = 0; i < container.getChildCount(); i++) {
                View v = container.getChildAt(i);
                if (v instanceof TextView && "暂无数据".contentEquals(((TextView) v).getText())) return v.getVisibility() == View.VISIBLE;
            }
            return false;
        });
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rvData)).getAdapter().getItemCount());
    }
}
