package com.pridator.service.main;

import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The side panels of the main screen: views are added under a tag and shown by that tag.
 */
public interface IMainViewManagerProvider extends IProvider {

    void addRightPanel(String tag, View view);

    void hideRightPanel();

    void showRightPanel(String tag);

    void addLeftPanel(String tag, View view);

    void hideLeftPanel();

    void showLeftPanel(String tag);

    void hideAllPanel();
}
