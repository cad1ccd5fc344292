// Stand-in for the AMap SDK's VisibleRegion (not served here): the lat/lon box the map shows, as
// Projection.getVisibleRegion computes it.
package com.amap.api.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
