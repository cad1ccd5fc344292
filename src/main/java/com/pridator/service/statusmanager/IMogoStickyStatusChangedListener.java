package com.pridator.service.statusmanager;

/**
 * A listener that may ask, when it registers, for the value already set.
 */
public interface IMogoStickyStatusChangedListener extends IMogoStatusChangedListener {

    /**
     * @return true to get the current value of descriptor right away, if it was ever set
     */
    boolean requestStickyStatus(StatusDescriptor descriptor);
}
