/*
 * Measures and lays out FlowLayout at a fixed 100 px width with unbounded height. It checks that
 * children wrap onto a new row, and that a child added without layout params is still measured.
 */
package com.seltevik.heyzhima.ui.renting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    /** Tags that don't fit the width go on to the next row. */
    @Test
    public void wrapsChildrenOntoNextRow() {
        FlowLayout layout = new FlowLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            View tag = new View(RuntimeEnvironment.getApplication());
            // Each tag is 40x20 with zero margins. Two fit in 100 px (80), but a third would need
            // 120, so it must start a new row.
            tag.setLayoutParams(new ViewGroup.MarginLayoutParams(40, 20));
            layout.addView(tag);
        }
        // EXACTLY fixes the row width; UNSPECIFIED height lets the layout grow to as many rows as
        // it needs.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // layout() must follow measure(), because children get their top positions only during
        // layout.
        layout.layout(0, 0, 100, layout.getMeasuredHeight());

        assertEquals(layout.getChildAt(0).getTop(), layout.getChildAt(1).getTop());
        assertTrue(layout.getChildAt(2).getTop() > layout.getChildAt(0).getTop());
    }

    /** A tag added in code, without layout params, is measured like one from XML. */
    @Test
    public void aChildAddedWithoutParamsIsMeasured() {
        FlowLayout layout = new FlowLayout(RuntimeEnvironment.getApplication());
        TextView tag = new TextView(RuntimeEnvironment.getApplication());
        tag.setText("近地铁");
        // addView without params leaves the layout to supply defaults, and the test expects those
        // to let the TextView measure its text.
        layout.addView(tag);
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        assertTrue(tag.getMeasuredHeight() > 0);
        // With a single child in a single row, the layout is expected to be exactly as tall as
        // that child.
        assertEquals(tag.getMeasuredHeight(), layout.getMeasuredHeight());
    }
}
