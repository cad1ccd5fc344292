/*
 * Holds a content URI, the column names for observed temperature, phenomena, wind direction and
 * wind force, and a message code.
 */
package com.pridator.module.extensions.weather;

/**
 * 天气相关常量。
 */
public class WeatherConstants {

  public static final String WEATHER_URI = "content://com.zaltatro.weather/weatherinfo";

  public static final String TEMPERATURE = "observetemperature";
  public static final String PHENOMENA = "observephenomena";
  public static final String WIND_DIRECTION = "observewinddirection";
  public static final String WIND_FORCE = "observewindforce";

  public static final int MSG_WEATHER_LOADED = 0x1000;
}
