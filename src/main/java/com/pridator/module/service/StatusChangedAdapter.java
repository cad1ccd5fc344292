/*
 * Turns the single status callback into one abstract method per status, so subclasses handle each
 * status apart without switching themselves.
 */
package com.pridator.module.service;

import com.pridator.service.statusmanager.IMogoStatusChangedListener;
import com.pridator.service.statusmanager.StatusDescriptor;

public abstract class StatusChangedAdapter implements IMogoStatusChangedListener {

    @Override
    public void onStatusChanged(StatusDescriptor statusDescriptor, boolean statusValue) {
        // A null descriptor throws NullPointerException when the enum is switched on. Descriptors
        // not listed here fall through without any callback.
        switch (statusDescriptor) {
            case SEARCH_UI:
                onSearchUIShow(statusValue);
                break;
            case USER_INTERACTED:
                onUserInteracted(statusValue);
                break;
            case SEEK_HELPING:
                onSeekHelpingStatusChanged(statusValue);
                break;
            case MAIN_PAGE_RESUME:
                onMainPageResumeStatusChanged(statusValue);
                break;
            case ACC_STATUS:
                onAccStatusChanged(statusValue);
                break;
        }
    }

    /**
     * All five hooks are abstract, so a subclass must implement each one, even those it ignores.
     */
    public abstract void onUserInteracted(boolean interacted);

    public abstract void onSearchUIShow(boolean shown);

    public abstract void onSeekHelpingStatusChanged(boolean shown);

    public abstract void onMainPageResumeStatusChanged(boolean shown);

    public abstract void onAccStatusChanged(boolean accStatus);
}
