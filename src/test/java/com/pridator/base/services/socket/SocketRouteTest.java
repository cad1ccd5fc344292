package com.pridator.base.services.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pridator.module.common.MogoApisHandler;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.service.connection.IMogoSocketManager;
import com.pridator.stubs.server.ConnsvrStubServer;
import com.pridator.testing.MainThreadWait;
import com.pridator.testing.WithStandInServer;
import com.zaltatro.socket.SocketConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The long connection as the program starts it (route /socket/manager, the app's socket settings): the car asks the
 * stand-in for its connection server, logs in there, and a push reaches the listener of its type and is ACKed (one
 * whose content is no message of that type is dropped).
 */
@RunWith(RobolectricTestRunner.class)
public class SocketRouteTest extends WithStandInServer {

    private static final String SN = "SNCAR0601";
    private ConnsvrStubServer connsvr;
    private IMogoSocketManager socket;

    public static class RoadEvent {
        String name;
    }

    @Before
    public void setUp() throws Exception {
        connsvr = server.connsvr();
        ShadowSystemProperties.override("zhidao.serial", SN);
        // The car's own serial; the SDK's built-in key is not a usable one, so the car holds the stand-in's key.
        SocketConfig.instance().setSn(null).setAuthPubKey(connsvr.authPublicKey());
        Application app = RuntimeEnvironment.getApplication();
        // The route's first use starts the connection (ARouter inits the provider); the provider stays for the
        // process, so a later test starts it again as the provider's init does (a second start is ignored).
        socket = MogoApisHandler.getInstance().getApis().getSocketManagerApi(app);
        socket.init(app);
    }

    @After
    public void tearDown() {
        socket.stopSocket();
    }

    @Test
    public void theCarLogsInToItsConnectionServerAndAPushReachesTheListenerOfItsTypeAndIsAcked() throws Exception {
        List<RoadEvent> received = new CopyOnWriteArrayList<>();
        socket.registerOnMessageListener(401013, new IMogoOnMessageListener<RoadEvent>() {
            @Override
            public void onMsgReceived(RoadEvent msg) {
                received.add(msg);
            }

            @Override
            public Class<RoadEvent> target() {
                return RoadEvent.class;
            }
        });
        waitFor(socket::isConnected);
        assertTrue(connsvr.isOnline(SN));

        long notJson = connsvr.push(SN, 401013, "closure");
        long msgId = connsvr.push(SN, 401013, "{\"name\":\"closure\"}");

        waitFor(() -> !received.isEmpty() && connsvr.acked(notJson) && connsvr.acked(msgId));
        assertEquals(1, received.size());
        assertEquals("closure", received.get(0).name);
    }

    @Test
    public void aCarTheServerDroppedAsksForItsServerAgainAndLogsInAgain() throws Exception {
        waitFor(socket::isConnected);

        connsvr.drop(SN);
        waitFor(() -> !socket.isConnected());
        // The retry is posted on the main thread 1 to 7 s after the client hears of the loss: waitFor runs the main
        // looper's clock on while it waits.
        waitFor(socket::isConnected);
        assertTrue(connsvr.isOnline(SN));
    }

    private static void waitFor(BooleanSupplier condition) {
        assertTrue(MainThreadWait.runUntil(condition, 100, 10_000));
    }
}
