package com.pridator.service.windowview;

import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Floating views over the main screen. A view with a priority is kept apart from those without;
 * movable views can be dragged.
 */
public interface IMogoWindowManager extends IProvider {

    void addView(View windowView, int x, int y, boolean movable);

    void addView(View windowView, FrameLayout.LayoutParams layoutParams, boolean movable);

    void addView(int priority, View windowView, int x, int y, boolean movable);

    void addView(int priority, View windowView, FrameLayout.LayoutParams layoutParams, boolean movable);

    void addTopView(View windowView);

    void removeView(View windowView);

    void hideAll();

    void showAll();
}
