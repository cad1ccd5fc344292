package com.zaltatro.mogo.module.left.panel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.service.module.IMogoModuleProvider;
import com.pridator.testing.MainScreen;
import com.pridator.testing.WithStandInServer;
import com.zaltatro.mogo.module.left.panel.R;
import com.zaltatro.mogo.module.left.panel.fragment.RoomNumInputFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The route "/roomnum/input" gives the one room-number keypad; it hands on exactly four digits. */
@RunWith(RobolectricTestRunner.class)
public class RoomNumInputTest extends WithStandInServer {
    private final List<String> confirmed = new ArrayList<>();

    private RoomNumInputFragment showKeypad() {
        IMogoModuleProvider provider = (IMogoModuleProvider) ARouter.getInstance().build("/roomnum/input").navigation();
        Fragment fragment = provider.createFragment(RuntimeEnvironment.getApplication(), null);
        assertSame(fragment, provider.createFragment(RuntimeEnvironment.getApplication(), null));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RoomNumInputFragment input = (RoomNumInputFragment) fragment;
        input.setSearchOkListener(confirmed::add);
        return input;
    }

    static void press(View root, String keys) {
        for (char c : keys.toCharArray()) {
            MainScreen.withText(root.findViewById(R.id.gl_keyboard), String.valueOf(c)).performClick();
        }
    }

    private static String slots(View root) {
        StringBuilder sb = new StringBuilder();
        ViewGroup room = root.findViewById(R.id.ll_room_num);
        for (int i = 0; i < room.getChildCount(); i++) {
            sb.append('[').append(((TextView) room.getChildAt(i)).getText()).append(']');
        }
        return sb.toString();
    }

    @Test
    public void confirmHandsOnOnlyFourDigitsAndDeleteTakesTheLast() throws InterruptedException {
        View root = showKeypad().requireView();
        root.findViewById(R.id.tv_delete_all).performClick();
        press(root, "98");
        Thread.sleep(510); // the confirm key takes one tap per 500 ms (wall clock)
        root.findViewById(R.id.tv_ok).performClick();
        assertTrue(confirmed.isEmpty());

        root.findViewById(R.id.tv_delete_all).performClick();
        press(root, "123");
        root.findViewById(R.id.ib_delete).performClick();
        assertEquals("[1][2][][]", slots(root));
        press(root, "456");
        assertEquals("[1][2][4][5]", slots(root));
        Thread.sleep(510);
        root.findViewById(R.id.tv_ok).performClick();
        assertEquals(List.of("1245"), confirmed);
    }
}
