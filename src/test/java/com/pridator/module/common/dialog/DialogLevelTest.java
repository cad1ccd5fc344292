package com.pridator.module.common.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pridator.module.main.dialog.BannerDialog;
import com.pridator.testing.WithStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Leveled dialogs: one at a time; an equal or higher level replaces the shown one, a lower one is
 * dropped until the shown one is dismissed.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogLevelTest extends WithStandInServer {

    @Test
    public void aHigherLevelReplacesTheShownDialogAndALowerOneWaitsForItsDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog question = new CommonDialog.Builder(activity).setContent("?").build();
        BannerDialog banner = new BannerDialog(activity);

        question.show();
        settle();
        assertTrue(question.isShowing());

        banner.show();
        settle();
        assertFalse(question.isShowing());
        assertTrue(banner.isShowing());
        assertSame(banner, DialogLevelManager.getInstance().get());

        CommonDialog later = new CommonDialog.Builder(activity).setContent("later").build();
        later.show();
        settle();
        assertFalse(later.isShowing());

        banner.dismiss();
        later.show();
        settle();
        assertTrue(later.isShowing());
        later.dismiss();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
    }
}
