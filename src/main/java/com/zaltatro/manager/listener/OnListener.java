package com.zaltatro.manager.listener;

import com.draderix.systemsdk.interf.IObserverContainer;

/**
 * The listeners of the car setting models.
 */
public interface OnListener {

    /**
     * Hears each new value of a setting (the system SDK's observer of a value, under the models' name).
     */
    interface OnChangedListener<T> extends IObserverContainer.OnChangedObserver<T> {
    }
}
