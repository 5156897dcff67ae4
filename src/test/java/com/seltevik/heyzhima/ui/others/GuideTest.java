/*
 * Robolectric tests of the first-launch guide and the usage guide. Both drive a ViewPager, either
 * directly or through the screen's buttons, and check which buttons show on which page. Both flows
 * end by checking, through assertStartsMain, that Main starts as a fresh task.
 */
package com.seltevik.heyzhima.ui.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * Main has to be the target and has to carry both flags, so that starting it drops the guide
     * and any earlier screens from the back stack.
     */
    private static void assertStartsMain(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0); // else CLEAR_TASK does nothing
    }

    /** The first-launch guide shows its button on the last page only; the button opens Main. */
    @Test
    public void firstGuide() {
        FirstGuideActivity a = Robolectric.buildActivity(FirstGuideActivity.class, FirstGuideActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        ViewPager pager = a.findViewById(R.id.vpGuide);
        View button = a.findViewById(R.id.btnExperience);
        assertEquals(View.GONE, button.getVisibility());
        // The last page is count minus one; with 3 pages, for example, setCurrentItem(2) shows the
        // button and setCurrentItem(0) hides it again.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, button.getVisibility());
        pager.setCurrentItem(0);
        assertEquals(View.GONE, button.getVisibility());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        button.performClick();
        assertStartsMain(shadowOf(a).getNextStartedActivity());
    }

    /** The usage guide shown after login has no close and ignores Back; Next on its last page opens Main. */
    @Test
    public void useGuideAfterLogin() {
        // Passes -1 as the second buildIntent argument; on page 0 the Previous button is hidden,
        // and Back leaves the activity open.
        UseGuideActivity a = Robolectric.buildActivity(UseGuideActivity.class, UseGuideActivity.buildIntent(RuntimeEnvironment.getApplication(), -1)).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.ivClose).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btnPre).getVisibility());
        a.onBackPressed();
        assertFalse(a.isFinishing());
        ViewPager pager = a.findViewById(R.id.vpGuide);
        View next = a.findViewById(R.id.btnNext);
        // It takes count minus one Next clicks to walk from page 0 to the last page; for example,
        // 4 pages need 3 clicks to reach index 3. Idling after each click lets the page change
        // settle before the next one.
        for (int i = 1; i < pager.getAdapter().getCount(); i++) {
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        // The walk itself starts nothing; only a Next click on the last page starts Main.
        assertNull(shadowOf(a).getNextStartedActivity());
        next.performClick();
        assertStartsMain(shadowOf(a).getNextStartedActivity());
        // Once Main has been started the guide still works: Previous steps back one page, to count
        // minus two.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btnPre).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pager.getAdapter().getCount() - 2, pager.getCurrentItem());
    }
}
