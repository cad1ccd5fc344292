// Stand-in for the AMap SDK's WeatherSearch (not served here): weather without AMap's servers. There
// is no weather data here, so a query for a city is answered with a null result and
// AMapException.CODE_NO_DATA; a query without city (or no query) with CODE_INVALID_PARAMETER. Live
// queries go to onWeatherLiveSearched, forecast queries (type 2) to onWeatherForecastSearched, on the
// main looper.
package com.amap.api.services.weather;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.standin.Geo;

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
        final int code = query == null || TextUtils.isEmpty(query.city)
                ? AMapException.CODE_INVALID_PARAMETER : AMapException.CODE_NO_DATA;
        Geo.main().post(() -> {
            if (mListener == null) {
                return;
            }
            if (query != null && query.type == TYPE_FORECAST) {
                mListener.onWeatherForecastSearched(null, code);
            } else {
                mListener.onWeatherLiveSearched(null, code);
            }
        });
    }
}
