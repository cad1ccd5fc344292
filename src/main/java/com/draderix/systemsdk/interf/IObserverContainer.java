package com.draderix.systemsdk.interf;

/**
 * Something that tells its observers each new value of one state.
 */
public interface IObserverContainer<T> {

    void registerOnChangedObserver(OnChangedObserver<T> observer);

    void unregisterOnChangedObserver(OnChangedObserver<T> observer);

    interface OnChangedObserver<T> {
        void onChanged(T newValue);
    }
}
