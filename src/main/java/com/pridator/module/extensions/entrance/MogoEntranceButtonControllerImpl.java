/*
 * Serves the entrance button API at route /entrancebutton/api by delegating. Buttons come from the
 * static MogoEntranceButtons map, and bottom-layer and left-feature views are added and removed
 * through the EntranceViewHolder singleton. init does nothing, so the controller works as soon as
 * it is resolved.
 */
package com.pridator.module.extensions.entrance;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pridator.module.extensions.utils.EntranceViewHolder;
import com.pridator.service.entrance.ButtonIndex;
import com.pridator.service.entrance.IMogoEntranceButtonController;

@Route(path = "/entrancebutton/api")
public class MogoEntranceButtonControllerImpl implements IMogoEntranceButtonController {

    @Override
    public void init(Context context) {

    }

    @Override
    public TextView getButton(ButtonIndex buttonIndex) {
        // Returns null for any index that has not been saved.
        return MogoEntranceButtons.getButton(buttonIndex);
    }

    @Override
    public void addBottomLayerView(View view) {
        EntranceViewHolder.getInstance().addBottomLayerView(view);
    }

    @Override
    public void addBottomLayerView(View view, int width, int height) {
        EntranceViewHolder.getInstance().addBottomLayerView(view, width, height);
    }

    @Override
    public void removeBottomLayerView(View view) {
        EntranceViewHolder.getInstance().removeBottomLayerView(view);
    }

    @Override
    public void addLeftFeatureView(View view) {
        EntranceViewHolder.getInstance().addLeftFeatureView(view);
    }

    @Override
    public void removeLeftFeatureView(View view) {
        EntranceViewHolder.getInstance().removeLeftFeatureView(view);
    }
}
