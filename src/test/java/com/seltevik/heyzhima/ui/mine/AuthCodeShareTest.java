/*
 * Checks how the add-member screen shares its authorization code. addMember logs in as the owner,
 * opens the detail of the owner's first room, clicks its add cell and returns the intent that
 * click started. Each test builds DwellerMemberAddActivity from that intent. With a code loaded,
 * QQ and WeChat hand ShareAction the code together with the server's share block, then toast
 * share_fail, and the SMS row starts a SENDTO intent. With the server stopped, every share row
 * only toasts share_fail.
 */
package com.seltevik.heyzhima.ui.mine;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static com.seltevik.heyzhima.ui.find.FindTest.list;
import static com.seltevik.heyzhima.ui.find.FindTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 添加成员页的授权码：分享到 QQ、微信（经分享替身）或短信。 */
@RunWith(RobolectricTestRunner.class)
public class AuthCodeShareTest {

    /** 业主房间详情里点“添加成员”所开的页 */
    private static Intent addMember() {
        TestSupport.login(TestSupport.OWNER);
        // blockingFirst fetches the rooms synchronously on the test thread; index 0 is the owner's
        // first room.
        DwellerInfo info = ApiBase.getInstance().getDwellersApi().myAllRooms(1, 10).blockingFirst().getData().get(0);
        DwellerDetailActivity detail = Robolectric.buildActivity(DwellerDetailActivity.class,
                DwellerDetailActivity.buildIntent(ZlpApplication.getInstance(), info, 2001)).setup().get();
        // Row 2 of the four-cell members grid is the add cell. Idling lets the click's posted work
        // run before the started intent is read.
        row(list(detail, R.id.rvData, 4), 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void theCodeGoesToQqWeChatAndSms() {
        DwellerMemberAddActivity add = Robolectric.buildActivity(DwellerMemberAddActivity.class, addMember()).setup().get();
        TextView code = add.findViewById(R.id.tvAuthorizationCode);
        // The code is loaded after setup; a text of six characters means it has arrived.
        await(() -> code.length() == 6);
        JsonObject share = TestZlpApplication.server.state().config().getAsJsonObject("share");
        // ids and to are parallel arrays: the QQ row must reach SHARE_MEDIA.QQ and the WeChat row
        // WEIXIN.
        int[] ids = {R.id.llShareQq, R.id.llShareWeChat};
        SHARE_MEDIA[] to = {SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN};
        for (int i = 0; i < 2; i++) {
            // Resetting each pass makes the toast check see this click's toast, not the previous
            // platform's.
            ShadowToast.reset();
            add.findViewById(ids[i]).performClick();
            assertEquals(to[i], ShareAction.sharedTo);
            // The description is 授权码, one space, then the code exactly as the text view shows it.
            assertEquals("授权码 " + code.getText(), ShareAction.shared.description);
            assertEquals(share.get("title").getAsString(), ShareAction.shared.title);
            assertEquals(share.get("link").getAsString(), ShareAction.shared.url);
            assertEquals(share.get("thumb").getAsString(), ShareAction.shared.thumb.url);
            // 这里没装 QQ、微信：分享失败
            shadowOf(Looper.getMainLooper()).idle();
            // The share fails on both platforms, and the failure must surface as the share_fail
            // toast once the looper has run.
            assertEquals(add.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast());
        }
        add.findViewById(R.id.llSharePhone).performClick();
        Intent sms = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The smsto: URI carries no recipient, leaving the choice to the SMS app.
        assertEquals("smsto:", sms.getDataString());
        // The SMS body joins the code text and the share link with no separator between them.
        assertEquals("授权码 " + code.getText() + share.get("link").getAsString(), sms.getStringExtra("sms_body"));
    }

    @Test
    public void withoutACodeNothingIsShared() {
        Intent intent = addMember();
        // The server is stopped after the intent is captured but before the screen is built, so
        // the screen's code request fails.
        TestZlpApplication.server.stop();
        DwellerMemberAddActivity add = Robolectric.buildActivity(DwellerMemberAddActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.llShareQq, R.id.llShareWeChat, R.id.llSharePhone}) {
            ShadowToast.reset();
            add.findViewById(id).performClick();
            assertEquals(add.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast());
        }
        // shared staying null shows that no click reached ShareAction, and no SMS intent was
        // started either.
        assertNull(ShareAction.shared);
        assertNull(shadowOf(add).getNextStartedActivity());
    }
}
