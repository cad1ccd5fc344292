package com.pridator.module.share;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.module.share.dialog.GridFixableShareDialog;
import com.pridator.service.share.IMogoShareManager;
import com.pridator.testing.WithStandInServer;
import com.pridator.utils.storage.SharedPrefsMgr;
import android.widget.GridLayout;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The route "/extensions/share" gives the share manager, and it shows the share grid (ARouter set up by the app). */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest extends WithStandInServer {
    @Test
    public void routeShowsShareDialog() {
        // A saved button config (SharedPrefsMgr.getString gives null, not "", when none is saved).
        SharedPrefsMgr.getInstance(RuntimeEnvironment.getApplication()).putString("SHARE_BUTTON_CONFIG", "[{\"poiType\":\"9999\",\"title\":\"故障求助\"}]");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IMogoShareManager manager = (IMogoShareManager) ARouter.getInstance().build("/extensions/share").navigation();
        manager.resetContext(activity);
        manager.showShareDialog();
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); // BaseLevelFloatDialog shows 50 ms later
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof GridFixableShareDialog);
        assertTrue(shown.isShowing());
        assertTrue(((GridLayout) shown.findViewById(R.id.moduleShareBtnGridLayout)).getChildCount() == 1);
        manager.dismissShareDialog();
        assertTrue(!shown.isShowing());
    }
}
