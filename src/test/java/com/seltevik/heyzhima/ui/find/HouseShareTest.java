/*
 * Tests the share board on the detail screen of house h1. openH1 opens the detail and waits for
 * its title to load from the test server. board taps the share entry and takes the shown window
 * from HousePostTest.popup. The tests read what was shared from ShareAction's static fields
 * sharedTo and shared. They compare those fields with the house row on the server. The second test
 * stops the server so that the share content never arrives.
 */
package com.seltevik.heyzhima.ui.find;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static com.seltevik.heyzhima.base.TestSupport.text;
import static com.seltevik.heyzhima.ui.find.HousePostTest.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** 房源详情的分享框：朋友圈、QQ 拿到房源的分享内容，取消与点空白处关框。 */
@RunWith(RobolectricTestRunner.class)
public class HouseShareTest {

    private static FindHouseDetailActivity openH1() {
        FindHouseDetailActivity d = Robolectric.buildActivity(FindHouseDetailActivity.class, FindHouseDetailActivity.buildIntent(ZlpApplication.getInstance(), "h1")).setup().get();
        // The board needs the loaded house, so the test waits until the title text comes from the
        // server.
        await(() -> "示范花园两室一厅".equals(text(d, R.id.tv_house_info)));
        return d;
    }

    private static PopupWindow board(FindHouseDetailActivity d) {
        d.findViewById(R.id.ll_share).performClick();
        return popup();
    }

    @Test
    public void momentsAndQqGetTheHouseAndTheBoardCloses() {
        FindHouseDetailActivity d = openH1();
        PopupWindow board = board(d);
        // mShare is read by reflection. Waiting until it is set keeps the taps below from taking
        // the no-content path that the second test covers.
        await(() -> ReflectionHelpers.getField(d, "mShare") != null);
        JsonObject h1 = TestZlpApplication.server.state().table("houses").get(0);
        int[] targets = {R.id.rl_pyq, R.id.rl_qq};
        SHARE_MEDIA[] to = {SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ};
        // Index i pairs targets[i] with to[i]: i = 0 is moments with WEIXIN_CIRCLE, and i = 1 is
        // QQ. The board is reopened for i = 1 because each target tap closes it. The expected url
        // is the server url plus house/h1, and the thumb is the house's cover.
        for (int i = 0; i < 2; i++) {
            if (i > 0) board = board(d);
            board.getContentView().findViewById(targets[i]).performClick();
            assertFalse(board.isShowing());
            assertEquals(to[i], ShareAction.sharedTo);
            assertEquals("示范花园两室一厅", ShareAction.shared.title);
            assertEquals(h1.get("desc").getAsString(), ShareAction.shared.description);
            assertEquals(TestZlpApplication.server.url() + "house/h1", ShareAction.shared.url);
            assertEquals(h1.get("cover").getAsString(), ShareAction.shared.thumb.url);
        }

        // shared is cleared so the last assertion can show that cancel and the outside tap share
        // nothing.
        ShareAction.shared = null;
        board = board(d);
        board.getContentView().findViewById(R.id.tv_cancle).performClick();
        assertFalse(board.isShowing());
        board = board(d);
        // The tap on rl_share stands for the tap on the board's blank area, which must also close
        // it.
        board.getContentView().findViewById(R.id.rl_share).performClick();
        assertFalse(board.isShowing());
        assertNull(ShareAction.shared);
    }

    @Test
    public void withoutTheShareContentATargetSaysSo() {
        FindHouseDetailActivity d = openH1();
        // The server is stopped after the detail has loaded, so only the share content fails to
        // arrive. The looper is then idled before the QQ tap.
        TestZlpApplication.server.stop();
        PopupWindow board = board(d);
        shadowOf(Looper.getMainLooper()).idle();
        board.getContentView().findViewById(R.id.rl_qq).performClick();
        // With no share content, the tap shows house_share_fail, closes the board and shares
        // nothing.
        assertTrue(ShadowToast.showedToast(d.getString(R.string.house_share_fail)));
        assertFalse(board.isShowing());
        assertNull(ShareAction.shared);
    }
}
