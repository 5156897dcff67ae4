/*
 * Robolectric tests of the welcome screen's splash ad step on a later launch. Before each test the
 * privacy policy is marked accepted and the first guide as seen; each test then sets the server's
 * ad flags and caches the backend's reply in preferences. The tests cover the three single-network
 * configs, the permission request one network makes, and the offline path. In every case no ad
 * view is added, and the flow ends at Main, or at the app's settings when a permission is denied.
 */
package com.seltevik.heyzhima.ui.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.elladex.baseframe.utils.APPUtil;
import com.elladex.baseframe.utils.SharePreferencesUtil;
import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.ui.main.MainActivity;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash ad of the network the backend chose: the ad stand-ins fill none, and the splash goes on to Main. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    /**
     * Granted all at once in the first test; in the permission test the results array lines up
     * with these entries, in this order.
     */
    private static final String[] SPLASH_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** A later launch: the privacy policy accepted and the guide seen on the first. */
    @Before
    public void secondLaunch() {
        SharePreferencesUtil.saveBoolean(app(), "xml_key_rent", "xml_key_policy_privacy", true);
        // Stores the app's current version from APPUtil.getAppVersionInfo(app, 2) as the
        // first-guide version, so the guide counts as already seen.
        CommonSpUtil.saveFirstGuideVersion(app(), Integer.parseInt(APPUtil.getAppVersionInfo(app(), 2)));
    }

    /** The backend's ad config as Main caches it for the next launch. */
    private static void adConfig(String adnet, String pangolin, String admobile) {
        // Edits the server's config in place, then fetches it back through the app's API, blocking
        // for the first reply, so the cached object is exactly what the backend returns.
        JsonObject c = TestZlpApplication.server.state().config().getAsJsonObject("ad_config");
        c.addProperty("adnet", adnet);
        c.addProperty("pangolin", pangolin);
        c.addProperty("ADmobile", admobile);
        SharePreferencesUtil.putObject(app(), "add_config_ad", ApiBase.getInstance().getRentHouseApi().getAdConfig().blockingFirst().getData());
    }

    private static Intent next() {
        // Idles first so starts posted to the main looper have happened before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void eachNetworksSplashFillsNothingAndGoesOnToMain() {
        shadowOf(app()).grantPermissions(SPLASH_PERMISSIONS);
        // In each config exactly one flag is Y: the third, then the first, then the second.
        String[][] configs = {{"N", "N", "Y"}, {"Y", "N", "N"}, {"N", "Y", "N"}};
        for (String[] c : configs) {
            adConfig(c[0], c[1], c[2]);
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            Intent main = next();
            // The assertion message names the config; the empty splash container shows that no ad
            // view was added.
            assertEquals(String.join(",", c), MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals(0, ((ViewGroup) welcome.findViewById(R.id.splash_container)).getChildCount());
        }
    }

    /** The first network's splash asks for the location and storage permissions: granted, it goes on to Main; denied, to the app's settings. */
    @Test
    public void splashPermissionsGrantedGoOnDeniedOpenSettings() {
        adConfig("Y", "N", "N");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // No permissions are granted in this test, so the first network's splash requests them
        // with code 1024.
        assertTrue(shadowOf(welcome).getLastRequestedPermission().requestCode == 1024);
        // A new int array is all zeros, and zero is PERMISSION_GRANTED, so every permission counts
        // as granted.
        int[] granted = new int[SPLASH_PERMISSIONS.length];
        welcome.onRequestPermissionsResult(1024, SPLASH_PERMISSIONS, granted);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());

        WelcomeActivity denied = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Denying only the first permission is enough to open the app's settings and finish.
        granted[0] = PackageManager.PERMISSION_DENIED;
        denied.onRequestPermissionsResult(1024, SPLASH_PERMISSIONS, granted);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next().getAction());
        assertTrue(denied.isFinishing());
    }

    /** Offline, no splash ad is asked for (nor its permissions): straight on to Main. */
    @Test
    public void offlineGoesStraightOnToMain() {
        adConfig("Y", "N", "N");
        // With no active network info the device appears offline.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertNull(shadowOf(welcome).getLastRequestedPermission());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
