/*
 * Declares one Retrofit GET call with fixed type and key queries in its path; the caller's area is
 * added as a further query parameter.
 */
package com.pridator.module.extensions.net;

import com.pridator.module.extensions.weather.WebWeatherData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NetApiServices {

    @GET("/common/?type=observe&key=YOUR_WEATHER_API_KEY")
    Observable<WebWeatherData> requestWeatherData(@Query("area") String area);
}
