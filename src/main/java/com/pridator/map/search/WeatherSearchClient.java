/*
 * Fetches weather through AMap's WeatherSearch and forwards live-weather results to a listener,
 * converted to the app's types. The query is converted with ObjectUtils.fromAMap both in the
 * constructor and in setQuery, and searchWeatherAsyn starts the request. The live result comes
 * back in onWeatherLiveSearched with its code passed through unchanged.
 */
package com.pridator.map.search;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.pridator.map.utils.ObjectUtils;
import com.pridator.service.map.search.weathersearch.IMogoWeatherSearch;
import com.pridator.service.map.search.weathersearch.IMogoWeatherSearchListener;
import com.pridator.service.map.search.weathersearch.query.MogoWeatherSearchQuery;

public class WeatherSearchClient implements IMogoWeatherSearch, WeatherSearch.OnWeatherSearchListener {


    /**
     * Null when construction failed; the query and search methods check it before use.
     */
    private WeatherSearch mWeathersearch = null;
    private IMogoWeatherSearchListener mListener;

    /**
     * 构造函数
     *
     * @param context
     * @param query
     */
    public WeatherSearchClient(Context context, MogoWeatherSearchQuery query) {
        // The listener is registered before the query is set. If WeatherSearch cannot be built,
        // the error is only printed; later calls then report the failure to the listener.
        try {
            mWeathersearch = new WeatherSearch(context);
            mWeathersearch.setOnWeatherSearchListener(this);
            mWeathersearch.setQuery(ObjectUtils.fromAMap(query));
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置监听类
     *
     * @param listener
     */
    @Override
    public void setListener(IMogoWeatherSearchListener listener) {
        mListener = listener;
    }

    /**
     * 设置查询参数
     *
     * @param query
     */
    @Override
    public void setQuery(MogoWeatherSearchQuery query) {
        if (mWeathersearch != null) {
            // Ignored when construction failed, so the query given here is lost in that case.
            mWeathersearch.setQuery(ObjectUtils.fromAMap(query));
        }
    }

    /**
     * 异步获取天气数据，结果通过设置的回调返回。
     */
    @Override
    public void searchWeatherAsyn() {
        // With no WeatherSearch, the listener gets a null live result and
        // AMapException.CODE_INVALID_PARAMETER right away on the calling thread, through the same
        // callback a real search would use.
        if (mWeathersearch == null) {
            if (mListener != null) {
                mListener.onWeatherLiveSearched(null, AMapException.CODE_INVALID_PARAMETER);
            }
            return;
        }
        mWeathersearch.searchWeatherAsyn();
    }

    /**
     * 实时天气查询结果回调
     *
     * @param localWeatherLiveResult
     * @param rCode
     */
    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
        // rCode is passed on untouched, so the listener decides what counts as success.
        if (mListener != null) {
            mListener.onWeatherLiveSearched(ObjectUtils.fromAMap(localWeatherLiveResult), rCode);
        }
    }

    /**
     * 预报天气查询结果回调，未处理
     *
     * @param weatherForecastResult
     * @param rCode
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult weatherForecastResult, int rCode) {

    }
}
