/*
 * Converts aimless-mode callbacks from the navigation SDK into the app's own types with
 * ObjectUtils.fromAMap. It forwards each non-null result to MogoNaviListenerHandler. Statistics
 * updates are ignored. Traffic-facility and electronic-camera updates are converted the same way
 * and both end up in onUpdateTraffic2.
 */
package com.pridator.map.navi;

import com.amap.api.navi.AimlessModeListener;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.pridator.map.utils.ObjectUtils;
import com.pridator.service.map.navi.MogoCongestionInfo;
import com.pridator.service.map.navi.MogoNaviListenerHandler;
import com.pridator.service.map.navi.MogoTraffic;

public class AimlessModeListenerAdapter implements AimlessModeListener {

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
        // A null conversion result is dropped silently, so the handler never receives null
        // congestion info.
        MogoCongestionInfo congestionInfo = ObjectUtils.fromAMap(aimLessModeCongestionInfo);
        if (congestionInfo != null) {
            MogoNaviListenerHandler.getInstance().onUpdateCongestion(congestionInfo);
        }
    }

    @Override
    public void onUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
        MogoTraffic mogoTraffic = ObjectUtils.fromAMap(aMapNaviTrafficFacilityInfos);
        if (mogoTraffic != null) {
            MogoNaviListenerHandler.getInstance().onUpdateTraffic2(mogoTraffic);
        }
    }

    @Override
    public void onUpdateAimlessModeElecCameraInfo(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
        // This goes through the same conversion and handler method as onUpdateTrafficFacility, so
        // the handler cannot tell camera updates from facility updates.
        MogoTraffic mogoTraffic = ObjectUtils.fromAMap(aMapNaviTrafficFacilityInfos);
        if (mogoTraffic != null) {
            MogoNaviListenerHandler.getInstance().onUpdateTraffic2(mogoTraffic);
        }

    }
}
