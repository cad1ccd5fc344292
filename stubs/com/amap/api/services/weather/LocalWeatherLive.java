// Stand-in for the AMap SDK's LocalWeatherLive (not served here): live weather of a city, as given to
// it.
package com.amap.api.services.weather;

public class LocalWeatherLive {
    private final String mProvince;
    private final String mCity;
    private final String mAdCode;
    private final String mWeather;
    private final String mTemperature;
    private final String mWindDirection;
    private final String mWindPower;
    private final String mHumidity;

    public LocalWeatherLive(String province, String city, String adCode, String weather, String temperature,
                            String windDirection, String windPower, String humidity) {
        mProvince = province;
        mCity = city;
        mAdCode = adCode;
        mWeather = weather;
        mTemperature = temperature;
        mWindDirection = windDirection;
        mWindPower = windPower;
        mHumidity = humidity;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public String getWeather() {
        return mWeather;
    }

    public String getTemperature() {
        return mTemperature;
    }

    public String getWindDirection() {
        return mWindDirection;
    }

    public String getWindPower() {
        return mWindPower;
    }

    public String getHumidity() {
        return mHumidity;
    }
}
