/*
 * MVP view contract through which the list of surrounding events is handed over for display.
 */
package com.pridator.module.v2x.view;

import com.pridator.commons.mvp.IView;
import com.pridator.module.common.entity.MarkerExploreWay;

import java.util.List;

public interface SurroundingEventView extends IView {

    /**
     * 加载渲染周边事件
     */
    void showSurroudingData(List<MarkerExploreWay> markerExploreWayList);
}
