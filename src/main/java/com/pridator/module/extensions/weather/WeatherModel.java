/*
 * Fetches live weather for the device's current city and hands it to a WeatherCallback. init must
 * run first: it gets the service APIs, builds the search objects and registers this object as the
 * location, weather and geocode listener. Each location update, at most once every five minutes,
 * starts a weather search by city name, or, when the location lacks one, a reverse geocode whose
 * result supplies the city and then starts the search. A successful result is turned into an
 * AmapWeatherModel and passed to the callback. destroy stops location updates and drops the
 * callback.
 */
package com.pridator.module.extensions.weather;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.utils.TextUtils;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.service.IMogoServiceApis;
import com.pridator.service.map.location.IMogoLocationListener;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.search.geo.IMogoGeoSearch;
import com.pridator.service.map.search.geo.IMogoGeoSearchListener;
import com.pridator.service.map.search.geo.MogoRegeocodeResult;
import com.pridator.service.map.search.geo.query.MogoRegeocodeQuery;
import com.pridator.service.map.search.weathersearch.IMogoWeatherSearch;
import com.pridator.service.map.search.weathersearch.IMogoWeatherSearchListener;
import com.pridator.service.map.search.weathersearch.MogoLocalWeatherLiveResult;
import com.pridator.service.map.search.weathersearch.query.MogoWeatherSearchQuery;
import com.pridator.service.module.IMogoRegisterCenter;

/**
 * 天气调用类<br>
 */
public class WeatherModel implements IMogoLocationListener,
        IMogoWeatherSearchListener, IMogoGeoSearchListener {

    private Context mContext;
    private static final String TAG = "WeatherModel";
    /**
     * Used as the key both when registering and when unregistering the location listener, so the
     * two must match.
     */
    private final String MODULE_NAME = "AMap_WeatherModel";

    private IMogoServiceApis mApis;
    /**
     * One query object is reused for every search; only its city is changed before each call.
     */
    private MogoWeatherSearchQuery weatherQuery;
    private IMogoRegisterCenter registerCenter;
    private IMogoWeatherSearch weatherSearch;
    private IMogoGeoSearch geoSearch;
    private WeatherCallback mCallback;
    /**
     * Time in milliseconds when the last search was started; 0 lets the very first location
     * through.
     */
    private long startTime = 0;

    public WeatherModel(Context context) {
        this.mContext = context;
    }

    /**
     * 初始化。
     */
    public void init(WeatherCallback callback) {
        this.mCallback = callback;
        mApis = MogoApisHandler.getInstance().getApis();
        weatherQuery = new MogoWeatherSearchQuery();
        registerCenter = mApis.getRegisterCenterApi();
        weatherSearch = mApis.getMapServiceApi().getWeatherSearch(mContext, weatherQuery);
        geoSearch = mApis.getMapServiceApi().getGeoSearch(mContext);
        // 注册位置信息管理相关监听
        registerCenter.registerMogoLocationListener(MODULE_NAME, this);
        // 注册天气查询监听器
        weatherSearch.setListener(this);
        // 注册地址解析结果监听器
        geoSearch.setGeoSearchListener(this);
    }

    /**
     * Queries are throttled to one per 300000 ms (5 * 60 * 1000); e.g. an update 4 minutes after
     * the last one is ignored.
     */
    @Override
    public void onLocationChanged(MogoLocation location) {
        // 获取位置变化天气数据，5分钟查询一次
        if (System.currentTimeMillis() - startTime > 5 * 60 * 1000 && location != null) {
            // The window resets as soon as a search starts, even if the geocode or weather lookup
            // later yields nothing; null locations never reset it.
            startTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(location.getCityName())) {
                weatherQuery.setCity(location.getCityName());
                weatherSearch.setQuery(weatherQuery);
                // 根据城市检索天气
                weatherSearch.searchWeatherAsyn();
            } else {
                // Without a city name the coordinates are reverse geocoded, and
                // onRegeocodeSearched continues the chain.
                MogoRegeocodeQuery query = new MogoRegeocodeQuery();
                query.setPoint(new MogoLatLng(location.getLatitude(), location.getLongitude()));
                query.setLatlngType("autonavi");
                query.setRadius(200);
                geoSearch.getFromLocationAsyn(query);
            }
        }
    }

    /**
     * 经纬度地址解析完成回调。
     */
    @Override
    public void onRegeocodeSearched(MogoRegeocodeResult regeocodeResult) {
        // A result without a city ends the chain silently; nothing retries until the next location
        // passes the throttle.
        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                && regeocodeResult.getRegeocodeAddress().getCity() != null) {
            weatherQuery.setCity(regeocodeResult.getRegeocodeAddress().getCity());
            weatherSearch.setQuery(weatherQuery);
            // 根据城市检索天气
            weatherSearch.searchWeatherAsyn();
        }
    }

    @Override
    public void onWeatherLiveSearched(MogoLocalWeatherLiveResult result, int rCode) {
        // 1000 为查询成功
        if (result != null && rCode == 1000) {
            // After destroy the callback is null, so results that still arrive are ignored here.
            if (mCallback != null) {
                String weatherDes = result.getWeather();
                Log.d(TAG, "onWeatherLiveSearched: weatherDes:" + weatherDes);
                // An empty description delivers nothing, so the callback only ever sees a weather
                // type derived from real text.
                if(!TextUtils.isEmpty(weatherDes)){
                    String temperature = result.getTemperature();
                    // The description text is converted into a weather type by AmapWeatherType;
                    // temperature is passed on as the raw string.
                    AmapWeatherType weatherType = AmapWeatherType.Companion.enumFor(weatherDes);

                    AmapWeatherModel model = new AmapWeatherModel(temperature,weatherType);
                    mCallback.onWeatherLoaded(model);
                }
            }
        }
    }

    /**
     * 注销位置监听并释放引用。
     */
    public void destroy() {
        // Needs init to have run, since registerCenter is only set there; the weather and geocode
        // listeners stay attached.
        registerCenter.unregisterMogoLocationListener(MODULE_NAME);
        this.mContext = null;
        mCallback = null;
    }
}
