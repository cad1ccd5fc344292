package com.pridator.module.extensions.weather;

/**
 * Receives a successful live-weather result from WeatherModel; only called with a non-empty
 * weather description.
 */
public interface WeatherCallback {

  /**
   * 获取到当前天气
   *
   * @param weatherModel 本地天气数据
   */
  void onWeatherLoaded(AmapWeatherModel weatherModel);
}
