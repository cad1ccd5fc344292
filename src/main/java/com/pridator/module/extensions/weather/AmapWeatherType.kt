/*
 * Sorts free-text weather descriptions into a few categories and maps each category to an icon
 * drawable. enumFor tests for characters in a fixed order and the first match wins, so a
 * description containing both 云 and 雨 becomes Cloud, not Rain. Descriptions that match nothing,
 * and null, become Orther.
 */
package com.pridator.module.extensions.weather

import com.pridator.module.extensions.R

enum class AmapWeatherType {


    Sunny, Cloud, Rain, Snow, Smog,Dust, Orther;

    fun resId(): Int {
        return when (this) {
            Sunny -> R.drawable.icon_weather_sunny
            Cloud -> R.drawable.icon_weather_cloud
            Rain -> R.drawable.icon_weather_rain
            Snow -> R.drawable.icon_weather_snow
            Smog -> R.drawable.icon_weather_smog
            Dust -> R.drawable.icon_weather_dust
            // 0 is never a valid Android resource ID, so callers must check for it before loading
            // an icon.
            Orther -> 0
        }
    }

    companion object {
        fun enumFor(weatherDes: String?): AmapWeatherType {
            if (weatherDes == null) return Orther
            return when {
                weatherDes.contains("晴") -> {
                    Sunny
                }
                weatherDes.contains("云") || weatherDes.contains("阴") -> {
                    Cloud
                }
                weatherDes.contains("雨") -> {
                    Rain
                }
                weatherDes.contains("雪") -> {
                    Snow
                }
                weatherDes.contains("霾") -> {
                    Smog
                }
                weatherDes.contains("尘") -> {
                    Dust
                }
                else -> {
                    Orther
                }
            }
        }
    }
}
