/*
 * Drives MyJPushReceiver by sending it the same broadcasts the push SDK sends, then checks what
 * each one causes: the socket message, the stored registration id, the screens started, the server
 * rows written and the dialogs shown. deliver builds the broadcast and drains the main looper so
 * the receiver has run before the test continues. custom wraps a JSON payload the way the backend
 * does (encrypted content inside a "data" string) and delivers it as a custom message. The test
 * server's tables in TestZlpApplication are both set up before a push and read afterwards to see
 * what the app sent. managerDialogOnOpening opens a room's detail screen and reports whether the
 * manager dialog is showing, so calling it twice checks that the notice appears only once.
 */
package com.seltevik.heyzhima.receivers;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.customviews.IosStyleDialog;
import com.seltevik.heyzhima.customviews.fkviews.FkHorizontalScrollTextView;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.services.SocketService;
import com.seltevik.heyzhima.ui.main.MainActivity;
import com.seltevik.heyzhima.ui.main.fragment.MineFragment;
import com.seltevik.heyzhima.ui.mine.DwellerDetailActivity;
import com.seltevik.heyzhima.ui.mine.MyMsgActivity;
import com.seltevik.heyzhima.ui.mine.NoticeMsgDetailActivity;
import com.seltevik.heyzhima.ui.others.call.NimCallActivity;
import com.seltevik.heyzhima.utils.jncryptor.DecodeEncodeUtil;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Push: the registration id reaching the socket, a door ring, a community notice, a tapped notification, a manager transfer. */
@RunWith(RobolectricTestRunner.class)
public class MyJPushReceiverTest {

    /** The push's extras as the backend sends them: {"data":"{\"content\":\"<encrypted JSON>\"}"}. */
    private static String extras(JSONObject content) throws Exception {
        // The content is encrypted with DecodeEncodeUtil, and the inner object is turned into a
        // string before it is placed under "data", so the receiver must parse the JSON twice.
        return new JSONObject().put("data", new JSONObject().put("content", DecodeEncodeUtil.jncryptorEncode(content)).toString()).toString();
    }

    /** JPush's broadcast of an event to the app's package: the manifest routes it to MyJPushReceiver. */
    private static void deliver(String event, String key, String value) {
        ZlpApplication app = ZlpApplication.getInstance();
        // setPackage limits the broadcast to this app's package, so the receiver declared in the
        // manifest picks it up. Without it, the intent would be implicit and could reach other
        // apps.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EVENT, event).putExtra(key, value));
        // Broadcasts are dispatched on the main looper, so idling it runs onReceive synchronously
        // before the caller looks at any effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends a custom message (ACTION_MESSAGE_RECEIVED) whose EXTRA_EXTRA holds the encrypted
     * wrapper built by extras.
     */
    private static void custom(JSONObject content) throws Exception {
        deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_EXTRA, extras(content));
    }

    /** The push SDK reaches the app's receivers and service through the manifest; the id it registers goes out on the socket. */
    @Test
    public void theRegistrationIdGoesOutOnTheSocket() throws Exception {
        PackageManager pm = ZlpApplication.getInstance().getPackageManager();
        // getReceiverInfo and getServiceInfo throw NameNotFoundException for a component the
        // manifest does not declare, so these two calls fail the test if either declaration is
        // missing.
        pm.getReceiverInfo(new ComponentName(ZlpApplication.getInstance(), MyWakedResultReceiver.class), 0);
        pm.getServiceInfo(new ComponentName(ZlpApplication.getInstance(), MyJiGuangService.class), 0);
        // The registration id arrives before login and before the socket service starts, so the
        // app has to keep it and send it later.
        deliver(JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.EXTRA_REGISTRATION_ID, "reg4711");
        TestSupport.login(TestSupport.OWNER);
        Robolectric.buildService(SocketService.class).create();
        // The socket frame must match this exact JSON text, including the key order.
        await(() -> TestZlpApplication.server.socket().received().contains("{\"action\":\"setJpushId\",\"jpush_id\":\"reg4711\"}"));
    }

