package com.seltevik.heyzhima.ui.main;

import static com.seltevik.heyzhima.base.TestSupport.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elladex.baseframe.utils.SharePreferencesUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.vpadapter.MainKeyListVpAdapter;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.customviews.ActivityDialog;
import com.seltevik.heyzhima.customviews.FindFloatAdPop;
import com.seltevik.heyzhima.data.beans.FloatAd;
import com.seltevik.heyzhima.receivers.MyJPushReceiver;
import com.seltevik.heyzhima.services.SocketService;
import com.seltevik.heyzhima.ui.main.fragment.FindFragment;
import com.seltevik.heyzhima.ui.others.web.H5Activity;
import com.seltevik.heyzhima.utils.jncryptor.DecodeEncodeUtil;

import cn.jpush.android.api.NotificationMessage;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The app's own ads on Main (Key tab float ad, Find tab pop), their reports, and the hey beans earned by opening a door. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    private ActivityController<MainActivity> main;

    private MainActivity main(int tab) {
        main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(ZlpApplication.getInstance(), tab)).setup();
        return main.get();
    }

    /** Its fragments leave EventBus, as a closed Main's do. */
    @After
    public void close() {
        if (main != null) main.pause().stop().destroy();
        main = null;
    }

    private static List<JsonObject> table(String name) {
        return TestZlpApplication.server.state().table(name);
    }

    /** Read under the stand-in's lock, as its server thread may be adding an event. */
    private static long events(int adId, String event) {
        synchronized (TestZlpApplication.server.state()) {
            return table("ad_events").stream().filter(e -> e.get("ad_id").getAsInt() == adId && event.equals(e.get("event").getAsString())).count();
        }
    }

    /** The next activity started from a, skipping Main's system settings requests. */
    private static Intent started(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(a).getNextStartedActivity();
        return next;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Key tab's float ad from the backend: a tap opens its page and reports the click. */
    @Test
    public void keyTabFloatAdOpensItsPageAndCountsTheClick() {
        MainActivity main = main(MainActivity.TAB_KEY);
        View ad = main.findViewById(R.id.ivFloatAd);
        await(() -> ad.getTag() instanceof FloatAd);
        assertEquals(View.VISIBLE, ad.getVisibility());
        ad.performClick();
        Intent web = started(main);
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("intent_url").startsWith(TestZlpApplication.server.url() + "ad/4"));
        await(() -> events(4, "click") == 1);
    }

    /** A float ad of two images: the Key tab shows them in turn, each for the ad's interval. */
    @Test
    public void keyTabFloatAdLoopsItsImages() {
        JsonObject row = table("ads").stream().filter(a -> a.get("ad_type").getAsInt() == 4).findFirst().get();
        row.getAsJsonArray("ad_image").add(TestZlpApplication.server.url() + "files/seed_banner1.png");
        SimpleDraweeView ad = main(MainActivity.TAB_KEY).findViewById(R.id.ivFloatAd);
        await(() -> ad.getTag() instanceof FloatAd);
        assertTrue(String.valueOf(ad.getController()).contains("seed_float.png"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(String.valueOf(ad.getController()).contains("seed_banner1.png"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(String.valueOf(ad.getController()).contains("seed_float.png"));
    }

    /** A push tapped while Main is open starts a new Main (the old one goes later): it opens on the push's tab, and its Key tab shows the float ad. */
    @Test
    public void pushTappedWhileMainIsOpenOpensANewMainWithTheFloatAd() throws Exception {
        TestSupport.login(TestSupport.OWNER);
        View first = main(MainActivity.TAB_KEY).findViewById(R.id.ivFloatAd);
        await(() -> first.getTag() instanceof FloatAd);
        NotificationMessage tapped = new NotificationMessage();
        JSONObject content = new JSONObject().put("type", 108);
        tapped.notificationExtras = new JSONObject().put("data", new JSONObject().put("content", DecodeEncodeUtil.jncryptorEncode(content)).toString()).toString();
        new MyJPushReceiver().onNotifyMessageOpened(ZlpApplication.getInstance(), tapped);
        ActivityController<MainActivity> old = main;
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(ZlpApplication.getInstance()).getNextStartedActivity()).setup();
        old.pause().stop().destroy();
        MainActivity next = main.get();
        assertFalse(TestSupport.fragment(next, FindFragment.class).isHidden());
        View ad = next.findViewById(R.id.ivFloatAd);
        await(() -> ad.getTag() instanceof FloatAd);
    }

    /** The Find tab's float ad, fetched at start, pops up the first time the tab is chosen only; its show and a tap are reported. */
    @Test
    public void findTabPopsTheFloatAdOnceAndReportsShowAndClick() {
        MainActivity main = main(MainActivity.TAB_KEY);
        await(() -> SharePreferencesUtil.getObject(main, FindFragment.FIND_FLOAT_KEY) != null);
        main.findViewById(R.id.llFind).performClick();
        idle();
        PopupWindow pop = shadowOf(ZlpApplication.getInstance()).getLatestPopupWindow();
        assertTrue(pop instanceof FindFloatAdPop && pop.isShowing());
        await(() -> events(5, "show") == 1);

        pop.getContentView().findViewById(R.id.ivAd).performClick();
        Intent web = started(main);
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("intent_url").startsWith(TestZlpApplication.server.url() + "ad/5"));
        await(() -> events(5, "click") == 1);
        pop.getContentView().findViewById(R.id.ivAdClose).performClick();
        assertFalse(pop.isShowing());

        main.findViewById(R.id.llKey).performClick();
        idle();
        main.findViewById(R.id.llFind).performClick();
        idle();
        assertSame(pop, shadowOf(ZlpApplication.getInstance()).getLatestPopupWindow());
        assertEquals(1, events(5, "show"));
    }

    /** Logged in, Main's Key tab with the keys' pages and the door sounds there; the first key's page. */
    private View keyTab() {
        for (int res : new int[]{R.raw.open_door_success, R.raw.open_door_failure}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + ZlpApplication.getInstance().getPackageName() + "/" + res),
                    new ShadowMediaPlayer.MediaInfo(300, 0));
        }
        if (!ZlpApplication.getInstance().isLogin()) {
            TestSupport.login(TestSupport.OWNER);
            Robolectric.buildService(SocketService.class).create();
            await(() -> TestZlpApplication.server.socket().received().toString().contains("login"));
        }
        ViewPager pager = main(MainActivity.TAB_KEY).findViewById(R.id.vpKey);
        settle(); // the backend's keys replace the ones cached at an earlier start, and their pages
        await(() -> pager.getAdapter().getCount() > 1 && ((MainKeyListVpAdapter) pager.getAdapter()).getItem(0).getView() != null);
        return ((MainKeyListVpAdapter) pager.getAdapter()).getItem(0).getView();
    }

    private static void assertHeyBeansToast(String event, int title) {
        await(() -> table("points").size() == 1 && ShadowToast.getLatestToast() != null);
        assertEquals(event, table("points").get(0).get("event_id").getAsString());
        View tip = ShadowToast.getLatestToast().getView();
        assertEquals(ZlpApplication.getInstance().getString(title), ((TextView) tip.findViewById(R.id.tvEvent)).getText().toString());
        assertEquals("获得5个嘿豆", ((TextView) tip.findViewById(R.id.tvTip)).getText().toString());
    }

    /** Opening a door from the Key tab earns hey beans: the upload is stored and its tip toasted under the event's title. */
    @Test
    public void openingADoorEarnsHeyBeansAndToastsTheTip() {
        View key = keyTab();
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            key.findViewById(R.id.rlKey).performClick();
            assertHeyBeansToast("AppOpenDoor", R.string.open_door_success);
            settle();
        } finally {
            RxJavaPlugins.reset();
        }
        // nor does the lookup of an activity to show after the door opened fail (the door's answer built no dialog)
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    /** A door's answer that carries an ad: it shows in a dialog while the door opens, and stays after it opened; a tap opens its page. */
    @Test
    public void aDoorsAnswerAdShowsInADialogAndOpensItsPage() {
        TestZlpApplication.server.state().config().getAsJsonObject("open_door_ad").addProperty("show_ad", true);
        keyTab().findViewById(R.id.rlKey).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof ActivityDialog && table("points").size() == 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        settle();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ivActivityImage).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(TestZlpApplication.server.url() + "ad/6", started(main.get()).getStringExtra("intent_url"));
    }

    /** Choosing Find earns hey beans for a logged-in user, toasted as a welcome back; logged out, nothing is sent. */
    @Test
    public void choosingFindEarnsHeyBeansOnlyLoggedIn() {
        main(MainActivity.TAB_KEY).findViewById(R.id.llFind).performClick();
        settle();
        assertTrue(table("points").isEmpty());
        close();
        TestSupport.login(TestSupport.OWNER);
        main(MainActivity.TAB_KEY).findViewById(R.id.llFind).performClick();
        assertHeyBeansToast("LookFindPage", R.string.welcome_back);
    }

    /** With ADmobile or GDT chosen (cached from the backend at an earlier start), the Key tab's banner and the interstitial after a door opens fill nothing: no ad view shows, nothing else opens. */
    @Test
    public void chosenNetworksFillNoBannerNorInterstitial() {
        JsonObject config = TestZlpApplication.server.state().config().getAsJsonObject("ad_config");
        for (String network : new String[]{"ADmobile", "adnet"}) {
            config.addProperty(network, "Y");
            SharePreferencesUtil.putObject(ZlpApplication.getInstance(), "add_config_ad", ApiBase.getInstance().getRentHouseApi().getAdConfig().blockingFirst().getData());
            int opened = table("points").size();
            keyTab().findViewById(R.id.rlKey).performClick();
            await(() -> table("points").size() == opened + 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            ViewGroup banner = main.get().findViewById(R.id.bannerContainer);
            // GDT's banner view stays in the container, empty
            assertEquals(network, network.equals("adnet") ? 1 : 0, banner.getChildCount());
            if (banner.getChildCount() > 0) assertEquals(0, ((ViewGroup) banner.getChildAt(0)).getChildCount());
            assertNull(started(main.get()));
            config.addProperty(network, "N");
            close();
        }
    }

    /** No float ad answered: the Key tab hides its float ad. An ended Find ad neither pops up nor is reported. */
    @Test
    public void noOrEndedFloatAdShowsNothing() {
        table("ads").removeIf(a -> a.get("ad_type").getAsInt() == 4);
        for (JsonObject a : table("ads")) {
            if (a.get("ad_type").getAsInt() == 5) a.addProperty("ad_end", String.valueOf(System.currentTimeMillis() / 1000 - 60));
        }
        MainActivity main = main(MainActivity.TAB_KEY);
        View ad = main.findViewById(R.id.ivFloatAd);
        await(() -> ad.getVisibility() == View.GONE && SharePreferencesUtil.getObject(main, FindFragment.FIND_FLOAT_KEY) != null);
        main.findViewById(R.id.llFind).performClick();
        settle();
        assertNull(shadowOf(ZlpApplication.getInstance()).getLatestPopupWindow());
        assertTrue(table("ad_events").isEmpty());
    }

    /** Logged in, an ad whose link asks for the user ({token}) and a header: its page gets the signed token, and its title from the link. */
    @Test
    public void adLinkGetsTheSignedTokenAndItsTitle() throws Exception {
        String token = TestSupport.login(TestSupport.OWNER).getAccessToken();
        for (JsonObject a : table("ads")) {
            if (a.get("ad_id").getAsInt() == 4) a.addProperty("ad_link", TestZlpApplication.server.url() + "ad/4?header=Y&title=春季活动&{token}");
        }
        MainActivity main = main(MainActivity.TAB_KEY);
        View ad = main.findViewById(R.id.ivFloatAd);
        await(() -> ad.getTag() instanceof FloatAd);
        ad.performClick();
        Intent web = started(main);
        assertEquals("春季活动", web.getStringExtra("intent_title"));
        Matcher m = Pattern.compile("&sig=(\\w+)&token=([^&]+)&time=(\\d+)$").matcher(web.getStringExtra("intent_url"));
        assertTrue(web.getStringExtra("intent_url"), m.find());
        assertEquals(DecodeEncodeUtil.md5(token + m.group(3)), m.group(1));
        assertEquals(token, new JSONObject(DecodeEncodeUtil.jncryptorDecode(m.group(2))).getString("token"));
    }

    /** An ad withdrawn after it showed: a tap still opens its page, and the refused click report shows the user nothing. */
    @Test
    public void withdrawnAdsRefusedClickIsSilent() {
        MainActivity main = main(MainActivity.TAB_KEY);
        View ad = main.findViewById(R.id.ivFloatAd);
        await(() -> ad.getTag() instanceof FloatAd);
        table("ads").removeIf(a -> a.get("ad_id").getAsInt() == 4);
        ad.performClick();
        assertEquals(H5Activity.class.getName(), started(main).getComponent().getClassName());
        settle();
        assertTrue(table("ad_events").isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }

    /** Lets the replies still under way come in: one second of idling. */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
