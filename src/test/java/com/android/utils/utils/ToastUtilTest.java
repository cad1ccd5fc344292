package com.android.utils.utils;

import static org.junit.Assert.assertEquals;

import com.pridator.testing.WithStandInServer;
import android.app.Application;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest extends WithStandInServer {
    @Test
    public void showToastShowsItsTextAtTheGivenPlace() {
        Application app = RuntimeEnvironment.getApplication();
        ToastUtil.showToast(app, "road closed", 0xffffffff, 20f, 0, Toast.LENGTH_SHORT, Gravity.TOP, 0, 40);
        Toast shown = ShadowToast.getLatestToast();
        assertEquals("road closed", ((TextView) shown.getView()).getText().toString());
        assertEquals(Gravity.TOP, shown.getGravity());
        assertEquals(40, shown.getYOffset());
    }
}
