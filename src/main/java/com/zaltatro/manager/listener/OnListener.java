package com.zaltatro.manager.listener;

/**
 * The listeners of the car setting models.
 */
public interface OnListener {

    /**
     * Hears each new value of a setting.
     */
    interface OnChangedListener<T> {
        void onChanged(T value);
    }
}
