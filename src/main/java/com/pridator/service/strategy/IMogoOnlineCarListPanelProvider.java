package com.pridator.service.strategy;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The panel listing the cars online nearby, shown in a container of an activity.
 */
public interface IMogoOnlineCarListPanelProvider extends IProvider {

    void initContainer(@IdRes int containerId, @NonNull FragmentActivity activity);

    void showPanel();

    void hidePanel();

    void clear();
}
