package com.seltevik.heyzhima.ui.key;

import static com.seltevik.heyzhima.base.TestSupport.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.customviews.SelectKeyDialog;
import com.seltevik.heyzhima.ui.main.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Authorising keys to someone else, from the Key tab: room, keys, default period, then the auth code. */
@RunWith(RobolectricTestRunner.class)
public class KeyAuthActivityTest {

    private KeyAuthActivity openFromKeyTab() {
        TestSupport.login(TestSupport.OWNER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(ZlpApplication.getInstance())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.llKeyAuth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(KeyAuthActivity.class.getName(), next.getComponent().getClassName());
        KeyAuthActivity auth = Robolectric.buildActivity(KeyAuthActivity.class, next).setup().get();
        // the owner's only room is taken without asking
        await(() -> ((TextView) auth.findViewById(R.id.tvRoom)).length() > 0);
        return auth;
    }

    @Test
    public void noKeyCheckedSendsNothing() {
        KeyAuthActivity auth = openFromKeyTab();
        int before = TestZlpApplication.server.state().table("auth_codes").size();
        auth.findViewById(R.id.btnAuth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(auth.getString(R.string.please_select_key_need_auth), ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestZlpApplication.server.state().table("auth_codes").size());
    }
}
