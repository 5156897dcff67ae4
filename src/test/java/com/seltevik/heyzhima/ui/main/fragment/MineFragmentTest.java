/*
 * Exercises the Mine tab inside a started MainActivity. mine() opens the tab and drains the
 * intents Main started earlier. Each test then clicks header views or menu rows, and follow()
 * asserts which screen was started. Menu rows are found by their tvItemName text after the
 * RecyclerView is measured and laid out by hand, so that its rows exist as child views. Between
 * clicks, tick() sleeps past the fast-click window so the next click is not dropped. The avatar
 * test follows a picked file through PhotoSelectPop and the upload, to the server's users table
 * and the cached user info.
 */
package com.seltevik.heyzhima.ui.main.fragment;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static com.seltevik.heyzhima.base.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryActivity;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.customviews.fkviews.PhotoSelectPop;
import com.seltevik.heyzhima.ui.find.HousePostActivity;
import com.seltevik.heyzhima.ui.main.MainActivity;
import com.seltevik.heyzhima.ui.mine.BuildingManagerActivity;
import com.seltevik.heyzhima.ui.mine.FeedBackActivity;
import com.seltevik.heyzhima.ui.mine.LiveRegisterActivity;
import com.seltevik.heyzhima.ui.mine.MyMsgActivity;
import com.seltevik.heyzhima.ui.mine.PersonalInfoActivity;
import com.seltevik.heyzhima.ui.mine.PropertyServiceActivity;
import com.seltevik.heyzhima.ui.mine.RealNameActivity;
import com.seltevik.heyzhima.ui.mine.SetActivity;
import com.seltevik.heyzhima.ui.mine.UseIntroduceActivity;
import com.seltevik.heyzhima.ui.mine.VisitorHistoryActivity;
import com.seltevik.heyzhima.ui.others.LoginActivity;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Mine tab: the user header and the backend's menu, each item opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Starts Main, logged in or out as the caller set, and switches to Mine. It idles so the tab
     * shows, then pops every started intent, one per started() call. As a result, follow sees only
     * intents from the test's own clicks.
     */
    private static MainActivity mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(ZlpApplication.getInstance())).setup().get();
        main.findViewById(R.id.llMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Main 启动时先打开的系统设置页（通知、电池优化）不算
        while (started() != null) { }
        return main;
    }

    @Test
    public void headerAndMenuOpenTheirScreens() {
        TestSupport.login(TestSupport.OWNER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = mine();
        RecyclerView menu = main.findViewById(R.id.lvMenu);
        // The logged-in owner sees 11 menu rows, one more than the logged-out 10, because of the
        // admin row at position 0.
        await(() -> "张三".equals(text(main, R.id.tvUsername)) && menu.getAdapter().getItemCount() == 11);
        // The mobile number shows masked, with its middle four digits replaced by asterisks.
        assertEquals("138****0001", text(main, R.id.tvMobile));
        assertEquals(View.GONE, main.findViewById(R.id.tvLogin).getVisibility());
        // measure(0, 0) and a 1080x4000 layout create child views for every row, so that row() and
        // findViewHolderForAdapterPosition can reach them.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 4000);
        // 业主是管理员：菜单前多一行管理入口
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        follow(BuildingManagerActivity.class);
        main.findViewById(R.id.llPersonalInfo).performClick();
        follow(PersonalInfoActivity.class);

        // Each pair is a menu title and the screen its row must start. follow() also waits 510 ms
        // after each one, so the next click counts.
        Object[][] items = {{"我的消息", MyMsgActivity.class}, {"物业服务", PropertyServiceActivity.class},
                {"实名认证", RealNameActivity.class}, {"居住登记", LiveRegisterActivity.class},
                {"访客记录", VisitorHistoryActivity.class}, {"使用说明", UseIntroduceActivity.class},
                {"意见反馈", FeedBackActivity.class}, {"设置", SetActivity.class}};
        for (Object[] item : items) {
            row(menu, (String) item[0]).performClick();
            follow((Class<?>) item[1]);
        }
        // 客服电话一行的提示是菜单给的号码
        assertEquals("0755-86000000", ((TextView) row(menu, "客服电话").findViewById(R.id.tvTip)).getText().toString());
        // Tapping the service phone row opens a dialog showing the same number instead of starting
        // a screen.
        row(menu, "客服电话").performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("0755-86000000", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
        ViewGroup top = main.findViewById(R.id.trTabMenu);
        // tick() comes first so this click is not within 500 ms of the previous one.
        tick();
        top.getChildAt(0).performClick();
        follow(HousePostActivity.class);
    }

    @Test
    public void loggedOutTheHeaderAndTheMenuAskForLogin() {
        MainActivity main = mine();
        RecyclerView menu = main.findViewById(R.id.lvMenu);
        // Logged out, the menu lacks the admin row, which leaves 10 rows.
        await(() -> menu.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvLogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tvUsername).getVisibility());
        // The login link, the avatar and a menu row each send a logged-out user to LoginActivity
        // instead of their own screen.
        main.findViewById(R.id.tvLogin).performClick();
        follow(LoginActivity.class);
        main.findViewById(R.id.ivAvatar).performClick();
        follow(LoginActivity.class);
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 4000);
        row(menu, "我的消息").performClick();
        follow(LoginActivity.class);
    }

    /** A picture from the picker goes up through Qiniu's SDK to the stand-in, and becomes the user's avatar. */
    @Test
    public void aPickedPictureBecomesTheAvatar() throws Exception {
        TestSupport.login(TestSupport.OWNER);
        MainActivity main = mine();
        main.findViewById(R.id.ivAvatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the avatar shows PhotoSelectPop, taken here as the app's latest popup window.
        PhotoSelectPop pop = (PhotoSelectPop) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.btnPickPhoto).performClick();
        // Choosing to pick a photo starts the gallery picker; its result is handed to the pop
        // directly below.
        assertEquals(GalleryActivity.class.getName(), started().getComponent().getClassName());
        File picture = new File(main.getCacheDir(), "avatar.jpg");
        byte[] bytes = "a picked picture".getBytes(StandardCharsets.UTF_8);
        // The picture is a real file in the cache dir, so the upload has known bytes to compare
        // afterwards.
        Files.write(picture.toPath(), bytes);
        // 选图页交回的结果
        pop.onHanlderSuccess(4002, Collections.singletonList(new PhotoInfo(picture.getPath())));
        JsonObject user = TestZlpApplication.server.state().table("users").get(0);
        // The upload is asynchronous. The server stores the file under a name starting
        // APP_AVATAR_1 and sets its URL as user_avatar.
        await(() -> user.get("user_avatar").getAsString().contains("/files/APP_AVATAR_1"));
        String url = user.get("user_avatar").getAsString();
        // The stored file's bytes must equal the picked ones. Its key is the URL text after
        // "/files/", which is 7 characters.
        assertArrayEquals(bytes, TestZlpApplication.server.state().file(url.substring(url.indexOf("/files/") + 7)));
        // Main's cached user info must end up with the same avatar URL.
        await(() -> url.equals(LoginSpUtil.getUserInfo(main).getUserAvatar()));
    }

    /**
     * Waits until some activity has been started and checks that the oldest queued intent is the
     * given screen. It then sleeps past the fast-click window for the next click.
     */
    private static void follow(Class<?> screen) {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(screen.getName(), started().getComponent().getClassName());
        tick();
    }

    private static Intent started() {
        // Pops the oldest activity intent the application has started, or returns null when none
        // is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** FastClickCheckUtil drops a menu click within 500 ms (wall clock) of the last. */
    private static void tick() {
        try {
            // 510 ms leaves a 10 ms margin over the 500 ms window.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static View row(RecyclerView menu, String title) {
        // Searches only the rows currently attached as children, so the menu must be laid out
        // first.
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView name = menu.getChildAt(i).findViewById(R.id.tvItemName);
            if (name != null && title.equals(name.getText().toString())) return menu.getChildAt(i);
        }
        // A title with no visible row fails the test, with the title as the message.
        throw new AssertionError(title);
    }
}
