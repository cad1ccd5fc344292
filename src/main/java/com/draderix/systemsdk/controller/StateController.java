package com.draderix.systemsdk.controller;

import android.content.Context;

import com.draderix.systemsdk.interf.IObserverContainer;
import com.draderix.systemsdk.setter.StateValueSetter;
import com.zaltatro.manager.system.state.IntState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A controller over one published state: the subclass names where the state is kept
 * ({@link #createValueSetter(Context)}); the state is read from there and its changes reach the
 * observers registered here until {@link #onDestroy()}.
 */
public abstract class StateController<T extends IntState<T>> implements Controller, IObserverContainer<T> {

    private final StateValueSetter<T> mValueSetter;
    private final List<OnChangedObserver<T>> mObservers = new CopyOnWriteArrayList<>();

    public StateController(Context context) {
        mValueSetter = createValueSetter(context);
    }

    protected abstract StateValueSetter<T> createValueSetter(Context context);

    public T getState() {
        return mValueSetter.getState();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        for (OnChangedObserver<T> observer : mObservers) {
            mValueSetter.unregisterOnChangedObserver(observer);
        }
        mObservers.clear();
    }

    @Override
    public void registerOnChangedObserver(OnChangedObserver<T> observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
            mValueSetter.registerOnChangedObserver(observer);
        }
    }

    @Override
    public void unregisterOnChangedObserver(OnChangedObserver<T> observer) {
        if (mObservers.remove(observer)) {
            mValueSetter.unregisterOnChangedObserver(observer);
        }
    }
}
