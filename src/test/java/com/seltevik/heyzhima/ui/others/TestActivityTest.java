/*
 * Robolectric test that the plain test screen inflates its layout: the first view under the
 * content root holds a TextView with the expected text as its first child.
 */
package com.seltevik.heyzhima.ui.others;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void theTestScreenShowsItsLayout() {
        TestActivity a = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Walks from the content root to the layout root and then to its first child, so the check
        // depends on the text view being first in the layout.
        ViewGroup page = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("测试页面", ((TextView) page.getChildAt(0)).getText().toString());
    }
}
