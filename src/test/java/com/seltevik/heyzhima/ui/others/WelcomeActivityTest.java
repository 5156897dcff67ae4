/*
 * Robolectric tests of the welcome screen's privacy dialog. Accepting stores the choice and leads
 * through the first guide to Main, declining finishes with nothing started, and a second launch
 * skips both the dialog and the guide. Started intents are read from the application's list
 * through next, which drops any start that doesn't target the wanted class.
 */
package com.seltevik.heyzhima.ui.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.elladex.baseframe.utils.SharePreferencesUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** Accepted: stored, the guide on a first launch, and from its last page Main. */
    @Test
    public void acceptedGoesThroughGuideToMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The positive button accepts; its click and the idle run the dialog's handler before the
        // checks.
        privacy.findViewById(R.id.positive).performClick();
        idle();

        assertTrue(privacyAccepted());
        assertFalse(privacy.isShowing());
        // The guide is built from the intent the welcome screen actually sent, found among all the
        // starts.
        Intent intent = next(FirstGuideActivity.class);
        FirstGuideActivity guide = Robolectric.buildActivity(FirstGuideActivity.class, intent).setup().get();
        ViewPager pager = guide.findViewById(R.id.vpGuide);
        // false turns off smooth scrolling, so the page change is immediate.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        guide.findViewById(R.id.btnExperience).performClick();
        assertNotNull(next(MainActivity.class));
        // The welcome screen stays open after handing over to the guide.
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void declinedFinishes() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Clicks the negtive button, using the layout's own id.
        ShadowDialog.getLatestDialog().findViewById(R.id.negtive).performClick();
        idle();

        assertTrue(welcome.isFinishing());
        assertFalse(privacyAccepted());
        // Declining starts nothing at all.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** Once accepted and the guide seen: no dialog, no guide, straight on to Main. */
    @Test
    public void secondLaunchGoesStraightOn() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        idle();
        next(FirstGuideActivity.class);
        // Forgetting the first launch's dialog means a null latest dialog after the second launch
        // proves none was shown.
        ShadowDialog.reset();

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        Intent main = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    private static Intent next(Class<?> c) {
        Intent intent;
        // Takes starts in order until one names class c; intents without a component never match.
        // Every start passed over is dropped, and running out throws.
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            if (c.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + c.getSimpleName());
    }

    /**
     * Reads the preference the welcome screen writes, with false when it was never written.
     */
    private static boolean privacyAccepted() {
        return SharePreferencesUtil.getBoolean(app(), "xml_key_rent", "xml_key_policy_privacy", false);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
