package com.seltevik.heyzhima.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.data.api.UserApi;
import com.seltevik.heyzhima.data.beans.LoginInfo;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import java.util.function.BooleanSupplier;

/** What the screen tests share: a user logged in the way LoginPresenter does it, against the stand-in. */
public final class TestSupport {
    /** The seed's owner, room manager and building manager. */
    public static final String OWNER = "13800000001";

    private TestSupport() {
    }

    /** An SMS code from the stand-in, then login; the login stored as the app stores it. */
    public static LoginInfo login(String mobile) {
        UserApi api = ApiBase.getInstance().getUserApi();
        api.getCheckCode(mobile).blockingFirst();
        String code = TestZlpApplication.server.state().smsCode(mobile);
        LoginInfo info = api.login("robolectric", mobile, code, "android", "").blockingFirst().getData();
        LoginSpUtil.saveLoginInfo(ZlpApplication.getInstance(), info);
        return info;
    }

    /** Idles the main looper until done holds (network replies come on RxJava's io thread), 300 x 20 ms at most. */
    public static void await(BooleanSupplier done) {
        boolean held = false;
        for (int i = 0; i < 300 && !(held = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", held);
    }

    public static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
