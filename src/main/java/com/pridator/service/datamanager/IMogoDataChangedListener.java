/*
 * Callback handed an untyped Object through onDataSetChanged.
 */
package com.pridator.service.datamanager;

public interface IMogoDataChangedListener {

    void onDataSetChanged(Object data);

}
