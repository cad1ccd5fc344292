/*
 * ARouter IProvider for adding and removing views in a bottom layer and a left feature area, and
 * for fetching a TextView button by ButtonIndex.
 */
package com.pridator.service.entrance;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMogoEntranceButtonController extends IProvider {

    void addBottomLayerView(View view);

    void addBottomLayerView(View view, final int flag, final int gravity);

    void removeBottomLayerView(View view);

    TextView getButton(final ButtonIndex index);

    void addLeftFeatureView(View view);

    void removeLeftFeatureView(View view);
}
