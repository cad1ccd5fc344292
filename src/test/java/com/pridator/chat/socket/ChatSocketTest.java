package com.pridator.chat.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.amap.api.navi.AMapNaviView;
import com.google.gson.JsonObject;
import com.pridator.chat.R;
import com.pridator.chat.gme.GMEHelper;
import com.pridator.chat.net.ChatApiModel;
import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.map.mapview.AMapNaviViewHandler;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.service.chat.ChatInfo;
import com.pridator.service.chat.IChatProvider;
import com.pridator.testing.ChatCar;
import com.pridator.testing.MainThreadWait;
import com.pridator.testing.WithStandInServer;
import com.pridator.utils.PreferencesUtils;
import com.pridator.utils.SignUtil;
import com.pridator.utils.network.utils.GsonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The chat's IM socket, as the program opens it (initChat), against the stand-in chat server through the API setting. */
@RunWith(RobolectricTestRunner.class)
public class ChatSocketTest extends WithStandInServer {

    private static final String THIS_CAR = "SNCHAT0001";
    private static final String OTHER_CAR = "SNCHAT0002";

    private Activity activity;
    private AMapNaviView mapView;
    private IChatProvider chat;
    private ChatCar other;

    @Before
    public void setUp() throws Exception {
        ShadowSystemProperties.override("zhidao.serial", THIS_CAR);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextHolderUtil.holdContext(activity); // as MainActivity does
        PreferencesUtils.instance().init(activity.getApplication());
        mapView = new AMapNaviView(activity); // the other driver's marker goes on the map
        mapView.layout(0, 0, 1280, 720);
        mapView.onCreate(null);
        ((AMapNaviViewHandler) MogoApisHandler.getInstance().getApis().getMapServiceApi().getMapUIController())
                .init(mapView);
        chat = MogoApisHandler.getInstance().getApis().getChatApi();
        chat.initChat();
        // the handshake is answered with this car's GME user
        waitFor(() -> server.chatSocket().isOnline(THIS_CAR) && PreferencesUtils.instance().getLocalUserId() > 0);
    }

    @After
    public void tearDown() throws Exception {
        chat.unInitChat();
        if (other != null) {
            other.closeBlocking();
        }
        mapView.onDestroy();
        AMapNaviViewHandler.getInstance().release();
    }

    @Test
    public void callFromAnotherCarRingsHereAndTheAnswerTakesThatCarIntoTheRoom() throws Exception {
        other = new ChatCar(OTHER_CAR);
        assertEquals(0, other.next().get("msgType").getAsInt());

        // the other car calls this one, as its UserDialog does (ChatProvider.requestCall)
        ChatInfo call = new ChatInfo();
        call.setType(0);
        call.setSnSender(OTHER_CAR);
        call.setSnReceiver(THIS_CAR);
        call.setNickName("Bob");
        Map<String, String> params = new HashMap<>();
        params.put("data", GsonUtil.jsonFromObject(call));
        params.put("sig", SignUtil.createSign(params));
        new ChatApiModel().requestCall(params);

        waitFor(() -> lastWindow() != null && lastWindow().findViewById(R.id.tvBigAnswer) != null);
        waitFor(() -> !PreferencesUtils.instance().getUserInfo().isEmpty()); // answering needs this car's user
        lastWindow().findViewById(R.id.tvBigAnswer).performClick();

        JsonObject agreed = other.next();
        assertEquals(-1, agreed.get("msgType").getAsInt());
        assertEquals(1, agreed.get("status").getAsInt());
        assertEquals(THIS_CAR, agreed.get("snSender").getAsString());
        int roomId = agreed.get("roomId").getAsInt();
        waitFor(chat::isRoomEntered);
        assertEquals(String.valueOf(roomId), GMEHelper.INSTANCE.getRoomId());
    }

    @Test
    public void heartbeatNamingARoomTheServerHasNotLeavesThatRoom() {
        // no beat while the room is set up: a beat from initChat's timer could already name room 77
        SocketProxy.getInstance().stopHeartBeat();
        // this car believes it is still in a call in room 77, which the server does not hold (ended meanwhile)
        PreferencesUtils.instance().setChatMessage("{\"msgType\":-1,\"status\":1,\"type\":0,\"roomId\":77,"
                + "\"snSender\":\"" + OTHER_CAR + "\",\"snReceiver\":\"" + THIS_CAR + "\"}");
        GMEHelper.INSTANCE.enterRoom("77");
        PreferencesUtils.instance().setChatRoomId(77);
        waitFor(chat::isRoomEntered);

        SocketProxy.getInstance().startHeartBeat(); // the next beat now, not in 10 s

        // should that beat be lost, the timer beats again 10 s later
        assertTrue("timed out", MainThreadWait.runUntil(() -> !chat.isRoomEntered(), 40, 25_000));
    }

    /** Runs the main looper (GME polls, socket messages handed to it) until DONE, at most 10 s. */
    private static void waitFor(BooleanSupplier done) {
        assertTrue("timed out", MainThreadWait.runUntil(done, 40, 10_000));
    }

    private View lastWindow() {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE)))
                .getViews();
        return views.isEmpty() ? null : views.get(views.size() - 1);
    }
}
