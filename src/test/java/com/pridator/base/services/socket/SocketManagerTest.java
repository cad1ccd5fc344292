package com.pridator.base.services.socket;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pridator.stubs.server.ConnsvrStubServer;
import com.zaltatro.socket.ConnectionLifecycleListener;
import com.zaltatro.socket.SocketConfig;
import com.zaltatro.socket.client.ClientSocketManager;
import com.zaltatro.socket.utils.LoginStatusUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The long connection's auth: a car that holds another key than the connection server's fails the auth, and the
 * connection is closed (SocketRouteTest has the car that logs in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocketManagerTest {

    private final ConnsvrStubServer connsvr = new ConnsvrStubServer();

    public SocketManagerTest() throws Exception {
    }

    @After
    public void tearDown() {
        ClientSocketManager.getInstance().close();
        ClientSocketManager.getInstance().setConnectionLifecycleListener(null);
        connsvr.stop();
    }

    @Test
    public void anAnswerWithTheWrongKeyFailsTheAuthAndClosesTheConnection() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        SocketConfig.instance().setAppContext(RuntimeEnvironment.getApplication()).setSn("ZD0000001").setChannelId("launcher")
                .setAuthPubKey(Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded()));
        connsvr.listen(0);
        CountDownLatch failed = new CountDownLatch(1);
        ClientSocketManager.getInstance().setConnectionLifecycleListener(new ConnectionLifecycleListener() {
            @Override
            public void onConnectFailure() {
                failed.countDown();
            }
        });

        ClientSocketManager.getInstance().start(connsvr.host(), connsvr.port());

        assertTrue(failed.await(10, TimeUnit.SECONDS));
        assertFalse(LoginStatusUtil.isLogin());
        assertFalse(ClientSocketManager.getInstance().isConnected());
        assertFalse(connsvr.isOnline("ZD0000001"));
    }
}
