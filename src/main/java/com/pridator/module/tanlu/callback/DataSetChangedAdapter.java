/*
 * Keeps one shared listener that stores the latest data passed to onDataSetChanged and forwards it
 * to a single delegate when one is set. Data arriving before setDelegate stays readable through
 * getData but is not replayed to the delegate.
 */
package com.pridator.module.tanlu.callback;

import com.pridator.service.datamanager.IMogoDataChangedListener;

public class DataSetChangedAdapter implements IMogoDataChangedListener {
    private IMogoDataChangedListener mDelegate;

    private DataSetChangedAdapter() {
    }

    public void setDelegate(IMogoDataChangedListener delegate) {
        mDelegate = delegate;
    }

    public static DataSetChangedAdapter getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * INSTANCE is created when this holder class is first loaded, which happens on the first
     * getInstance call.
     */
    private static final class InstanceHolder {
        private static final DataSetChangedAdapter INSTANCE = new DataSetChangedAdapter();
    }

    private Object mData;

    @Override
    public void onDataSetChanged(Object data) {
        mData = data;
        if (mDelegate != null) {
            mDelegate.onDataSetChanged(data);
        }
    }

    public Object getData() {
        return mData;
    }
}
