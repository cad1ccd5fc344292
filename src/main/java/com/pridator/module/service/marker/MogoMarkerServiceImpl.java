/*
 * Marker service registered under an ARouter path. It accepts a generic object and, if that object
 * is a MarkerShowEntity, asks the shared map marker manager to draw it at the high z-index.
 */
package com.pridator.module.service.marker;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.service.MarkerServiceHandler;
import com.pridator.module.service.ServiceConst;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.service.module.IMogoMarkerService;
import com.pridator.utils.logger.Logger;

@Route(path = "/mogomarker/api")
public class MogoMarkerServiceImpl implements IMogoMarkerService {

    private static final String TAG = "MogoMarkerServiceImpl";

    @Override
    public void init(Context context) {

    }

    /**
     * Returns the marker produced by the manager. Any other object, including null, fails the
     * instanceof check, logs a warning and gets null back.
     */
    @Override
    public IMogoMarker drawMarker(Object o) {
        // check o instance of MarkerShowEntity
        if (o instanceof MarkerShowEntity) {
            // 普通小图标
            return MarkerServiceHandler.getMapMarkerManager()
                    .drawMapMarker((MarkerShowEntity) o, ServiceConst.MARKER_Z_INDEX_HIGH);
        }else{
            Logger.w(TAG, "object must instance of [com.pridator.module.common.entity.MarkerShowEntity]");
        }

        return null;
    }
}
