/*
 * Tests H5Activity, the web screen a Find-tab news row opens. The tests call its WebView client,
 * JavaScript interfaces and download listener by hand through Robolectric's WebView shadow, which
 * does not invoke those callbacks itself. news() returns a screen whose last loaded URL is served
 * by the backend in TestZlpApplication. page() fetches that HTML, and links() pulls out its hrefs,
 * which the tests index by position: 0 dial, 1 pay, 2 real-name, 3 login, 4 close. Results are
 * read back as started intents, the last evaluated JavaScript, toasts, dialogs and toolbar state.
 */
package com.seltevik.heyzhima.ui.others.web;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static com.seltevik.heyzhima.ui.find.FindTest.follow;
import static com.seltevik.heyzhima.ui.find.FindTest.list;
import static com.seltevik.heyzhima.ui.find.FindTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.ui.main.MainActivity;
import com.seltevik.heyzhima.ui.mine.RealNameActivity;
import com.seltevik.heyzhima.eventbusmsg.LoginSuccessEvent;
import com.seltevik.heyzhima.ui.others.LoginActivity;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wt.load.container.core.WTLoadContainerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 网页：发现页资讯打开的页面（后端替身提供），页面调用的 token、导航栏、分享，拦截的 tel/支付/实名/登录/关闭链接。 */
@RunWith(RobolectricTestRunner.class)
public class H5Test {

    /** 发现页资讯第一条打开的网页 */
    static H5Activity news() {
        // Opens MainActivity directly on the Find tab and clicks the first news row. follow then
        // builds the H5Activity that the click started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(ZlpApplication.getInstance(), MainActivity.TAB_FIND)).setup().get();
        row(list(main, R.id.news_recycle, 2), 0).performClick();
        return follow(main, H5Activity.class);
    }

    static WebView web(H5Activity a) {
        return a.findViewById(R.id.webview);
    }

    static String page(H5Activity a) throws Exception {
        // Fetches the page over HTTP from the last loaded URL, so after a loadUrl elsewhere it
        // reads that other page instead. The \A delimiter makes next() return the whole stream as
        // one token. An empty body makes next() throw NoSuchElementException.
        try (InputStream in = new URL(shadowOf(web(a)).getLastLoadedUrl()).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** 页面里的链接，按出现顺序 */
    static List<String> links(String html) {
        List<String> l = new ArrayList<>();
        // Only double-quoted href values match. The list keeps page order, which the tests index
        // into.
        Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        while (m.find()) l.add(m.group(1));
        return l;
    }

    /** 页面点了链接：WebView 先问 client 是否拦截 */
    static boolean click(H5Activity a, String url) {
        // True means the client took the URL itself, so the WebView would not load it. The idle
        // lets any work the client posted run before the caller checks.
        boolean taken = shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), url);
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }

    /** 主页面开始加载：WebView 把最后加载的地址告诉 client */
    static void started(H5Activity a) {
        // The page start is reported by hand with the last loaded URL. The token handler's answer
        // depends on that URL's host.
        shadowOf(web(a)).getWebViewClient().onPageStarted(web(a), shadowOf(web(a)).getLastLoadedUrl(), null);
    }

