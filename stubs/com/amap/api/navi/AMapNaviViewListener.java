// Stand-in for the AMap SDK's AMapNaviViewListener (not served here): events of the navigation view.
// The stand-in view calls onNaviViewLoaded after onCreate, onNaviViewShowMode on setShowMode,
// onNaviMapMode on setNaviMode and onLockMap(false) when the map is dragged; the others belong to
// AMap's own navigation UI, which it does not show.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int naviMode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean isLock);

    void onNaviViewLoaded();

    void onMapTypeChanged(int type);

    void onNaviViewShowMode(int showMode);
}
