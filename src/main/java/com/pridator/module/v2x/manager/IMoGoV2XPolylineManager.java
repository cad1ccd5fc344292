/*
 * Draws or clears the polyline for a V2X road event, and exposes the line object through
 * getMogoPolyline.
 */
package com.pridator.module.v2x.manager;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.module.v2x.entity.V2XRoadEventEntity;
import com.pridator.service.map.polyline.IMogoPolyline;

public interface IMoGoV2XPolylineManager extends IProvider {
    void clearLine();

    void drawablePolyline(Context context, V2XRoadEventEntity eventEntity);

    IMogoPolyline getMogoPolyline();
}
