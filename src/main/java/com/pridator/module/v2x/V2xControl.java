/*
 * Exposes the V2X event panel through IMogoV2xManager, registered for routing under /v2x/panel.
 * Show and hide forward to the shared V2XEventPanelFragment instance and record a tracking event
 * only when the panel's visibility actually changes.
 */
package com.pridator.module.v2x;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.pridator.module.v2x.fragment.V2XEventPanelFragment;
import com.pridator.module.v2x.utils.TrackUtils;
import com.pridator.service.v2x.IMogoV2xManager;

@Route(path = "/v2x/panel")
public class V2xControl implements IMogoV2xManager {

    private Context mContext;

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public void showPanelDialog() {
        // The visibility check makes repeated show calls do nothing, so tracking code 1 is sent
        // once per opening.
        if (!V2XEventPanelFragment.Companion.getInstance().isPanelShow()) {
            TrackUtils.trackV2xHistoryEvent(1);
            V2XEventPanelFragment.Companion.getInstance().showPanel();
        }
    }

    @Override
    public void hidePanelDialog() {
        // Likewise, tracking code 5 is sent only when an open panel is actually hidden.
        if (V2XEventPanelFragment.Companion.getInstance().isPanelShow()) {
            TrackUtils.trackV2xHistoryEvent(5);
            V2XEventPanelFragment.Companion.getInstance().hidePanel();
        }
    }
}
