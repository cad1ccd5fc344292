// Stand-in for the AMap SDK's AMapLocationListener (not served here): receives AMapLocationClient's fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
