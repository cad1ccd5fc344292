/*
 * Coordinates floating dialogs through a numeric level, so that only one dialog recorded in
 * DialogLevelManager is active at a time. show() proceeds only when this dialog's level is at
 * least the current level. It dismisses the dialog already recorded, records this one, and posts
 * the real show 50 ms later. That delayed step also registers this dialog for status changes from
 * the service APIs. dismiss() cancels a pending show, unregisters both listeners, and resets the
 * manager when the current level equals this dialog's level. An IS_CLOSE_DIALOG status with isOpen
 * false dismisses whichever dialog is recorded.
 */
package com.pridator.module.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.pridator.module.common.MogoApisHandler;
import com.pridator.service.IMogoServiceApis;
import com.pridator.service.statusmanager.IMogoStatusChangedListener;
import com.pridator.service.statusmanager.StatusDescriptor;
import com.pridator.utils.UiThreadHandler;

public abstract class BaseLevelFloatDialog extends BaseFloatDialog implements DialogInterface.OnCancelListener,
        IMogoStatusChangedListener {

    private static final String TAG = "BaseLevelFloatDialog";
    protected IMogoServiceApis mServiceApis;

    public BaseLevelFloatDialog(Context context) {
        super(context);
        // The service APIs are fetched at construction, because dismiss and the delayed show both
        // call into them.
        mServiceApis = MogoApisHandler.getInstance().getApis();
    }

    public BaseLevelFloatDialog(Context context, int themeResId) {
        super(context, themeResId);
        mServiceApis = MogoApisHandler.getInstance().getApis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside does not close the dialog, but back-press cancellation does, and it
        // routes through onCancel to dismiss().
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setOnCancelListener(this);
    }

    @Override
    public void dismiss() {
        // Removing the pending runnable means a dismiss within 50 ms of show() stops the dialog
        // from ever appearing.
        UiThreadHandler.removeCallbacks(delayedShowRunnable);
        super.dismiss();
        mServiceApis.getStatusManagerApi().unregisterStatusChangedListener(TAG, StatusDescriptor.IS_CLOSE_DIALOG, this);
        mServiceApis.getStatusManagerApi().unregisterStatusChangedListener(TAG, StatusDescriptor.MAIN_PAGE_RESUME, this);
        // The manager is cleared only when the current level equals this dialog's level. A dialog
        // whose level was already replaced leaves the newer record in place.
        if (DialogLevelManager.getInstance().getCurLevel() == getLevel()) {
            DialogLevelManager.getInstance().setCurLevel(-1);
            DialogLevelManager.getInstance().clear();
        }
    }

    @Override
    public void show() {
        // The level starts at 0 and goes back to -1 after a matching dismiss, so a dialog with
        // level 1 shows in either case. A lower-level dialog is ignored while a higher one is
        // current.
        if (getLevel() >= DialogLevelManager.getInstance().getCurLevel()) {
            BaseLevelFloatDialog baseFloatDialog = DialogLevelManager.getInstance().get();
            if (baseFloatDialog != null) {
                // The old dialog's dismiss sets the level to -1 and clears the record. So add and
                // setCurLevel must run after it, or they would be wiped out.
                baseFloatDialog.dismiss();
            }
            // The previous dialog is dismissed first and this one is recorded at once. The real show
            // and registration happen 50 ms later, in the runnable.
            DialogLevelManager.getInstance().add(BaseLevelFloatDialog.this);
            DialogLevelManager.getInstance().setCurLevel(getLevel());
            UiThreadHandler.postDelayed(delayedShowRunnable, 50);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dismiss();
    }

    @Override
    public void onStatusChanged(StatusDescriptor descriptor, boolean isOpen) {
        // Any IS_CLOSE_DIALOG change with isOpen false dismisses the recorded dialog, which may be
        // another instance than the one receiving the callback.
        if (descriptor == StatusDescriptor.IS_CLOSE_DIALOG && !isOpen) {
            BaseLevelFloatDialog dialog = DialogLevelManager.getInstance().get();
            if(dialog != null){
                dialog.dismiss();
            }
        }
    }

    public abstract int getLevel();

    private Runnable delayedShowRunnable = new Runnable() {
        @Override
        public void run() {
            // super.show() is called here, after the delay, rather than in show(), so the previous
            // dialog's dismissal takes place first.
            BaseLevelFloatDialog.super.show();
            mServiceApis.getStatusManagerApi().registerStatusChangedListener(TAG, StatusDescriptor.IS_CLOSE_DIALOG, BaseLevelFloatDialog.this);
            mServiceApis.getStatusManagerApi().registerStatusChangedListener(TAG, StatusDescriptor.MAIN_PAGE_RESUME, BaseLevelFloatDialog.this);
            UiThreadHandler.removeCallbacks(delayedShowRunnable);
        }
    };
}
