/*
 * Keeps two tag-to-view maps, one for left panels and one for right panels. `init` must run before
 * any other call, because it creates both maps. Showing a tag first hides every view on that side,
 * so only that view stays visible among the registered ones. Views are only switched between GONE
 * and VISIBLE, never removed, and each tag can be registered once per side.
 */
package com.pridator.module.main;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.pridator.service.main.IMainViewManagerProvider;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 *  地图左侧与右侧 面板管理器
 */
@Route(path = "/main/view")
public class MainViewManagerProvider implements IMainViewManagerProvider {

    private static final String TAG = "MainViewMgr";

    private Map<String, View> mLeftViews;
    private Map<String, View> mRightViews;

    @Override
    public void addRightPanel(String tag, View view) {
        addView(mRightViews, tag, view);
    }

    @Override
    public void hideRightPanel() {
        hideViews(mRightViews);
    }

    @Override
    public void showRightPanel(String tag) {
        hideRightPanel();
        showPanel(mRightViews, tag);
    }

    @Override
    public void addLeftPanel(String tag, View view) {
        addView(mLeftViews, tag, view);
    }

    @Override
    public void hideLeftPanel() {
        hideViews(mLeftViews);
    }

    @Override
    public void showLeftPanel(String tag) {
        hideLeftPanel();
        showPanel(mLeftViews, tag);
    }

    @Override
    public void hideAllPanel() {
        hideViews(mRightViews);
        hideViews(mLeftViews);
    }

    @Override
    public void init(Context context) {
        mRightViews = new HashMap<>();
        mLeftViews = new HashMap<>();
    }

    /**
     * A tag already present throws `IllegalArgumentException`, even when the new view is null. A
     * null view for a new tag is logged and skipped, leaving the tag free.
     */
    private void addView(Map<String, View> views, String tag, View view) {
        View tagView = views.get(tag);
        if (tagView != null) {
            throw new IllegalArgumentException("tag为 " + tag + " 的面板已添加");
        }
        if (view == null) {
            Log.e(TAG, "view为空");
            return;
        }
        views.put(tag, view);
    }

    /**
     * An empty map returns early; otherwise every stored view is set GONE.
     */
    private void hideViews(Map<String, View> views) {
        if (views.size() <= 0) {
            return;
        }
        Collection<View> values = views.values();
        for (View value : values) {
            value.setVisibility(View.GONE);
        }
    }

    /**
     * An unknown tag does nothing, so `showRightPanel("x")` with no "x" registered leaves the
     * whole right side hidden.
     */
    private void showPanel(Map<String, View> views, String tag) {
        View tagView = views.get(tag);
        if (tagView == null) {
            return;
        }
        tagView.setVisibility(View.VISIBLE);
    }
}