    /** A vendor channel's token (command 10000) leaves the stored registration id as it was, not the vendor's number. */
    @Test
    public void aVendorTokenKeepsTheRegistrationId() {
        ZlpApplication app = ZlpApplication.getInstance();
        // init lets getRegistrationID return an id, which is then delivered as the registration
        // event so a stored value exists before the vendor token arrives.
        JPushInterface.init(app);
        deliver(JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.EXTRA_REGISTRATION_ID, JPushInterface.getRegistrationID(app));
        Bundle token = new Bundle();
        token.putString("token", "hw-token");
        token.putInt("platform", 2);
        // A command-result event with command 10000 and a bundle holding a vendor token and
        // platform 2; after it is handled, the stored id must still equal the SDK's id.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EVENT, JPushInterface.ACTION_COMMAND_RESULT)
                .putExtra(JPushInterface.EXTRA_CMD, 10000).putExtra(JPushInterface.EXTRA_CMD_EXTRA, token));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JPushInterface.getRegistrationID(app), CommonSpUtil.getJpushRegistrationId(app));
    }

    /** A pushed door ring (no type) opens the video call screen; answering reports it, and the door opens from the call. */
    @Test
    public void aPushedDoorRingOpensTheVideoCall() throws Exception {
        TestSupport.login(TestSupport.OWNER);
        // The payload has no "type" field, which is how a door ring differs from the typed pushes
        // in the later tests.
        JSONObject ring = new JSONObject().put("device_id", 2).put("device_name", "1栋1单元").put("device_appid", "door0002")
                .put("call_id", "push_ring_1").put("dweller_id", 1).put("users", new org.json.JSONArray().put(1).put(2))
                .put("timestamp", System.currentTimeMillis() / 1000).put("ring_timeout", 30);
        custom(ring);
        // The receiver starts activities from the application context, so the started intent is
        // read from the application's shadow and not from an activity.
        Intent call = shadowOf(ZlpApplication.getInstance()).getNextStartedActivity();
        assertEquals(NimCallActivity.class.getName(), call.getComponent().getClassName());
        NimCallActivity activity = Robolectric.buildActivity(NimCallActivity.class, call).setup().get();
        assertEquals("1栋1单元 呼叫您", ((TextView) activity.findViewById(R.id.tvDesc)).getText().toString());
        activity.findViewById(R.id.tvAnswer).performClick();
        // Answering is reported to the server asynchronously, so the test polls the calls table
        // until the row with this call_id is marked answered.
        await(() -> TestZlpApplication.server.state().table("calls").stream()
                .anyMatch(c -> "push_ring_1".equals(c.get("call_id").getAsString()) && "answered".equals(c.get("status").getAsString())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvOpenDoor).getVisibility());
        activity.findViewById(R.id.tvOpenDoor).performClick();
        // Opening the door closes the call screen. Waiting until it is finishing makes sure the
        // door_opens row has been written before it is read.
        await(activity::isFinishing);
        JsonObject open = TestZlpApplication.server.state().table("door_opens").get(0);
        assertEquals(2, open.get("device_id").getAsInt());
    }

    /** A community notice (type 1000) scrolls on the Mine tab; tapping its notification opens the notice. */
    @Test
    public void aNoticeShowsOnTheMineTabAndItsNotificationOpensIt() throws Exception {
        TestSupport.login(TestSupport.OWNER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(ZlpApplication.getInstance())).setup().get();
        main.findViewById(R.id.llMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up only after the tab click has been processed on the main
        // looper, because that is when the Mine tab's fragment is attached.
        Fragment mine = TestSupport.fragment(main, MineFragment.class);
        JSONObject notice = new JSONObject().put("type", 1000).put("notice_id", 1).put("notice_title", "停水通知");
        custom(notice);
        // The notice is pushed while the Mine tab is on screen, so the scrolling message row must
        // become visible and show the notice title.
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.trMsg).getVisibility());
        assertEquals("停水通知", ((FkHorizontalScrollTextView) mine.getView().findViewById(R.id.tvMsg)).getCurrentMsg().getShowContent());

        // A tapped notification uses type 106 with the same notice_id, while the message that
        // arrived earlier used type 1000.
        deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, extras(new JSONObject().put("type", 106).put("notice_id", 1)));
        Intent open = shadowOf(ZlpApplication.getInstance()).getNextStartedActivity();
        assertEquals(NoticeMsgDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("intent_msg_id", 0));
        // The receiver starts the activity from a non-activity context, which Android allows only
        // with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** Tapping the notification of a message-list push (type 110) opens the messages. */
    @Test
    public void aMessageListPushOpensTheMessages() throws Exception {
        TestSupport.login(TestSupport.OWNER);
        deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, extras(new JSONObject().put("type", 110)));
        Intent open = shadowOf(ZlpApplication.getInstance()).getNextStartedActivity();
        assertEquals(MyMsgActivity.class.getName(), open.getComponent().getClassName());
    }

    /** The owner handed room 1101 to member 2: the push (type 1001) is told to 2 once, when the room's members next open. */
    @Test
    public void becomingManagerIsToldOnceInTheRoom() throws Exception {
        // Only dweller 2 is marked as manager before that member logs in, so the room data the app
        // reads matches the handover in the push.
        for (JsonObject d : TestZlpApplication.server.state().table("dwellers")) {
            d.addProperty("is_manager", d.get("dweller_id").getAsInt() == 2 ? 1 : 0);
        }
        TestSupport.login("13800000002");
        custom(new JSONObject().put("type", 1001).put("comm_id", 1101));
        // The first opening shows the dialog. After it is dismissed, a second opening must not
        // show it again.
        assertTrue(managerDialogOnOpening());
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(managerDialogOnOpening());
    }

    /**
     * Returns true only if the most recent dialog is an IosStyleDialog that is still showing and
     * has the became-manager title. The isShowing check keeps the dialog dismissed after the first
     * opening from counting on the second.
     */
    private static boolean managerDialogOnOpening() {
        // blockingFirst waits for the first page (page 1, size 10) of the member's rooms and
        // asserts that the first room is the one named in the push (1101).
        DwellerInfo room = ApiBase.getInstance().getDwellersApi().myAllRooms(1, 10).blockingFirst().getData().get(0);
        assertEquals(1101, room.getCommId());
        DwellerDetailActivity detail = Robolectric.buildActivity(DwellerDetailActivity.class,
                DwellerDetailActivity.buildIntent(ZlpApplication.getInstance(), room, 2001)).setup().get();
        TextView members = detail.findViewById(R.id.tvMembers);
        // The members text fills in once the room's members have loaded. The looper is then idled
        // so a dialog posted after that load has been shown.
        await(() -> members.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof IosStyleDialog && d.isShowing()
                && detail.getString(R.string.you_had_became_manager_of_this_room).equals(((TextView) d.findViewById(R.id.tvTitle)).getText().toString());
    }
}
