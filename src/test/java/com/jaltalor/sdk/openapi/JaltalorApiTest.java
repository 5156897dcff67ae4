package com.jaltalor.sdk.openapi;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.jaltalor.sdk.JaltalorServiceListener;
import com.jaltalor.sdk.push.TianjiPushService;
import com.seltevik.heyzhima.base.TestZlpApplication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The push SDK as a host app uses it: init, the push login, and the long connection to the push server. */
@RunWith(RobolectricTestRunner.class)
public class JaltalorApiTest {

    @Test
    public void initConnectsThePushServiceOnce() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // what the host app's manifest carries for the SDK
        Bundle meta = new Bundle();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        meta.putString("JALTALOR_APP_ID", "app1");
        meta.putString("JALTALOR_PUSH_KEY", "key1");
        shadowOf(app).clearStartedServices();
        String[] id = new String[1];
        JaltalorApi.init(app, new JaltalorServiceConfig("u1", "", new JaltalorServiceListener() {
            @Override
            public void onSuccess(String url, String pushId, String token) {
                id[0] = pushId;
            }

            @Override
            public void onError(String msg, int type) {
                id[0] = "error " + msg;
            }
        }));
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(TianjiPushService.class.getName(), start.getComponent().getClassName());
        assertTrue(start.getBooleanExtra("startPush", false));
        assertEquals("push1", id[0]);
        // the system runs the service; the keep-alive's next start comes while it is connected
        ServiceController<TianjiPushService> service = Robolectric.buildService(TianjiPushService.class, start).create().startCommand(0, 1).startCommand(0, 2);
        List<JsonObject> connections = TestZlpApplication.server.state().table("push_connections");
        await(() -> !connections.isEmpty());
        Thread.sleep(200);
        assertEquals(1, connections.size());
        assertEquals("push1", connections.get(0).get("uid").getAsString());
        service.destroy();
    }
}
