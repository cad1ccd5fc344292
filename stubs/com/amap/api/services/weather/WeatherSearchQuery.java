// Stand-in for the AMap SDK's WeatherSearchQuery (not served here): a city and the kind of weather
// wanted (1 live, 2 forecast).
package com.amap.api.services.weather;

public class WeatherSearchQuery {
    final String city;
    final int type;

    public WeatherSearchQuery(String city, int type) {
        this.city = city;
        this.type = type;
    }
}
