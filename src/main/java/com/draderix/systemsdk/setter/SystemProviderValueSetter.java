package com.draderix.systemsdk.setter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.draderix.systemsdk.interf.IObserverContainer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One value kept in the system settings provider ({@link Settings.System}) under a key, as the
 * dash-cam app and the system publish their states. While it has observers it watches the key and
 * hands them the value read after each change (on the main thread).
 */
public abstract class SystemProviderValueSetter<T> implements IObserverContainer<T> {

    protected final Context mContext;
    protected final String mKey;
    private final List<OnChangedObserver<T>> mObservers = new CopyOnWriteArrayList<>();
    private final ContentObserver mContentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            dispatch(getValue());
        }
    };

    public SystemProviderValueSetter(Context context, String key) {
        mContext = context.getApplicationContext();
        mKey = key;
    }

    /** The value now under the key (a subclass's default when the key is not set). */
    public abstract T getValue();

    protected ContentResolver getContentResolver() {
        return mContext.getContentResolver();
    }

    /** Hands the value to the observers, as a change of the key does. */
    protected void dispatch(T value) {
        for (OnChangedObserver<T> observer : mObservers) {
            observer.onChanged(value);
        }
    }

    @Override
    public synchronized void registerOnChangedObserver(OnChangedObserver<T> observer) {
        if (observer == null || mObservers.contains(observer)) {
            return;
        }
        if (mObservers.isEmpty()) {
            getContentResolver().registerContentObserver(Settings.System.getUriFor(mKey), false, mContentObserver);
        }
        mObservers.add(observer);
    }

    @Override
    public synchronized void unregisterOnChangedObserver(OnChangedObserver<T> observer) {
        if (mObservers.remove(observer) && mObservers.isEmpty()) {
            getContentResolver().unregisterContentObserver(mContentObserver);
        }
    }
}
