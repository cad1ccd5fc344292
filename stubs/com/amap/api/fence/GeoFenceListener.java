// Stand-in for the AMap SDK's GeoFenceListener (not served here): told when GeoFenceClient.addGeoFence
// has made (or failed to make) a fence.
package com.amap.api.fence;

import java.util.List;

public interface GeoFenceListener {
    void onGeoFenceCreateFinished(List<GeoFence> fences, int errorCode, String customId);
}
