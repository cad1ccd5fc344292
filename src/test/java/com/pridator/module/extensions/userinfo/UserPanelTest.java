package com.pridator.module.extensions.userinfo;

import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;

import com.pridator.module.extensions.userinfo.view.UserFragment;
import com.pridator.module.main.MainActivity;
import com.pridator.testing.MainScreen;
import com.pridator.testing.WithStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The user panel that the main screen adds on its right can be made again when the screen is restored. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class UserPanelTest extends WithStandInServer {

    @Test
    public void theUserPanelCanBeMadeAgainWhenTheScreenIsRestored() {
        MainActivity main = MainScreen.start().get();
        Fragment panel = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                panel = f;
            }
        }
        assertNotNull(panel);
        // what the fragment manager does with each saved fragment when the screen is restored
        main.getSupportFragmentManager().getFragmentFactory().instantiate(main.getClassLoader(), panel.getClass().getName());
    }
}
