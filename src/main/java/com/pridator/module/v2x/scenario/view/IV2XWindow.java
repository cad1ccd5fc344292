/*
 * Generic window contract that exposes its View, is shown with typed data, can be closed, and
 * reports status through a V2XWindowStatusListener.
 */
package com.pridator.module.v2x.scenario.view;

import android.view.View;

import com.pridator.module.v2x.listener.V2XWindowStatusListener;

public interface IV2XWindow<T> {

    View getView();

    void show(T data);

    void close();

    void setWindowStatusListener(V2XWindowStatusListener windowStatusListener);

}
