package com.seltevik.heyzhima.ui.key.presenter;

import static com.seltevik.heyzhima.base.TestSupport.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.vpadapter.MainKeyListVpAdapter;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.customviews.OpenDoorFailDialog;
import com.seltevik.heyzhima.customviews.PwdTextView;
import com.seltevik.heyzhima.customviews.ScanCodePwdDialog;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.eventbusmsg.OpenDoorSuccessEvent;
import com.seltevik.heyzhima.services.SocketService;
import com.seltevik.heyzhima.ui.key.AllKeysActivity;
import com.seltevik.heyzhima.ui.main.MainActivity;
import com.seltevik.heyzhima.utils.OpenDoorPwdCalculator;
import com.seltevik.heyzhima.utils.jncryptor.DecodeEncodeUtil;
import com.seltevik.heyzhima.utils.qrcode.LoginScannerActivity;
import com.seltevik.heyzhima.utils.qrcode.SimpleScannerActivity;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Opening a door from the Key tab: the request, the socket's answer, the sounds and the failure dialogs. */
@RunWith(RobolectricTestRunner.class)
public class OpenDoorTest {
    private final List<Integer> played = new ArrayList<>();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void media() {
        for (int res : new int[]{R.raw.open_door_success, R.raw.open_door_failure}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + ZlpApplication.getInstance().getPackageName() + "/" + res),
                    new ShadowMediaPlayer.MediaInfo(300, 0));
        }
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(shadow));
    }

    private boolean played(int res) {
        for (ShadowMediaPlayer p : players) {
            if (p.getSourceResId() == res && p.getState() != ShadowMediaPlayer.State.IDLE) {
                return true;
            }
        }
        return false;
    }

    /** Logs the owner in, opens Main on the Key tab and returns the first key's page adapter once the keys are there. */
    private MainKeyListVpAdapter keyTab() {
        TestSupport.login(TestSupport.OWNER);
        // the system creates the service that ZlpApplication starts; it connects the logged-in user's socket
        Robolectric.buildService(SocketService.class).create();
        await(() -> TestZlpApplication.server.socket().received().toString().contains("login"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(ZlpApplication.getInstance())).setup().get();
        ViewPager pager = main.findViewById(R.id.vpKey);
        await(() -> pager.getAdapter().getCount() > 1 && ((MainKeyListVpAdapter) pager.getAdapter()).getItem(0).getView() != null);
        return (MainKeyListVpAdapter) pager.getAdapter();
    }

    private static List<JsonObject> doorOpens() {
        return TestZlpApplication.server.state().table("door_opens");
    }

    /** Taps the key, waits for its request to reach the server, lets the 8 s pass with no answer and returns the dialog shown then. */
    private static Dialog tapUnanswered(MainKeyListVpAdapter keys, int key, int opens) {
        keys.getItem(key).getView().findViewById(R.id.rlKey).performClick();
        await(() -> doorOpens().size() == opens);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void doorOpensAndPlaysTheSuccessSound() {
        MainKeyListVpAdapter keys = keyTab();
        DwellerKey key = keys.getKeyList().get(0);
        keys.getItem(0).getView().findViewById(R.id.rlKey).performClick();
        await(() -> played(R.raw.open_door_success));
        assertEquals(1, doorOpens().size());
        assertEquals(key.getDeviceId(), doorOpens().get(0).get("device_id").getAsInt());
        assertFalse(played(R.raw.open_door_failure));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(ShadowDialog.getLatestDialog() instanceof OpenDoorFailDialog);
    }

    /** After one door has opened, a second door, or the same one again, whose answer never comes fails after 8 s instead of showing as opened. */
    @Test
    public void aDoorWithNoAnswerAfterAnOpenedOneFails() throws InterruptedException {
        MainKeyListVpAdapter keys = keyTab();
        keys.getItem(0).getView().findViewById(R.id.rlKey).performClick();
        await(() -> played(R.raw.open_door_success));
        TestZlpApplication.server.socket().stop();
        players.clear();
        Dialog failed = tapUnanswered(keys, 1, 2);
        assertTrue(failed instanceof OpenDoorFailDialog);
        assertFalse(played(R.raw.open_door_success));
        // the opened key tapped again waits anew
        failed.dismiss();
        Dialog again = tapUnanswered(keys, 0, 3);
        assertTrue(again != failed && again instanceof OpenDoorFailDialog && again.isShowing());
    }

    /** The socket's success for a door that already failed, arriving late, does not make the next door show as opened. */
    @Test
    public void aLateSuccessDoesNotOpenTheNextDoor() throws InterruptedException {
        MainKeyListVpAdapter keys = keyTab();
        TestZlpApplication.server.socket().stop();
        Dialog failed = tapUnanswered(keys, 0, 1);
        assertTrue(failed instanceof OpenDoorFailDialog);
        failed.dismiss();
        EventBus.getDefault().postSticky(new OpenDoorSuccessEvent()); // the first door's answer, after its 8 s
        players.clear();
        Dialog next = tapUnanswered(keys, 1, 2);
        assertFalse(played(R.raw.open_door_success));
        assertTrue(next instanceof OpenDoorFailDialog);
    }

    /** With no answer on the socket within 8 s, the failure dialog shows the key's offline password (its left button scans a door's code). */
    @Test
    public void noAnswerShowsTheOfflinePassword() throws InterruptedException {
        MainKeyListVpAdapter keys = keyTab();
        TestZlpApplication.server.socket().stop();
        Dialog dialog = tapUnanswered(keys, 0, 1);
        assertTrue(dialog instanceof OpenDoorFailDialog && dialog.isShowing());
        assertEquals("扫码开门", ((TextView) dialog.findViewById(R.id.tvLeft)).getText().toString());
        assertEquals(OpenDoorPwdCalculator.generatePassword(keys.getKeyList().get(0).getDeviceId()),
                ((PwdTextView) dialog.findViewById(R.id.tvPwd)).getText());
        assertTrue(played(R.raw.open_door_failure));
    }

    /** A scanned device code whose device the user has a key for shows the code's password: a normal device's, then a simple device's (its native library's stand-in), each in a dialog wide enough for it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedCodeShowsThePassword() throws Exception {
        MainKeyListVpAdapter keys = keyTab();
        MainActivity main = (MainActivity) keys.getItem(0).getActivity();
        int deviceId = keys.getKeyList().get(0).getDeviceId();
        JSONObject code = new JSONObject().put("dev_id", deviceId).put("content", "135790");
        scan(main, "https://qr.example/open?action=pwd&content=" + URLEncoder.encode(DecodeEncodeUtil.jncryptorEncode(code), "UTF-8"));
        assertEquals("135790", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvPwd)).getText().toString());
        scan(main, "http://door.example.com/qr?device=" + deviceId + "&content=" + deviceId + ";654321");
        assertEquals("654321", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvPwd)).getText().toString());
    }

    private static void scan(MainActivity main, String qrInfo) {
        main.findViewById(R.id.llScan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SimpleScannerActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(LoginScannerActivity.INTENT_RESULT_QR_INFO, qrInfo));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ScanCodePwdDialog && dialog.isShowing());
        TextView pwd = dialog.findViewById(R.id.tvPwd);
        TextView title = (TextView) ((ViewGroup) pwd.getParent()).getChildAt(1);
        assertEquals(1, title.getLineCount()); // 开门密码 on one line, the whole password under it
        assertEquals(1, pwd.getLineCount());
    }

    /** All keys, from the Key tab: a tap on a key in the grid opens its door, and the screen closes 10 s later. */
    @Test
    public void allKeysGridOpensTheTappedDoor() {
        MainKeyListVpAdapter keys = keyTab();
        MainActivity main = (MainActivity) keys.getItem(0).getActivity();
        main.findViewById(R.id.llAllKeys).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AllKeysActivity.class.getName(), next.getComponent().getClassName());
        AllKeysActivity all = Robolectric.buildActivity(AllKeysActivity.class, next).setup().get();
        RecyclerView grid = all.findViewById(R.id.rvData);
        await(() -> grid.getChildCount() == keys.getKeyList().size());
        grid.getChildAt(1).findViewById(R.id.rlKey).performClick();
        await(() -> played(R.raw.open_door_success));
        assertEquals(keys.getKeyList().get(1).getDeviceId(), doorOpens().get(0).get("device_id").getAsInt());
        await(() -> TestZlpApplication.server.state().table("points").size() == 1); // the hey beans of an opened door
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(all.isFinishing());
    }

    /** An offline key sends nothing and shows the failure dialog at once. */
    @Test
    public void offlineKeyFailsWithoutARequest() {
        for (JsonObject d : TestZlpApplication.server.state().table("devices")) {
            d.addProperty("online", "N");
        }
        MainKeyListVpAdapter keys = keyTab();
        keys.getItem(0).getView().findViewById(R.id.rlKey).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OpenDoorFailDialog && dialog.isShowing());
        assertTrue(played(R.raw.open_door_failure));
        assertTrue(doorOpens().isEmpty());
    }
}
