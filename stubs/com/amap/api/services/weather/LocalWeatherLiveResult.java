// Stand-in for the AMap SDK's LocalWeatherLiveResult (not served here): the answer to a live-weather
// query.
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {
    private final LocalWeatherLive mLive;

    public LocalWeatherLiveResult(LocalWeatherLive live) {
        mLive = live;
    }

    public LocalWeatherLive getLiveResult() {
        return mLive;
    }
}
