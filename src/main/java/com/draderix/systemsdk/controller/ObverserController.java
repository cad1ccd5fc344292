package com.draderix.systemsdk.controller;

import com.draderix.systemsdk.interf.IObserverContainer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A controller that keeps its own observers and hands them each value a subclass dispatches.
 */
public abstract class ObverserController<T> implements Controller, IObserverContainer<T> {

    private final List<OnChangedObserver<T>> mObservers = new CopyOnWriteArrayList<>();

    @Override
    public void registerOnChangedObserver(OnChangedObserver<T> observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    @Override
    public void unregisterOnChangedObserver(OnChangedObserver<T> observer) {
        mObservers.remove(observer);
    }

    protected void dispatchOnChangedObserver(T newValue) {
        for (OnChangedObserver<T> observer : mObservers) {
            observer.onChanged(newValue);
        }
    }
}
