package com.pridator.chat.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.amap.api.navi.AMapNaviView;
import com.pridator.chat.R;
import com.pridator.chat.gme.GMEHelper;
import com.pridator.chat.presenter.ChatDispatchMsg;
import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.map.mapview.AMapNaviViewHandler;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.service.chat.IChatProvider;
import com.pridator.testing.WithStandInServer;
import com.pridator.utils.PreferencesUtils;
import com.tencent.TMG.ITMGAudioCtrl;
import com.tencent.TMG.ITMGContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/** The chat module as the program reaches it ("/chat/api"): an incoming call, answered, enters the GME room. */
@RunWith(RobolectricTestRunner.class)
public class ChatProviderTest extends WithStandInServer {

    private Activity activity;
    private IChatProvider chat;
    private AMapNaviView mapView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextHolderUtil.holdContext(activity); // as MainActivity does
        PreferencesUtils.instance().init(activity.getApplication());
        PreferencesUtils.instance().setUserInfo("{\"userId\":\"10002\",\"nickName\":\"me\"}");
        // the map as MapFragment shows it: the other driver's marker goes on it
        mapView = new AMapNaviView(activity);
        mapView.layout(0, 0, 1280, 720);
        mapView.onCreate(null);
        ((AMapNaviViewHandler) MogoApisHandler.getInstance().getApis().getMapServiceApi().getMapUIController())
                .init(mapView);
        chat = MogoApisHandler.getInstance().getApis().getChatApi();
        chat.initChat();
    }

    @After
    public void tearDown() {
        chat.unInitChat();
        mapView.onDestroy();
        AMapNaviViewHandler.getInstance().release();
    }

    @Test
    public void answeredCallEntersRoomWithMicAndSpeakerOn() {
        // what the IM socket hands on: the init message with this car's GME user, then a call
        ChatDispatchMsg.handleMessage("{\"msgType\":0,\"localUserId\":10001}");
        ChatDispatchMsg.handleMessage("{\"msgType\":-1,\"status\":0,\"type\":0,\"roomId\":4321,"
                + "\"nickName\":\"Bob\",\"snSender\":\"SN-BOB\"}");
        View window = lastWindow();
        window.findViewById(R.id.tvBigAnswer).performClick();
        assertFalse(chat.isRoomEntered()); // GME reports the room at its next poll
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertTrue(chat.isRoomEntered());
        assertEquals("4321", GMEHelper.INSTANCE.getRoomId());
        ITMGAudioCtrl audio = ITMGContext.GetInstance(activity).GetAudioCtrl();
        assertEquals(1, audio.GetMicState());
        assertEquals(200, audio.GetMicVolume());
        assertEquals(1, audio.GetSpeakerState());
        assertEquals(200, audio.GetSpeakerVolume());
        assertFalse(lastWindow() == window); // the call window is gone
    }

    @Test
    public void roomEndedMessageLeavesOnlyTheRoomItNames() {
        ChatDispatchMsg.handleMessage("{\"msgType\":0,\"localUserId\":10001}");
        GMEHelper.INSTANCE.enterRoom("77");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(chat.isRoomEntered());

        ChatDispatchMsg.handleMessage("{\"status\":5,\"roomId\":78,\"tips\":\"通话已结束\"}");
        assertTrue(chat.isRoomEntered());
        ChatDispatchMsg.handleMessage("{\"status\":5,\"roomId\":77,\"tips\":\"通话已结束\"}");
        assertFalse(chat.isRoomEntered());
    }

    private View lastWindow() {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE)))
                .getViews();
        return views.isEmpty() ? null : views.get(views.size() - 1);
    }
}
