/*
 * Drives the incoming door-call flow under Robolectric. ring() logs the owner in, starts
 * SocketService, has the backend in TestZlpApplication ring over the socket, and builds
 * PlatformCallActivity from the intent the app started. The other tests feed AppRingOut objects
 * straight into PlatformCallActivity and NimCallActivity intents. Each ring's age comes from its
 * timestamp in seconds, set against its ring timeout, so expiry is reached without real waiting.
 * Outcomes are read back from the backend's calls and door_opens tables.
 */
package com.seltevik.heyzhima.ui.others.call;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.AppRingOut;
import com.seltevik.heyzhima.services.SocketService;
import com.seltevik.heyzhima.utils.jpush.CustomMsgRouter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A door station rings the logged-in owner (socket or push): the call screens, answer, reject, hang-up, timeouts, opening the door. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    /** The owner logged in with the socket up; the seed's 1-1 door rings room 1101 (owner 1 and member 2). */
    private static PlatformCallActivity ring() {
        TestSupport.login(TestSupport.OWNER);
        Robolectric.buildService(SocketService.class).create();
        // The ring is sent only once a setJpushId message shows up in what the socket received, so
        // the service is listening before the door rings.
        await(() -> TestZlpApplication.server.socket().received().toString().contains("setJpushId"));
        TestZlpApplication.server.socket().ring(2, 1101);
        // Peeking waits without consuming the intent. The get below then removes it, so later
        // checks see only newer starts.
        await(() -> shadowOf(ZlpApplication.getInstance()).peekNextStartedActivity() != null);
        Intent call = shadowOf(ZlpApplication.getInstance()).getNextStartedActivity();
        assertEquals(PlatformCallActivity.class.getName(), call.getComponent().getClassName());
        PlatformCallActivity activity = Robolectric.buildActivity(PlatformCallActivity.class, call).setup().get();
        // The same name goes with device id 2 in the pushed ring of the last test.
        assertEquals("1栋1单元", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        return activity;
    }

    /**
     * Reads the first row of the backend's calls table. Each test here rings once, so that row is
     * the call under test.
     */
    private static JsonObject call() {
        return TestZlpApplication.server.state().table("calls").get(0);
    }

    @Test
    public void answeringReportsToTheBackendAndTheRemoteHangUpClosesTheScreen() {
        PlatformCallActivity activity = ring();
        activity.findViewById(R.id.tvAnswer).performClick();
        // The answer reaches the backend asynchronously, so its status is awaited. Event 0's
        // user_id 1 is the logged-in owner.
        await(() -> "answered".equals(call().get("status").getAsString()));
        assertEquals(1, call().getAsJsonArray("events").get(0).getAsJsonObject().get("user_id").getAsInt());
        assertFalse(activity.isFinishing());
        // The screen must stay open after answering and close only when the socket delivers a
        // hang-up for this call_id.
        TestZlpApplication.server.socket().hangUp(call().get("call_id").getAsString());
        await(activity::isFinishing);
    }

    /** Rejecting closes the screen and cancels the ring for the other callees only. */
    @Test
    public void rejectingCancelsForTheOthers() {
        PlatformCallActivity activity = ring();
        activity.findViewById(R.id.tvReject).performClick();
        // The screen finishes at once, before the backend has recorded anything.
        assertTrue(activity.isFinishing());
        await(() -> "ended".equals(call().get("status").getAsString()));
        JsonObject body = call().getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonObject("body");
        // Of the callees [1,2], only member 2 has the ring cancelled, because owner 1 is the one
        // who rejected it.
        assertEquals("[2]", body.get("user_ids").toString());
        assertEquals("[1,2]", body.get("users").toString());
    }

    /** A ring older than its timeout closes the call screen at once, and a pushed one opens nothing. */
    @Test
    public void aTimedOutRingIsDropped() {
        AppRingOut ring = new AppRingOut();
        ring.setDeviceName("东门");
        // 31 s old against a 30 s timeout: 31 > 30, so the ring has expired before the screen is
        // created.
        ring.setTimestamp(System.currentTimeMillis() / 1000 - 31);
        ring.setRingTimeout(30);
        PlatformCallActivity activity = Robolectric.buildActivity(PlatformCallActivity.class,
                PlatformCallActivity.buildIntent(ZlpApplication.getInstance(), ring)).setup().get();
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        // The router reports the expired push as handled (true), yet no activity is started for
        // it.
        assertTrue(CustomMsgRouter.toNimCall(new com.google.gson.Gson().toJson(ring)));
        assertNull(shadowOf(ZlpApplication.getInstance()).getNextStartedActivity());
    }

    /** A call screen started without its ring opens with no name instead of crashing. */
    @Test
    public void aRingWithoutItsDataStillOpens() {
        PlatformCallActivity activity = Robolectric.buildActivity(PlatformCallActivity.class,
                PlatformCallActivity.buildIntent(ZlpApplication.getInstance(), null)).setup().get();
        assertEquals("", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
    }

    /** The video call screen of a pushed ring hangs up by itself at the ring's timeout; opening the door unanswered cancels the ring. */
    @Test
    public void theVideoCallTimesOutOrOpensTheDoorUnanswered() {
        TestSupport.login(TestSupport.OWNER);
        AppRingOut ring = new AppRingOut();
        ring.setDeviceId(2);
        ring.setDeviceName("1栋1单元");
        ring.setDwellerId(1);
        ring.setCallId("push_ring_2");
        ring.setUsers(new int[]{1, 2});
        ring.setRingTimeout(30);
        // 20 s old with a 30 s timeout leaves 10 s. Advancing the looper's clock by 11 s passes
        // that limit.
        ring.setTimestamp(System.currentTimeMillis() / 1000 - 20);
        NimCallActivity late = Robolectric.buildActivity(NimCallActivity.class, NimCallActivity.buildCallIntent(ZlpApplication.getInstance(), ring)).setup().get();
        assertFalse(late.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(late.isFinishing());

        // A fresh timestamp gives the full 30 s, so this screen is still ringing when the door is
        // opened.
        ring.setTimestamp(System.currentTimeMillis() / 1000);
        NimCallActivity call = Robolectric.buildActivity(NimCallActivity.class, NimCallActivity.buildCallIntent(ZlpApplication.getInstance(), ring)).setup().get();
        call.findViewById(R.id.tvDirectOpenDoor).performClick();
        await(call::isFinishing);
        // The opened door is the ring's device id 2, and the call that ends is the ring's own call
        // id.
        assertEquals(2, TestZlpApplication.server.state().table("door_opens").get(0).get("device_id").getAsInt());
        await(() -> "ended".equals(call().get("status").getAsString()));
        assertEquals("push_ring_2", call().get("call_id").getAsString());
    }
}
