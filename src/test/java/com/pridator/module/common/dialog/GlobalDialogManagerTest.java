package com.pridator.module.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pridator.module.common.R;
import com.pridator.testing.WithStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalDialogManagerTest extends WithStandInServer {

    @Test
    public void showsOneLoadingDialogWithItsMessageUntilDismissed() {
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();

        GlobalDialogManager.getInstance().show(fm, "正在上传");
        fm.executePendingTransactions();
        AndroidLoadingDialog dialog = (AndroidLoadingDialog) fm.findFragmentByTag("loadingDialog");
        assertTrue(dialog.requireDialog().isShowing());
        TextView text = dialog.requireView().findViewById(R.id.tvLoadingText);
        assertEquals("正在上传", text.getText().toString());

        // a second show while one is up is ignored: same dialog, same message
        GlobalDialogManager.getInstance().show(fm, "again");
        fm.executePendingTransactions();
        assertEquals("正在上传", text.getText().toString());

        GlobalDialogManager.getInstance().dismiss();
        fm.executePendingTransactions();
        assertNull(fm.findFragmentByTag("loadingDialog"));

        // shown again without a message: spinner only
        GlobalDialogManager.getInstance().show(fm);
        fm.executePendingTransactions();
        View label = dialog.requireView().findViewById(R.id.tvLoadingText);
        assertEquals(View.GONE, label.getVisibility());
        GlobalDialogManager.getInstance().dismiss();
    }
}
