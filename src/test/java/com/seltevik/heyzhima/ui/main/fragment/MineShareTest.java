/*
 * Checks the Mine tab's share entry from start to finish. It opens the owner's main screen on the
 * Mine tab, clicks the menu row whose text is 分享有礼 and waits for the share board. It then replays
 * a click for each platform on the board. Each click must hand ShareAction the link, title,
 * content and thumb from the share block of the test server's config. Finally it checks that no
 * toast is left queued.
 */
package com.seltevik.heyzhima.ui.main.fragment;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.ui.main.MainActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** “我的”菜单里的“分享有礼”：取服务器给的分享内容，开分享面板，点哪个平台就把它交给那个平台。 */
@RunWith(RobolectricTestRunner.class)
public class MineShareTest {

    @Test
    public void theShareItemOpensTheBoardAndEachPlatformGetsTheServersShare() {
        TestSupport.login(TestSupport.OWNER);
        // The menu adapter is filled after setup, so the await waits until it holds more than
        // three rows before the menu is laid out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(ZlpApplication.getInstance(), MainActivity.TAB_MINE)).setup().get();
        RecyclerView menu = main.findViewById(R.id.lvMenu);
        await(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 3);
        // Measuring and laying out by hand gives the RecyclerView bound children. Without this,
        // getChildCount stays 0 and the loop finds nothing to click. The 4000-pixel height makes
        // room for rows below a phone-sized screen.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 4000);
        // Rows are matched by their visible text rather than by position, so the click still lands
        // if rows are added or reordered.
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView name = menu.getChildAt(i).findViewById(R.id.tvItemName); // 业主是管理员：第一行是管理入口
            if (name != null && "分享有礼".contentEquals(name.getText())) menu.getChildAt(i).performClick();
        }
        await(() -> ShareAction.board != null);
        // The board must offer every SHARE_MEDIA value, in enum order.
        assertArrayEquals(SHARE_MEDIA.values(), ShareAction.boardPlatforms);

        JsonObject share = TestZlpApplication.server.state().config().getAsJsonObject("share");
        for (SHARE_MEDIA platform : ShareAction.boardPlatforms) {
            // The board's listener is called directly with a null view, as there is no real board
            // button to press.
            ShareAction.board.onclick(null, platform);
            assertEquals(platform, ShareAction.sharedTo);
            assertEquals(share.get("link").getAsString(), ShareAction.shared.url);
            assertEquals(share.get("title").getAsString(), ShareAction.shared.title);
            assertEquals(share.get("content").getAsString(), ShareAction.shared.description);
            assertEquals(share.get("thumb").getAsString(), ShareAction.shared.thumb.url);
        }
        // 没装这个平台：这里的回调什么也不说
        ShadowToast.reset();
        // Idling the main looper runs any callbacks the clicks posted, so a toast raised by them
        // would be visible to the check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
