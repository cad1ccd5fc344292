/*
 * Keeps floating views inside one host FrameLayout that init supplies and clear detaches. The
 * overloads without priority just add the view at margins or given params with no bookkeeping. The
 * priority overloads hold a single tracked view, replace it only with an equal or higher priority,
 * and rebuild layout params through the private addView. removeView clears that tracking when the
 * tracked view goes, and attachMovementEvent wires a view's touches into the shared drag handler.
 */
package com.pridator.module.main.windowview;

import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.pridator.utils.logger.Logger;

/**
 *
 * 浮窗控制器 控制手动添加窗口坐标
 *
 */
public class FloatingViewHandler {
    private final static String TAG = "WindowViewHandler";

    private static FrameLayout sFloatingLayout;

    /**
     * The single tracked view from the priority overloads; with none, sPriority sits at
     * Integer.MIN_VALUE so any priority is accepted.
     */
    private static View sView;
    // 优先级
    private static int sPriority = Integer.MIN_VALUE;
    // 是否可移动
    private static boolean sMovable;
    private static int sX;
    private static int sY;
    private static FrameLayout.LayoutParams sParams;

    /**
     * 初始化浮窗管理器
     *
     * @param layout 用来承载浮窗的layout
     */
    public static void init(FrameLayout layout) {
        sFloatingLayout = layout;
    }

    /**
     * 清空浮窗管理器
     */
    public static void clear() {
        // Must run before the layout is nulled, since removeView returns early without a layout.
        removeView(sView);
        sFloatingLayout = null;
    }

    public static void addView(View view, int x, int y, boolean movable) {
        if (view == null)
            return;
        if (sFloatingLayout == null) {
            Logger.e(TAG, "no floating frame. ");
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = x;
        params.topMargin = y;
        sFloatingLayout.addView(view, params);
    }

    public static void addView(View view, FrameLayout.LayoutParams params, boolean movable) {
        if (view == null)
            return;
        if (sFloatingLayout == null) {
            Logger.e(TAG, "no floating frame. ");
            return;
        }
        sFloatingLayout.addView(view, params);
    }

    public static void addView(View view, int priority, int x, int y, boolean movable) {
        if (view == null)
            return;
        if (sFloatingLayout == null) {
            Logger.e(TAG, "no floating frame. ");
            return;
        }
        // Adding the same view again is ignored even if priority or position differ.
        if (sView == view) {
            Logger.w(TAG, "改布局已添加且没有移除，不操作");
            return;
        }
        if (sView != null) {
            // Equal priority wins: with current 5, a new 5 replaces the old view, while a new 4 is
            // dropped and the old one stays.
            if (priority < sPriority) {
                Logger.w(TAG, "过滤低优先级布局");
                return;
            }
            sFloatingLayout.removeView(sView);
        }
        sView = view;
        sMovable = movable;
        sPriority = priority;
        sX = x;
        sY = y;
        // Cleared so the private addView builds WRAP_CONTENT params from these margins instead of
        // reusing params from an earlier call.
        sParams = null;
        addView();
    }

    public static void addView(View view, int priority, FrameLayout.LayoutParams params, boolean movable) {
        if (view == null)
            return;
        if (sFloatingLayout == null) {
            Logger.e(TAG, "no floating frame. ");
            return;
        }
        if (sView == view) {
            Logger.w(TAG, "改布局已添加且没有移除，不操作");
            return;
        }
        if (sView != null) {
            if (priority < sPriority) {
                Logger.w(TAG, "过滤低优先级布局");
                return;
            }
            sFloatingLayout.removeView(sView);
        }
        sView = view;
        sMovable = movable;
        sPriority = priority;
        // sX and sY are left as they were, so a null params here falls back to margins from the
        // last x/y add.
        sParams = params;

        addView();
    }

    public static void removeView(View view) {
        if(sFloatingLayout == null)
            return;
        if (view == null)
            return;
        sFloatingLayout.removeView(view);
        // Any view can be removed from the layout, but tracked state resets only for the tracked
        // one.
        if (sView == view) {
            sView = null;
            sPriority = Integer.MIN_VALUE;
            sMovable = false;
            sParams = null;
        }
    }

    private static void addView() {
        if (sView == null)
            return;
        FrameLayout.LayoutParams params = sParams;
        if (params == null) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = sX;
            params.topMargin = sY;
        }
        sFloatingLayout.addView(sView, params);
    }

    public static void attachMovementEvent(View view, WindowManager.LayoutParams params) {
        if (view == null) {
            return;
        }
        // Returns false whatever handle reports, so the view's own touch handling still runs after
        // each drag step.
        view.setOnTouchListener((v, event) -> {
            DispatchTouchEventWrapper.getInstance().attach(view, params).handle(event);
            return false;
        });
    }

    public static void setVisible(boolean visible) {
        if(sFloatingLayout != null) {
            // INVISIBLE hides every floating view at once while keeping the layout's space.
            sFloatingLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
