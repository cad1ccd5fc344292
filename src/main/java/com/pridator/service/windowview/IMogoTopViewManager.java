package com.pridator.service.windowview;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The area at the top of the main screen: a top view slides in and out with animations; sub
 * views go under it.
 */
public interface IMogoTopViewManager extends IProvider {

    void addView(View view);

    void addView(View view, IMogoTopViewStatusListener listener);

    void addView(View view, ViewGroup.LayoutParams parentParams);

    void addView(View view, ViewGroup.LayoutParams parentParams, IMogoTopViewStatusListener listener);

    void addSubView(View view);

    void addSubView(View view, IMogoTopViewStatusListener listener);

    void removeView(View view);

    void removeSubView(View view);

    boolean isViewAdded(View view);
}
