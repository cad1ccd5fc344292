// Stand-in for the AMap SDK's WeatherSearch (not served here): live weather from the stand-in's per-city weather
// data (com.amap.api.standin.Places): a live query for a city it knows (name, city code or adcode) is answered with
// that city's live weather and AMapException.CODE_SUCCESS, one for another city with a null result and
// CODE_NO_DATA; there are no forecasts (type 2: CODE_NO_DATA). A query without city (or no query) is
// CODE_INVALID_PARAMETER. Live queries go to onWeatherLiveSearched, forecast queries to onWeatherForecastSearched,
// on the main looper.
package com.amap.api.services.weather;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.standin.Geo;
import com.amap.api.standin.Places;

public class WeatherSearch {
    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int errorCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int errorCode);
    }

    private static final int TYPE_FORECAST = 2;

    private WeatherSearchQuery mQuery;
    private OnWeatherSearchListener mListener;

    public WeatherSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null", AMapException.CODE_INVALID_PARAMETER);
        }
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        mListener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        mQuery = query;
    }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery query = mQuery;
        final boolean forecast = query != null && query.type == TYPE_FORECAST;
        final Places.Weather w = query == null || TextUtils.isEmpty(query.city) || forecast ? null : Places.weather(query.city);
        final int code = query == null || TextUtils.isEmpty(query.city) ? AMapException.CODE_INVALID_PARAMETER
                : w == null ? AMapException.CODE_NO_DATA : AMapException.CODE_SUCCESS;
        Geo.main().post(() -> {
            if (mListener == null) {
                return;
            }
            if (forecast) {
                mListener.onWeatherForecastSearched(null, code);
            } else {
                mListener.onWeatherLiveSearched(w == null ? null : new LocalWeatherLiveResult(new LocalWeatherLive(
                        w.province, w.city, w.adcode, w.weather, w.temperature, w.windDirection, w.windPower,
                        w.humidity)), code);
            }
        });
    }
}
