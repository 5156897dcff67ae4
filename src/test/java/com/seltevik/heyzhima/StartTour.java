package com.seltevik.heyzhima;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.ui.main.MainActivity;
import com.seltevik.heyzhima.ui.others.FirstGuideActivity;
import com.seltevik.heyzhima.ui.others.LoginActivity;
import com.seltevik.heyzhima.ui.others.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start command (README, "Start"): the app from its launcher as a new user goes, against the
 * backend stand-in that TestZlpApplication starts. LoginActivity logs in by phone and password here
 * (its code field is sent as the password); the SMS code that the stand-in issues is printed. Only the host's part is here: create, click,
 * type, idle, screenshot. Not part of the normal test run (by its name); run with
 * mvn -B test -Dtest=StartTour -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartTour {
    private static final String MOBILE = "13800000001";
    private static final String PASSWORD = "123456";
    private final File dir = new File(System.getProperty("screenshot.dir", "."), "target/screens");
    private int shots;

    @Test
    public void tour() throws Exception {
        dir.mkdirs();
        step("backend stand-in at " + TestZlpApplication.server.url() + ", application "
                + RuntimeEnvironment.getApplication().getClass().getSuperclass().getSimpleName());
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull("privacy dialog", privacy);
        shot(welcome.get(), privacy, "welcome-privacy");
        step("privacy policy: accept");
        privacy.findViewById(R.id.positive).performClick();
        idle();

        ActivityController<FirstGuideActivity> guide = follow(FirstGuideActivity.class);
        ViewPager pager = guide.get().findViewById(R.id.vpGuide);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            settle();
            shot(guide.get(), null, "guide-" + (page + 1));
        }
        step("guide: experience button on the last page");
        guide.get().findViewById(R.id.btnExperience).performClick();
        idle();

        ActivityController<MainActivity> main = follow(MainActivity.class);
        tabs(main.get(), "main");

        step("Mine: login");
        main.get().findViewById(R.id.tvLogin).performClick();
        idle();
        main.pause().stop();
        ActivityController<LoginActivity> login = follow(LoginActivity.class);
        LoginActivity l = login.get();
        ((EditText) l.findViewById(R.id.etPhone)).setText(MOBILE);
        step("login: phone " + MOBILE + ", get the SMS code");
        l.findViewById(R.id.tvCountDown).performClick();
        String code = waitFor(() -> TestZlpApplication.server.state().smsCode(MOBILE));
        step("login: the stand-in sent code " + code + "; this screen's login button sends the code field as the password");
        ((EditText) l.findViewById(R.id.etCheckCode)).setText(PASSWORD);
        shot(l, null, "login");
        step("login: the phone-state permission allowed, login");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        l.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> l.isFinishing() ? Boolean.TRUE : null);
        step("login: done, logged in as " + ZlpApplication.getInstance().getLoginInfo().getUserInfo().getMobile());
        assertTrue(ZlpApplication.getInstance().isLogin());
        login.pause().stop().destroy();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> after = follow(c);
            shot(after.get(), null, c.getSimpleName());
            after.pause().stop().destroy();
        }

        main.restart().resume();
        tabs(main.get(), "main-logged-in");
        step("end: " + shots + " screenshots in " + dir);
    }

    private void tabs(MainActivity main, String name) throws IOException {
        int[] tabs = {R.id.llKey, R.id.llFind, R.id.llMine};
        String[] names = {"key", "find", "mine"};
        for (int i = 0; i < tabs.length; i++) {
            step(name + ": tab " + names[i]);
            main.findViewById(tabs[i]).performClick();
            settle();
            shot(main, null, name + "-" + names[i]);
        }
    }

    /** The activity that the app started last of the given class, created as Android does. */
    private <T extends Activity> ActivityController<T> follow(Class<T> c) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && c.getName().equals(intent.getComponent().getClassName())) {
                step("-> " + c.getSimpleName());
                ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
                settle();
                return controller;
            }
            step("(also started: " + intent + ")");
        }
        throw new AssertionError("not started: " + c.getSimpleName());
    }

    private interface Check<T> {
        T get();
    }

    /** Idles the main looper until the check answers (network calls run on RxJava's io thread). */
    private static <T> T waitFor(Check<T> check) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            T value = check.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work (network, image loads) come back to the main looper, as time passes. */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void step(String s) {
        System.out.println("[start] " + s);
    }

    private void shot(Activity activity, Dialog dialog, String name) throws IOException {
        idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A device draws frames all along: the first one starts Fresco's fade-ins, which run their course.
        decor.draw(canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        bitmap.eraseColor(0);
        decor.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        step("screen " + activity.getClass().getSimpleName() + (dialog != null ? " + dialog" : "") + " -> " + file.getName());
    }
}
