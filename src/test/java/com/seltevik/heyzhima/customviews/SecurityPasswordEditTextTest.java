/*
 * Checks the order and payload of the events that SecurityPasswordEditText sends to its completion
 * listener as digits are typed one at a time and one is then deleted.
 */
package com.seltevik.heyzhima.customviews;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SecurityPasswordEditTextTest {

    /** The listener hears "complete" only at the sixth digit, and "incomplete" again after a delete. */
    @Test
    public void tellsListenerWhenSixDigitsAreIn() {
        SecurityPasswordEditText editText = new SecurityPasswordEditText(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        editText.setSecurityEditCompleListener(new SecurityPasswordEditText.SecurityEditCompleListener() {
            @Override
            public void onNumCompleted(String str) {
                events.add("complete:" + str);
            }

            @Override
            public void unCompleted(String str) {
                events.add("incomplete:" + str);
            }
        });
        // Appending one character per call fires the listener once for each change, so the event
        // list records every step from one digit to seven.
        for (char c : "1234567".toCharArray()) {
            editText.append(String.valueOf(c));
        }
        // Removes the character at index 5, the sixth digit, so the field drops below six digits
        // again.
        editText.getText().delete(5, 6);

        // Indices 0 to 4 are the five incomplete events for "1" to "12345"; the sixth digit makes
        // index 5 the first complete event.
        assertEquals("incomplete:12345", events.get(4));
        assertEquals("complete:123456", events.get(5));
        assertEquals("incomplete:12345", events.get(events.size() - 1));
        // Seven events in all means the seventh append reported nothing and the delete added the
        // last event; "12345" in that event shows the seventh digit was not kept.
        assertEquals(7, events.size());
    }
}
