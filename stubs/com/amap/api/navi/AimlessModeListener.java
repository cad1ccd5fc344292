// Stand-in for the AMap SDK's AimlessModeListener (not served here): cruise-mode events. They carry
// AMap's traffic data (facilities, cameras, congestion), which is not to be had here, so the
// stand-in's AMapNavi keeps these listeners but has nothing to report to them.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;

public interface AimlessModeListener {
    void updateAimlessModeStatistics(AimLessModeStat stat);

    void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info);

    void onUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos);

    void onUpdateAimlessModeElecCameraInfo(AMapNaviTrafficFacilityInfo[] infos);
}
