/*
 * Tests the message screens opened from the Mine tab menu. fromMineMenu starts MainActivity on
 * that tab, lays out the menu list and clicks the row whose label matches, returning the intent
 * that click started. push encrypts a JSON message and hands it to CustomMsgRouter in the same
 * nested shape a push payload has. row copies a seeded server-table row and stamps it with a push
 * type and the current time. Each test pushes one message and checks that its title shows in the
 * default colour. It then checks that opening the message either greys it out and records the
 * reader on the server, or leads to its list and web page.
 */
package com.seltevik.heyzhima.ui.mine;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.ui.main.MainActivity;
import com.seltevik.heyzhima.ui.others.web.H5Activity;
import com.seltevik.heyzhima.utils.jncryptor.DecodeEncodeUtil;
import com.seltevik.heyzhima.utils.jpush.CustomMsgRouter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的消息：推送来的通知与活动消息未读，打开后已读；通知详情、活动消息列表。 */
@RunWith(RobolectricTestRunner.class)
public class MyMsgTest {
    /** 种子里 1101 室的普通住户（非管理员） */
    static final String DWELLER = "13800000002";

    /** “我的”页（Main 的 Mine tab）菜单里标题为 title 的一项点下去后启动的 intent */
    static Intent fromMineMenu(String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(ZlpApplication.getInstance(), MainActivity.TAB_MINE)).setup().get();
        RecyclerView menu = main.findViewById(R.id.lvMenu);
        // The menu adapter is attached and filled asynchronously, so the test waits until it
        // exists and has more than three rows before searching.
        await(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 3);
        // A Robolectric RecyclerView has no attached children until it is measured and laid out.
        // Without this call getChildCount is 0 and the loop falls through to the error.
        layout(menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // getText returns a CharSequence that may be a Spannable, so contentEquals is used
            // instead of equals.
            if (title.contentEquals(((TextView) menu.getChildAt(i).findViewById(R.id.tvItemName)).getText())) {
                menu.getChildAt(i).performClick();
                return follow(main);
            }
        }
        // This is reached when no attached row carries the title, for example when the row falls
        // outside the 4000px layout height.
        throw new AssertionError("no menu " + title);
    }

    static Intent follow(Activity from) {
        // The click's startActivity may still be queued on the main looper, so idling first lets
        // the recorded intent be returned. The result is null if nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    static RecyclerView layout(RecyclerView rv) {
        // A measure spec of 0 is UNSPECIFIED with size 0. The fixed 1080x4000 layout then gives
        // the list room to attach all its rows from the top.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    static RecyclerView rows(Activity a, int count) {
        RecyclerView rv = a.findViewById(R.id.rvData);
        // Waits for an attached adapter holding exactly count rows before laying out, so the child
        // indices used afterwards exist.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return layout(rv);
    }

    static TextView text(RecyclerView rv, int row, int id) {
        // The row argument is a child index. It matches the adapter position only because layout
        // attaches the rows from the top without scrolling.
        return rv.getChildAt(row).findViewById(id);
    }

    /** 推送一条自定义消息（加密的 data.content），走应用自己的路由 */
    static void push(JsonObject msg) throws Exception {
        // The Gson object is re-parsed into org.json because the encoder takes a JSONObject. The
        // encrypted text is then placed under data.content, and the inner object travels as a JSON
        // string, not as a nested object.
        String content = DecodeEncodeUtil.jncryptorEncode(new JSONObject(msg.toString()));
        new CustomMsgRouter().route(ZlpApplication.getInstance(), new JSONObject().put("data", new JSONObject().put("content", content).toString()).toString());
    }

    /** 表里一行当推送内容：刚到的（时间为现在，Main 启动时会清掉半年前的未读记录） */
    static JsonObject row(String table, int i, int pushType, String timeKey) {
        // deepCopy keeps the seeded server row unchanged when type and time are added to the
        // pushed copy.
        JsonObject o = TestZlpApplication.server.state().table(table).get(i).deepCopy();
        o.addProperty("type", pushType);
        // The time is in seconds, obtained by dividing the millisecond clock by 1000.
        o.addProperty(timeKey, System.currentTimeMillis() / 1000);
        return o;
    }

    private static int color(int res) {
        // Returns the resolved colour int, so it can be compared directly with
        // getCurrentTextColor.
        return ZlpApplication.getInstance().getResources().getColor(res);
    }

    @Test
    public void aPushedNoticeIsNewUntilItsDetailsAreOpened() throws Exception {
        TestSupport.login(DWELLER);
        push(row("notices", 1, 1000, "timestamp"));
        MyMsgActivity list = Robolectric.buildActivity(MyMsgActivity.class, fromMineMenu("我的消息")).setup().get();
        // 最新在前：活动消息一条、电梯保养（推送来的，未读）、停水通知
        RecyclerView rv = rows(list, 3);
        assertEquals("电梯保养", text(rv, 1, R.id.tvTitle).getText().toString());
        // Row 1 is the freshly pushed notice and shows the default colour, while the seeded notice
        // in row 2 is already grey. The tests use this colour difference as the read or unread
        // marker.
        assertEquals(color(R.color.textDefault), text(rv, 1, R.id.tvTitle).getCurrentTextColor());
        assertEquals(color(R.color.textGray), text(rv, 2, R.id.tvTitle).getCurrentTextColor());

        rv.getChildAt(1).performClick();
        NoticeMsgDetailActivity detail = Robolectric.buildActivity(NoticeMsgDetailActivity.class, follow(list)).setup().get();
        TextView title = detail.findViewById(R.id.tvTitle);
        await(() -> "电梯保养".contentEquals(title.getText()));
        assertEquals("1栋电梯周日保养。", ((TextView) detail.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("示范物业", ((TextView) detail.findViewById(R.id.tvFrom)).getText().toString());
        // Opening the detail must have updated the server row: its read_by array now contains the
        // id 2.
        assertTrue(TestZlpApplication.server.state().table("notices").get(1).getAsJsonArray("read_by").contains(new JsonPrimitive(2)));
        // Laying the list out again rebinds its rows, so the colour read next reflects the read
        // state.
        layout(rv);
        assertEquals(color(R.color.textGray), text(rv, 1, R.id.tvTitle).getCurrentTextColor());
    }

    @Test
    public void activityMessagesOpenFromTheirEntryAndLeadToTheirPage() throws Exception {
        TestSupport.login(DWELLER);
        push(row("activity_msgs", 0, 1002, "time"));
        MyMsgActivity list = Robolectric.buildActivity(MyMsgActivity.class, fromMineMenu("我的消息")).setup().get();
        RecyclerView rv = rows(list, 3);
        assertEquals(list.getString(R.string.activity_msg), text(rv, 0, R.id.tvTitle).getText().toString());
        // The activity entry is unread after the push, so its title also uses the default colour.
        assertEquals(color(R.color.textDefault), text(rv, 0, R.id.tvTitle).getCurrentTextColor());

        rv.getChildAt(0).performClick();
        ActivityMsgListActivity activities = Robolectric.buildActivity(ActivityMsgListActivity.class, follow(list)).setup().get();
        RecyclerView arv = rows(activities, 1);
        assertEquals("社区义诊", text(arv, 0, R.id.tvTitle).getText().toString());
        assertEquals(color(R.color.textBlue), text(arv, 0, R.id.tvDetail).getCurrentTextColor());
        text(arv, 0, R.id.tvDetail).performClick();
        Intent web = follow(activities);
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        // The extra is built from the fake server's base URL plus the activity path, so the test
        // stays independent of the port the server runs on.
        assertEquals(TestZlpApplication.server.url() + "activity/1", web.getStringExtra("intent_url"));
    }
}