    /**
     * Calls the navBarConfig JavaScript interface directly, then idles the main looper so the
     * toolbar changes it posts take effect.
     */
    static void postNavBar(H5Activity a, String json) {
        ((NavBarConfig) shadowOf(web(a)).getJavascriptInterface("navBarConfig")).postMessage(json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Toolbar toolbar(H5Activity a) {
        return a.findViewById(R.id.toolbar);
    }

    static void menu(H5Activity a) {
        // Every toolbar button in these tests is the single R.id.share item. What it does changes
        // with the last nav-bar message.
        toolbar(a).getMenu().performIdentifierAction(R.id.share, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String js(H5Activity a) {
        // Null until some JavaScript has been evaluated on this WebView.
        return shadowOf(web(a)).getLastEvaluatedJavascript();
    }

    @Test
    public void aNewsItemOpensItsPageFromTheStandIn() throws Exception {
        H5Activity a = news();
        // The first news row leads to news/1 on the backend's URL. The toolbar starts with that
        // page's title.
        assertEquals(TestZlpApplication.server.url() + "news/1", shadowOf(web(a)).getLastLoadedUrl());
        assertEquals("社区垃圾分类指南", toolbar(a).getTitle().toString());
        assertTrue(page(a).contains("<h1>社区垃圾分类指南</h1>"));
        assertTrue(shadowOf(web(a)).getWebChromeClient() instanceof ZlpChromeClient);
        shadowOf(web(a)).performSuccessfulPageLoadClientCallbacks();
        // The WebView's container becomes visible only after the load callbacks report success.
        assertEquals(View.VISIBLE, ((View) web(a).getParent()).getVisibility());
    }

    @Test
    public void thePageReadsTheUsersToken() {
        String token = TestSupport.login(TestSupport.OWNER).getAccessToken();
        H5Activity a = news();
        started(a);
        // For a page on the backend's host, the handler returns the token wrapped in JSON.
        assertEquals("{\"token\":\"" + token + "\"}", ((TokenHandler) shadowOf(web(a)).getJavascriptInterface("userInfoHandler")).getUserInfo());
    }

    @Test
    public void aPageFromAnotherHostGetsNoToken() throws Exception {
        TestSupport.login(TestSupport.OWNER);
        H5Activity a = news();
        // The link is taken before the loadUrl below, because page() reads whatever URL was loaded
        // last.
        String loginLink = links(page(a)).get(3);
        web(a).loadUrl("https://other.example/x");
        started(a);
        // A foreign host gets the string false, the same answer a logged-out user gets.
        assertEquals("false", ((TokenHandler) shadowOf(web(a)).getJavascriptInterface("userInfoHandler")).getUserInfo());
        assertTrue(click(a, loginLink));
        EventBus.getDefault().post(new LoginSuccessEvent()); // what a login from that link sends
        // Even after a login event, the foreign page receives no JavaScript call, so nothing has
        // been evaluated.
        assertNull(js(a));
    }

    @Test
    public void theNavBarTakesThePagesTitleAndTelButtonThenMapAndCustomButtons() throws Exception {
        H5Activity a = news();
        String html = page(a);
        // The offset 13 skips the postMessage(' prefix. That leaves the JSON the page's own script
        // posts, up to the closing ');</script>.
        postNavBar(a, html.substring(html.indexOf("postMessage('") + 13, html.indexOf("');</script>")));
        assertEquals("社区垃圾分类指南", toolbar(a).getTitle().toString());
        assertEquals("电话", toolbar(a).getMenu().findItem(R.id.share).getTitle().toString());
        menu(a);
        // The tel button first shows the number in a dialog. Only the dialog's confirm starts the
        // dial intent.
        assertEquals("0755-86000000", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        assertEquals("tel:0755-86000000", shadowOf(a).getNextStartedActivity().getDataString());

        // Type 2 turns the button into a map. Latitude, longitude and destination become a
        // geo:lat,lng?q=destination URI.
        postNavBar(a, "{\"title\":\"活动地点\",\"type\":2,\"latitude\":22.5,\"longitude\":113.9,\"destination\":\"社区广场\"}");
        assertEquals("活动地点", toolbar(a).getTitle().toString());
        menu(a);
        assertEquals("geo:22.5,113.9?q=社区广场", shadowOf(a).getNextStartedActivity().getData().toString());

        // Type 3 names the button after name and, on a tap, evaluates fn as a javascript: URL.
        postNavBar(a, "{\"type\":3,\"name\":\"报名\",\"fn\":\"signUp()\"}");
        assertEquals("报名", toolbar(a).getMenu().findItem(R.id.share).getTitle().toString());
        menu(a);
        assertEquals("javascript:signUp()", js(a));
    }

    @Test
    public void theShareButtonAsksForStorageThenOpensTheBoardWithThePage() {
        H5Activity a = news();
        assertEquals("分享", toolbar(a).getMenu().findItem(R.id.share).getTitle().toString());
        menu(a);
        // Without storage permissions, the first tap only requests them and opens no share board.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        assertNull(ShareAction.board);
        shadowOf(ZlpApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu(a);
        // Choosing a platform on the board shares the page's own URL and its title.
        ShareAction.board.onclick(null, SHARE_MEDIA.WEIXIN);
        assertEquals(shadowOf(web(a)).getLastLoadedUrl(), ShareAction.shared.url);
        assertEquals("社区垃圾分类指南", ShareAction.shared.title);
    }

    @Test
    public void thePagesLinksDialPayUnpaidAndClose() throws Exception {
        H5Activity a = news();
        List<String> links = links(page(a));
        // The tel link is intercepted and turned into an ACTION_VIEW intent on the same tel: URI.
        assertTrue(click(a, links.get(0)));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:0755-86000000", dial.getDataString());

        assertTrue(click(a, links.get(1)));
        // The pay link ends in a failure toast and a PAY_CALLBACK_FAIL(false) call into the page.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:PAY_CALLBACK_FAIL(false)", js(a));

        // A download is handed to another app as a view intent on the file's URL, not fetched by
        // the WebView.
        shadowOf(web(a)).getDownloadListener().onDownloadStart(TestZlpApplication.server.url() + "files/app.apk", "", "", "", 0);
        assertEquals(TestZlpApplication.server.url() + "files/app.apk", shadowOf(a).getNextStartedActivity().getDataString());
        // A different page on the same host is not intercepted, so the WebView loads it itself.
        assertFalse(click(a, TestZlpApplication.server.url() + "news/2"));
        assertTrue(click(a, links.get(4)));
        assertTrue(a.isFinishing());
    }

    @Test
    public void thePagesRealNameLinkOpensTheAuthAndTheDoneAuthReloadsThePage() throws Exception {
        TestSupport.login(TestSupport.OWNER);
        H5Activity a = news();
        // The real-name link starts RealNameActivity, which the test builds from the started
        // intent.
        assertTrue(click(a, links(page(a)).get(2)));
        RealNameActivity auth = Robolectric.buildActivity(RealNameActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) auth.findViewById(R.id.etName)).setText("张三");
        ((EditText) auth.findViewById(R.id.etIdCard)).setText("44030519900101123X");
        auth.findViewById(R.id.btnSure).performClick();
        // Submitting the form completes asynchronously and ends with the page's realnameRload()
        // being called.
        await(() -> "javascript:realnameRload()".equals(js(a)));
    }

    @Test
    public void loggedOutThePagesLoginLinkLogsInAndHandsItTheToken() throws Exception {
        shadowOf(ZlpApplication.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        H5Activity a = news();
        // Logged out, even a page on the backend's host gets false.
        started(a);
        assertEquals("false", ((TokenHandler) shadowOf(web(a)).getJavascriptInterface("userInfoHandler")).getUserInfo());
        assertTrue(click(a, links(page(a)).get(3)));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(TestSupport.OWNER);
        ((EditText) login.findViewById(R.id.etCheckCode)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        // Once the login is stored, the page is handed the new access token through getToken.
        await(() -> LoginSpUtil.getLoginInfo(a) != null);
        assertEquals("javascript:getToken('" + LoginSpUtil.getLoginInfo(a).getAccessToken() + "')", js(a));
    }

    /** 导航栏：未知按钮类型按分享（开分享面板），颜色 "r,g,b,a" 或白色；微信支付同样未付；加载出错显示错误页，点它重载；返回（导航栏或返回键）先退网页历史，开屏广告来的回主页 */
    @Test
    public void navBarFallbacksPayFailureLoadErrorAndBack() {
        H5Activity a = news();
        // A tel message followed by a type 7 message. Type 7 is not a button type handled here, so
        // the button falls back to share.
        postNavBar(a, "{\"type\":1,\"tel\":\"0755-86000000\"}");
        postNavBar(a, "{\"type\":7,\"color\":\"255,0,0,0.5\"}");
        assertEquals("分享", toolbar(a).getMenu().findItem(R.id.share).getTitle().toString());
        // board is static and may still hold a board from an earlier tap. Clearing it lets
        // assertNotNull prove that this tap opened one.
        ShareAction.board = null;
        shadowOf(ZlpApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu(a);
        assertNotNull(ShareAction.board);
        // Parsing r,g,b,a with alpha 0.5 gives 0.5 × 255 = 127.5, which becomes 127, so the colour
        // is argb(127,255,0,0).
        assertEquals(Color.argb(127, 255, 0, 0), ((ColorDrawable) toolbar(a).getBackground()).getColor());
        // A colour not in r,g,b,a form, such as red, leaves the toolbar white.
        postNavBar(a, "{\"color\":\"red\"}");
        assertEquals(Color.WHITE, ((ColorDrawable) toolbar(a).getBackground()).getColor());

        // A pay URL of another payment type fails the same way as the page's pay link.
        assertTrue(click(a, "heyzhima://pay?type=weixin&appid=wx1&prepayid=p1&sign=s"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:PAY_CALLBACK_FAIL(false)", js(a));

        WTLoadContainerView container = a.findViewById(R.id.loadContainer);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP. The container then shows its fourth child, the
        // error view, and tapping it reloads exactly once.
        shadowOf(web(a)).getWebViewClient().onReceivedError(web(a), -2, "", shadowOf(web(a)).getLastLoadedUrl());
        View error = container.getChildAt(3);
        assertEquals(View.VISIBLE, error.getVisibility());
        error.performClick();
        assertEquals(1, shadowOf(web(a)).getReloadInvocations());

        shadowOf(web(a)).setCanGoBack(true);
        // The toolbar's navigation button has no id of its own, so every ImageButton child is
        // clicked.
        for (int i = 0; i < toolbar(a).getChildCount(); i++) {
            if (toolbar(a).getChildAt(i) instanceof ImageButton) toolbar(a).getChildAt(i).performClick();
        }
        // With history available, back moves the WebView back one step and keeps the screen open.
        assertEquals(1, shadowOf(web(a)).getGoBackInvocations());
        assertFalse(a.isFinishing());
        shadowOf(web(a)).setCanGoBack(false);
        // With no history left, the back key finishes the screen.
        a.onBackPressed();
        assertTrue(a.isFinishing());

        // A screen built with 1001 as its last argument goes back by starting MainActivity with
        // FLAG_ACTIVITY_CLEAR_TASK set.
        H5Activity ad = Robolectric.buildActivity(H5Activity.class, H5Activity.buildIntent(a, TestZlpApplication.server.url() + "ad/1", "", 1001)).setup().get();
        ad.onBackPressed();
        Intent main = shadowOf(ad).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
