package com.seltevik.heyzhima.base.api.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.seltevik.heyzhima.BuildConfig;
import com.seltevik.heyzhima.data.beans.LoginInfo;
import com.seltevik.heyzhima.data.beans.ZlpUser;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiBaseTest {

    @After
    public void clearServer() {
        System.clearProperty(ApiBase.PROPERTY_SERVER);
    }

    /** zlp.server 把 scheme://HOST/PATH 换成 ${zlp.server}HOST/PATH；未设置时用 BuildConfig 的地址。 */
    @Test
    public void serverSettingMapsBaseAddresses() {
        System.clearProperty(ApiBase.PROPERTY_SERVER);
        assertEquals(BuildConfig.API_BASE, ApiBase.serverUrl(BuildConfig.API_BASE));
        System.setProperty(ApiBase.PROPERTY_SERVER, "http://127.0.0.1:18080/");
        assertEquals("http://127.0.0.1:18080/service.doorapp.example/V3/", ApiBase.serverUrl(BuildConfig.API_BASE));
        assertEquals("http://127.0.0.1:18080/ad.doorapp.example/", ApiBase.serverUrl(BuildConfig.AD_API_BASE));
    }

    /** 请求带登录 token；服务器返回失败的 HttpResult 时，ProgressObserver 把 msg 提示给用户。 */
    @Test
    public void requestCarriesTokenAndFailedResultIsToasted() throws Exception {
        final List<String> requestLines = new ArrayList<>();
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread serverThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        requestLines.add(line);
                    }
                    byte[] body = "{\"code\":500,\"msg\":\"手机号未注册\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
                    OutputStream out = socket.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(body);
                    out.flush();
                } catch (Exception ignored) {
                }
            }
        });
        serverThread.start();

        Application app = RuntimeEnvironment.getApplication();
        System.setProperty(ApiBase.PROPERTY_SERVER, "http://127.0.0.1:" + server.getLocalPort() + "/");
        ApiBase.getInstance().init(app);
        LoginInfo info = new LoginInfo();
        info.setAccessToken("tok-9");
        LoginSpUtil.saveLoginInfo(app, info);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getUserApi().info(""), new ProgressObserver<ZlpUser>(activity) {
            @Override
            public void onNext(ZlpUser user) {
            }
        });
        serverThread.join(5000);
        server.close();
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("POST /service.doorapp.example/V3/User/info HTTP/1.1", requestLines.get(0));
        assertTrue(requestLines.contains(ApiBase.HEADER_TOKEN + ": tok-9"));
        assertEquals("手机号未注册", ShadowToast.getTextOfLatestToast());
    }
}
