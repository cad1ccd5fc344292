// Stand-in for the AMap SDK's GeocodeQuery (not served here): a place name (and city) to geocode.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
