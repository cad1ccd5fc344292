// Stand-in for the base class of the AMap SDK's RouteOverLay (not served here): owns the route's line
// on the map. The line is kept in the private field mTrafficColorfulPolyline because the tree reads
// that field by reflection (RouteOverLayWrapper.getTrafficColorfulPolyline).
package com.amap.api.navi.view;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

class BaseRouteOverLay {
    final AMap aMap;
    private Polyline mTrafficColorfulPolyline;

    BaseRouteOverLay(AMap aMap) {
        this.aMap = aMap;
    }

    Polyline routeLine() {
        return mTrafficColorfulPolyline;
    }

    /** Puts the route's line on the map (replacing an earlier one). */
    Polyline addRouteLine(PolylineOptions options) {
        removeRouteLine();
        mTrafficColorfulPolyline = aMap == null ? null : aMap.addPolyline(options);
        return mTrafficColorfulPolyline;
    }

    void removeRouteLine() {
        if (mTrafficColorfulPolyline != null) {
            mTrafficColorfulPolyline.remove();
            mTrafficColorfulPolyline = null;
        }
    }
}
