/*
 * Covers the owner calling the property platform for room 1101 in zone 10. Both tests start with
 * callOut, which logs in, opens the call screen for that room and waits for the test server to
 * record the call, checking caller, room and zone. One test hangs up and expects the record to end
 * with a stopRingOut event. The other fires every registered NIM incoming-call observer and
 * expects this screen to close and NimCallActivity to open in its platform form.
 */
package com.seltevik.heyzhima.ui.mine;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.ui.others.call.NimCallActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Calling the property platform from the property service's call button (the owner's room 1101 in zone 10). */
@RunWith(RobolectricTestRunner.class)
public class AppCallPlatformActivityTest {

    private static AppCallPlatformActivity callOut() {
        // The DwellerInfo carries only zone and room ids; those are what the recorded call is
        // checked against below.
        TestSupport.login(TestSupport.OWNER);
        DwellerInfo room = new DwellerInfo();
        room.setZoneId(10);
        room.setCommId(1101);
        AppCallPlatformActivity a = Robolectric.buildActivity(AppCallPlatformActivity.class,
                AppCallPlatformActivity.buildIntent(ZlpApplication.getInstance(), room)).setup().get();
        // The call record is written by the server asynchronously, so the test polls until the
        // calls table is no longer empty.
        await(() -> !calls().isEmpty());
        // All checks read row 0, so this call must be the first record in the calls table.
        assertEquals(1, calls().get(0).get("from_user").getAsInt());
        assertEquals(1101, calls().get(0).get("comm_id").getAsInt());
        assertEquals(10, calls().get(0).get("zone_id").getAsInt());
        return a;
    }

    private static List<JsonObject> calls() {
        // Fetched afresh on each call, so every await above and below re-reads the table.
        return TestZlpApplication.server.state().table("calls");
    }

    /** Hanging up before the platform answers stops its ringing and closes the screen. */
    @Test
    public void hangingUpStopsThePlatformsRinging() {
        AppCallPlatformActivity a = callOut();
        // the call-out's loading dialog closes once its answer is in
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Reject finishes the activity at once, while ending the call on the server happens later;
        // hence isFinishing is asserted directly and the status is awaited.
        a.findViewById(R.id.ivReject).performClick();
        assertTrue(a.isFinishing());
        await(() -> "ended".equals(calls().get(0).get("status").getAsString()));
        // The hang-up request's body is read from the first entry of the call's events array, and
        // its stopRingOut flag must be Y.
        JsonObject body = calls().get(0).getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonObject("body");
        assertEquals("Y", body.get("stopRingOut").getAsString());
    }

    /** The platform calls back over NIM: the answer screen opens in its platform form and this one closes. */
    @Test
    @SuppressWarnings("unchecked")
    public void thePlatformsCallBackOpensTheAnswerScreen() throws Exception {
        AppCallPlatformActivity a = callOut();
        // The private observer list is reached by reflection so an incoming call can be handed
        // straight to whatever the screen registered.
        Field f = AVChatManager.class.getDeclaredField("mIncomingCallObservers");
        f.setAccessible(true);
        // Iterating a copy keeps the loop valid if an observer unregisters itself while handling
        // the event, which would otherwise risk a ConcurrentModificationException.
        for (Observer<AVChatData> o : new ArrayList<>((List<Observer<AVChatData>>) f.get(AVChatManager.getInstance()))) {
            o.onEvent(new AVChatData());
        }
        assertTrue(a.isFinishing());
        // The answer screen is started from the application context, so its intent is read from
        // the application's shadow, not from the activity's.
        Intent answer = shadowOf(ZlpApplication.getInstance()).getNextStartedActivity();
        assertEquals(NimCallActivity.class.getName(), answer.getComponent().getClassName());
        // The captured intent is used to build NimCallActivity, whose description must read 物业平台来电
        // and whose device-call row must be gone.
        NimCallActivity call = Robolectric.buildActivity(NimCallActivity.class, answer).setup().get();
        assertEquals("物业平台来电", ((TextView) call.findViewById(R.id.tvDesc)).getText().toString());
        assertEquals(View.GONE, call.findViewById(R.id.trDeviceCall).getVisibility());
        // The platform-form reject button must close the answer screen.
        call.findViewById(R.id.tvAppCallPlatformReject).performClick();
        assertTrue(call.isFinishing());
    }
}
