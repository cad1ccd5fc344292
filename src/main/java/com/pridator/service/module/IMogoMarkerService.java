package com.pridator.service.module;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.service.map.marker.IMogoMarker;

/**
 * drawMarker takes an untyped Object, so callers must pass the entity type the implementation
 * expects.
 */
public interface IMogoMarkerService extends IProvider {
    /**
     * this method used to draw marker or delete marker
     * should use Entity{@link  com.pridator.api.proto.mogoPackage.enus.MogoEntity}
     *
     * @param obj The object received in EM
     * @return EntityMarker
     */
    IMogoMarker drawMarker(Object obj);

}
