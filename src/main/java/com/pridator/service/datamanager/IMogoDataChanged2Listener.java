/*
 * Adds per-key onDataAdded and onDataRemoved callbacks to IMogoDataChangedListener.
 */
package com.pridator.service.datamanager;

public interface IMogoDataChanged2Listener extends IMogoDataChangedListener {

    void onDataAdded(String key, Object data);

    void onDataRemoved(String key, Object data);
}
