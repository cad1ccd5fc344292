package com.zaltatro.mogo.module.left.panel.view;

import static com.zaltatro.mogo.module.left.panel.view.RoomNumInputTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.chat.gme.GMEHelper;
import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.service.chat.AudioFocusInfo;
import com.pridator.service.chat.IAudioStatusProvider;
import com.pridator.service.chat.IChatProvider;
import com.pridator.service.module.IMogoModuleProvider;
import com.pridator.testing.MainThreadWait;
import com.pridator.testing.WithStandInServer;
import com.pridator.utils.PreferencesUtils;
import com.zaltatro.mogo.module.left.panel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.function.BooleanSupplier;

/**
 * The car team of the left panel ("/left/panel") with the room-number keypad ("/roomnum/input"), against the stand-in
 * chat server: one car creates a room and leaves it; another joins it by its number, a number no car opened is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MogoTeamTest extends WithStandInServer {

    private FragmentActivity activity;
    private IChatProvider chat;

    @Test
    public void aRoomOneCarCreatesIsJoinedByItsNumberOnAnother() throws InterruptedException {
        Fragment keypad = openTeam("TEAM-A");

        activity.findViewById(R.id.tv_create_room).performClick();
        until(() -> roomShown(activity).equals("房间号1001"));
        Thread.sleep(510); // the team's buttons take one tap per 500 ms (wall clock)
        activity.findViewById(R.id.tv_exit_room).performClick();
        until(() -> roomShown(activity).isEmpty());

        // the other car: a number no car opened, then the room's
        ShadowSystemProperties.override("zhidao.serial", "TEAM-B");
        View pad = keypad.requireView();
        press(pad, "2002");
        Thread.sleep(510);
        pad.findViewById(R.id.tv_ok).performClick();
        MainThreadWait.runUntil(() -> false, 0, 1000); // the stand-in answers on loopback within that
        assertEquals("", roomShown(activity));
        pad.findViewById(R.id.tv_delete_all).performClick();
        press(pad, "1001");
        Thread.sleep(510);
        pad.findViewById(R.id.tv_ok).performClick();
        until(() -> roomShown(activity).equals("房间号1001"));
        chat.unInitChat();
    }

    @Test
    public void aRoomIsNotEnteredWhileAnotherSourceHoldsTheAudioFocus() throws InterruptedException {
        openTeam("TEAM-A"); // the car that has room 1001 (the stand-in keeps a car's room), whichever test runs first
        IAudioStatusProvider audio = MogoApisHandler.getInstance().getApis().getAudioStatusManager();
        try {
            Thread.sleep(510);
            activity.findViewById(R.id.tv_create_room).performClick();
            // the time machine starts recording while the room is being opened
            audio.requestFocus(AudioFocusInfo.AUDIO_FOCUS_TYPE_TIME_MACHINE_RECORD);
            // the room's number is shown in the same step that asks for the focus and would enter the room
            until(() -> !roomShown(activity).isEmpty());
            assertEquals("", GMEHelper.INSTANCE.getRoomId());
        } finally {
            audio.release();
            chat.unInitChat();
        }
    }

    /** The car SERIAL with its chat user, and the keypad (a right panel) and the left panel with the team, as the
     * main screen adds them; gives the keypad. */
    private Fragment openTeam(String serial) {
        ShadowSystemProperties.override("zhidao.serial", serial);
        Application app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContextHolderUtil.holdContext(activity); // as MainActivity does
        PreferencesUtils.instance().init(app);
        // the chat module fetches the car's chat user at its start
        chat = MogoApisHandler.getInstance().getApis().getChatApi();
        chat.initChat();
        until(() -> !TextUtils.isEmpty(PreferencesUtils.instance().getUserInfo()));

        Fragment keypad = ((IMogoModuleProvider) ARouter.getInstance().build("/roomnum/input").navigation()).createFragment(app, null);
        Fragment left = ((IMogoModuleProvider) ARouter.getInstance().build("/left/panel").navigation()).createFragment(app, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, keypad)
                .add(android.R.id.content, left).commitNow();
        until(() -> activity.findViewById(R.id.tv_create_room) != null);
        return keypad;
    }

    /** Runs the main looper, its clock on (the chat's and GME's polls are posted with a delay), until DONE holds. */
    private static void until(BooleanSupplier done) {
        assertTrue("timed out", MainThreadWait.runUntil(done, 100, 10_000));
    }

    /** The room number the team panel shows, "" while none. */
    private static String roomShown(FragmentActivity activity) {
        TextView room = activity.findViewById(R.id.tv_roomid);
        return room == null ? "" : room.getText().toString();
    }
}
