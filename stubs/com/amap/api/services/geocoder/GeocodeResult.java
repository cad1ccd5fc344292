// Stand-in for the AMap SDK's GeocodeResult (not served here): the addresses a geocode found.
package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

public class GeocodeResult {
    private final List<GeocodeAddress> mAddresses;

    GeocodeResult(List<GeocodeAddress> addresses) {
        mAddresses = new ArrayList<>(addresses);
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return mAddresses;
    }
}
