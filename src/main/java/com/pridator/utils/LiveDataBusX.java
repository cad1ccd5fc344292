package com.pridator.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于 LiveData 的事件总线：同一个 key 对应同一个 LiveData。
 * 观察者只收到它开始观察之后发出的值，注册前发出的旧值不会补发（非粘性）。
 */
public final class LiveDataBusX {
    private static final LiveDataBusX INSTANCE = new LiveDataBusX();

    private final Map<String, BusLiveData<Object>> mBus = new HashMap<>();

    private LiveDataBusX() {
    }

    public static LiveDataBusX getInstance() {
        return INSTANCE;
    }

    /**
     * The type only shapes the returned LiveData; one key is one channel whatever type is asked.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        BusLiveData<Object> data = mBus.get(key);
        if (data == null) {
            data = new BusLiveData<>();
            mBus.put(key, data);
        }
        return (MutableLiveData<T>) (MutableLiveData<?>) data;
    }

    private static final class BusLiveData<T> extends MutableLiveData<T> {
        /**
         * Counts setValue calls; postValue ends in setValue on the main thread.
         */
        private int mVersion;
        private final Map<Observer<? super T>, Observer<T>> mWrappers = new HashMap<>();

        @Override
        public void setValue(T value) {
            mVersion++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, wrap(observer));
        }

        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            super.observeForever(wrap(observer));
        }

        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            Observer<T> wrapper = mWrappers.remove(observer);
            if (wrapper == null) {
                // LiveData removes the wrapper itself when its owner is destroyed.
                mWrappers.values().remove(observer);
            }
            super.removeObserver(wrapper != null ? wrapper : observer);
        }

        private Observer<T> wrap(Observer<? super T> observer) {
            final int startVersion = mVersion;
            Observer<T> wrapper = new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    if (mVersion > startVersion) {
                        observer.onChanged(t);
                    }
                }
            };
            mWrappers.put(observer, wrapper);
            return wrapper;
        }
    }
}
