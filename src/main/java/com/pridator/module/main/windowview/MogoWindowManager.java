/*
 * Exposes the floating window service under an ARouter route and passes each call to the static
 * FloatingViewHandler, so all instances share one host layout and one tracked view. The priority
 * overloads take priority first and reorder it to follow the view. init and addTopView have empty
 * bodies.
 */
package com.pridator.module.main.windowview;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.pridator.service.windowview.IMogoWindowManager;

/**
 *
 * 微窗口显示管理者
 *
 */
@Route(path = "/windowmanger/api")
public class MogoWindowManager implements IMogoWindowManager {
    @Override
    public void init(Context context) {

    }

    @Override
    public void addView(View windowView, int x, int y, boolean movable) {
        FloatingViewHandler.addView(windowView,x,y,movable);
    }

    @Override
    public void addView(View windowView, FrameLayout.LayoutParams layoutParams, boolean movable) {
        FloatingViewHandler.addView(windowView,layoutParams,movable);
    }

    @Override
    public void addView(int priority, View windowView, int x, int y, boolean movable) {
        FloatingViewHandler.addView(windowView,priority,x,y,movable);
    }

    @Override
    public void addView(int priority, View windowView,FrameLayout.LayoutParams layoutParams, boolean movable) {
        FloatingViewHandler.addView(windowView,priority,layoutParams,movable);
    }

    @Override
    public void addTopView(View windowView) {

    }

    @Override
    public void removeView(View windowView) {
        FloatingViewHandler.removeView(windowView);
    }

    @Override
    public void hideAll() {
        // Hides the whole host layout, not one view; showAll reverses it, and views added in
        // between stay hidden until then.
        FloatingViewHandler.setVisible(false);
    }

    @Override
    public void showAll() {
        FloatingViewHandler.setVisible(true);
    }
}
