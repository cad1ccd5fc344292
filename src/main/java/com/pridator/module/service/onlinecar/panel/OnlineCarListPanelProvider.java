/*
 * Shows and hides the nearby-car panel fragment inside a host activity's container. initContainer
 * must run first to store the container id and activity in ContainerHandler; until then showPanel
 * and hidePanel do nothing. showPanel swaps a new fragment into that container under a fixed tag,
 * hidePanel finds it again by that tag to remove it, and clear drops the stored activity so later
 * calls are ignored.
 */
package com.pridator.module.service.onlinecar.panel;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pridator.service.strategy.IMogoOnlineCarListPanelProvider;
import com.pridator.utils.logger.Logger;

/**
 * The router path under which this provider is registered for lookup.
 */
@Route(path = "/onlinecar/panel")
public class OnlineCarListPanelProvider implements IMogoOnlineCarListPanelProvider {


    private static final String TAG = "OnlineCarListPanelProvider";

    @Override
    public void init(Context applicationContext) {

    }

    /**
     * 容器
     *
     * @param containerId
     */
    @Override
    public void initContainer(@IdRes int containerId, @NonNull FragmentActivity context) {
        // Kept static, so each later showPanel or hidePanel works on whichever container was set
        // last.
        ContainerHandler.sContainerId = containerId;
        ContainerHandler.sAttachContext = context;
    }

    @Override
    public void showPanel() {
        if (ContainerHandler.sAttachContext == null) {
            return;
        } else {
            OnlineCarPanelFragment fragment = new OnlineCarPanelFragment();
            Logger.d(TAG,"showPanel");
            // Replacing under TAG leaves at most one panel in the container, and hidePanel finds
            // it by that same tag; the commit runs synchronously and is allowed even after the
            // activity has saved its state.
            ContainerHandler.sAttachContext.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ContainerHandler.sContainerId, fragment, TAG)
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    public void hidePanel() {
        if (ContainerHandler.sAttachContext == null) {
            return;
        }
        Logger.d(TAG,"hidePanel");
        Fragment fragment = ContainerHandler.sAttachContext
                .getSupportFragmentManager()
                .findFragmentByTag(TAG);
        // Hiding when no panel is shown finds no fragment and does nothing.
        if (fragment != null) {
            ContainerHandler.sAttachContext.getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    public void clear() {
        // With the activity cleared, both showPanel and hidePanel return early until initContainer
        // is called again.
        ContainerHandler.sContainerId = 0;
        ContainerHandler.sAttachContext = null;
    }
}
