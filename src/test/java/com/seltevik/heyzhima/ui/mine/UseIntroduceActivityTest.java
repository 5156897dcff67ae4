/*
 * Robolectric test that the usage introduction screen, started through its own buildIntent, shows
 * the use_introduce string as its toolbar title.
 */
package com.seltevik.heyzhima.ui.mine;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.Toolbar;

import com.seltevik.heyzhima.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UseIntroduceActivityTest {

    /** The usage introduction opens with its title. */
    @Test
    public void opensWithItsTitle() {
        UseIntroduceActivity a = Robolectric.buildActivity(UseIntroduceActivity.class, UseIntroduceActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Compares against the resource string, not a literal, so the check holds in any locale
        // the resources provide.
        assertEquals(a.getString(R.string.use_introduce), ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
