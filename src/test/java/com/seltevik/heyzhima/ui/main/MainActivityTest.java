/*
 * Checks MainActivity's tab switching, its startup fetches and its Key tab against the test
 * server. Each test builds Main with MainActivity.buildIntent, with a tab where one is given. It
 * then idles the main looper for fragment changes, or awaits results that arrive from network
 * threads. Fragments are looked up through TestSupport.fragment, and the visible tab is judged by
 * which fragment is not hidden.
 */
package com.seltevik.heyzhima.ui.main;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static com.seltevik.heyzhima.base.TestSupport.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.elladex.baseframe.utils.SharePreferencesUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.customviews.IosStyleDialog;
import com.seltevik.heyzhima.customviews.PwdTextView;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.ui.main.fragment.FindFragment;
import com.seltevik.heyzhima.ui.main.fragment.KeyFragment;
import com.seltevik.heyzhima.ui.main.fragment.MineFragment;
import com.seltevik.heyzhima.ui.renting.bean.AdConfig;
import com.seltevik.heyzhima.utils.OpenDoorPwdCalculator;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Key shows first; Find and Mine replace it; the startup calls cache what they fetch and offer a newer version. */
    @Test
    public void tabsSwitchAndStartupCallsCache() {
        // Logging in and raising the offered version to 42 make the startup check show its
        // IosStyleDialog prompt.
        TestSupport.login(TestSupport.OWNER);
        JsonObject version = TestZlpApplication.server.state().config().getAsJsonObject("app_version");
        version.addProperty("version", 42);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(ZlpApplication.getInstance())).setup().get();
        // Idling runs the pending fragment transactions, so the hidden flags are settled before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment key = fragment(main, KeyFragment.class), find = fragment(main, FindFragment.class), mine = fragment(main, MineFragment.class);
        assertFalse(key.isHidden());

        main.findViewById(R.id.llFind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!find.isHidden() && key.isHidden() && mine.isHidden());

        main.findViewById(R.id.llMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!mine.isHidden() && key.isHidden() && find.isHidden());

        // The four startup results come from separate calls that may finish in any order, so one
        // await waits for all of them before their content is asserted.
        await(() -> CommonSpUtil.getMineMenu(main) != null && CommonSpUtil.getWelcomeAd(main) != null
                && SharePreferencesUtil.getObject(main, "add_config_ad") != null && ShadowDialog.getLatestDialog() instanceof IosStyleDialog);
        // The mine menu is cached as the raw JSON text of the server's mine_menu config.
        assertEquals(TestZlpApplication.server.state().config().get("mine_menu").toString(), CommonSpUtil.getMineMenu(main));
        assertTrue(CommonSpUtil.getWelcomeAd(main).getImg().endsWith("seed_welcome.png"));
        // With the server's default ad config, the cached AdConfig reads adnet as N.
        assertEquals("N", ((AdConfig) SharePreferencesUtil.getObject(main, "add_config_ad")).getAdnet());
        assertEquals(version.get("content").getAsString(),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
    }

    /** Opened on a given tab (as a tapped push opens it), Main shows that tab's content, not Key's. */
    @Test
    public void openedOnFindShowsFind() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(ZlpApplication.getInstance(), MainActivity.TAB_FIND)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!fragment(main, FindFragment.class).isHidden() && fragment(main, KeyFragment.class).isHidden());
        // Even when Main opens on Find, startup still caches the mine menu and the welcome ad.
        await(() -> CommonSpUtil.getMineMenu(main) != null && CommonSpUtil.getWelcomeAd(main) != null);
    }

    /** The Key tab pages the backend's keys (plus the add page) and shows the first key's offline password. */
    @Test
    public void keyTabShowsKeysAndPassword() {
        TestSupport.login(TestSupport.OWNER);
        // Fetches the same key list Main will load, blocking, so the expected count and device ids
        // come from the server.
        List<DwellerKey> keys = ApiBase.getInstance().getKeyApi().keyList("").blockingFirst().getData();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(ZlpApplication.getInstance())).setup().get();
        ViewPager pager = main.findViewById(R.id.vpKey);
        // The adapter adds one page after the keys, for adding a key, hence size + 1.
        await(() -> pager.getAdapter().getCount() == keys.size() + 1);
        PwdTextView pwd = main.findViewById(R.id.tvOpenDoorPwd);
        assertEquals(OpenDoorPwdCalculator.generatePassword(keys.get(0).getDeviceId()), pwd.getText());
        // At least two keys are needed for the page change below to show a different password.
        assertTrue(keys.size() > 1);
        pager.setCurrentItem(1);
        // Idling delivers the page change, after which the password must match the second key's
        // device id.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OpenDoorPwdCalculator.generatePassword(keys.get(1).getDeviceId()), pwd.getText());
    }
}
