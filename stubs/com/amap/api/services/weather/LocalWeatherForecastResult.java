// Stand-in for the AMap SDK's LocalWeatherForecastResult (not served here): the tree only names this
// type in WeatherSearch.OnWeatherSearchListener; the stand-in never makes one.
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
