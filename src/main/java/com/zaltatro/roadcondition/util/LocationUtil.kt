/*
 * Wraps an AMap location client as a process-wide singleton that keeps one mutable LocationInfo
 * current, and also runs one-off reverse geocoding. initLocation builds the option and the client,
 * marks the instance initialised and starts continuous fixes. Each fix is copied field by field
 * into the shared LocationInfo and passed to the location listener; its speed is then stored and
 * passed to the speed listener. geoCodeLocation does not use the client: it runs its own
 * reverse-geocode search, reports through callbacks and records each outcome as a tracking event.
 */
package com.zaltatro.roadcondition.util

import android.content.Context
import android.util.Log
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.pridator.commons.AbsMogoApplication
import com.pridator.commons.debug.DebugConfig
import com.zaltatro.roadcondition.model.LocationInfo

class LocationUtil private constructor() {
    /**
     * Speed of the latest non-null fix, written only by the location callback; it stays 0.0 until
     * the first fix arrives.
     */
    var speed = 0.0f
        private set(value) {
            field = value
        }
    /**
     * Set only after a client exists; checkInit reads it to decide whether startLocation must
     * build the client first.
     */
    private var init = false
    private var locationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null
    /**
     * This single instance is overwritten in place on every fix, so any reference handed out by
     * getLocationInfo or given to the listener changes with later fixes.
     */
    private var locationInfo: LocationInfo = LocationInfo() //定位信息
    /**
     * Only one listener of each kind is held; each setter call replaces the previous one.
     */
    private var listener: OnMapLocationChangedListener? = null
    private var speedListener: SpeedListener? = null
    private var mContext: Context

    init {
        // Taken from the application at construction, so the client and the geocode searches use
        // the application context rather than any screen's.
        mContext = AbsMogoApplication.getApp().applicationContext
    }

    private var locationListener = object : AMapLocationListener {
        override fun onLocationChanged(location: AMapLocation?) {
            // A null fix is only logged; the shared info, the speed and the listeners keep their
            // previous state.
            if(location != null){
                locationInfo.longitude = location.longitude //经度
                locationInfo.latitude = location.latitude //纬度
                locationInfo.address = location.address //位置信息
                locationInfo.time = location.time //定位时间
                locationInfo.provinceName = location.province//省份
                locationInfo.cityName = location.city //城市名称
                locationInfo.cityCode = location.cityCode//区域码
                locationInfo.areaName = location.district //区县
                locationInfo.areaCode = location.adCode //区域编码
                locationInfo.street = location.street//街道
                locationInfo.direction = location.bearing//方向角

                // The position listener is notified before speed is updated, so inside onChanged
                // the speed property still holds the previous fix's value.
                listener?.onChanged(locationInfo)
                speed = location.speed
                speedListener?.onSpeedGet(location.speed)
            }else{
                Log.d(TAG, "定位失败 -> location is null")
            }
        }
    };

    companion object {
        private const val TAG = "LocationUtil"
        private var instance: LocationUtil? = null

        /**
         * Creates the one instance lazily on the first call; the lock keeps two threads from each
         * constructing one.
         */
        @Synchronized
        fun getInstance(): LocationUtil {
            if (instance == null) {
                instance = LocationUtil()
            }
            return instance!!
        }
    }


    /**
     * Each call builds a fresh option and client. init is set before startLocation because
     * startLocation calls checkInit, which would otherwise call initLocation again.
     */
    fun initLocation() {
        locationOption = getDefaultOption();
        locationClient = AMapLocationClient(mContext)
        locationClient?.let {
            it.setLocationOption(locationOption)
            it.setLocationListener(locationListener)
            init = true
            startLocation()
        }
    }


    private fun getDefaultOption(): AMapLocationClientOption {
        var mOption = AMapLocationClientOption()
        //设置定位模式
        if (DebugConfig.getCarBrandFlavor() == "changan") {
            mOption.locationMode = AMapLocationClientOption.AMapLocationMode.Device_Sensors
        } else {
            mOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        }

        //设置是否GPS优先
        mOption.isGpsFirst = true
        //设置网络请求超时时间
        mOption.httpTimeOut = 30000
        //设置定位间隔,单位毫秒
        mOption.interval = 5000
        //设置是否返回地址信息
        mOption.isNeedAddress = true
        //设置是否只定位一次
        mOption.isOnceLocation = false
        //设置是否等待最近一次高精度定位结果
        mOption.isOnceLocationLatest = false
        //设置定位协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //设置是否使用传感器
        mOption.isSensorEnable = true;
        //设置是否开启wifi扫描
        mOption.isWifiScan = true;
        // With isOnceLocation false and the 5000 ms interval above, the client keeps reporting
        // about every five seconds, with location caching turned off.
        mOption.isLocationCacheEnable = false
        //设置返回地址信息的语言
        mOption.geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT;
        return mOption
    }

    private fun startLocation() {
        if (checkInit()) {
            // The stored option is applied again before starting, so the client runs with the
            // settings from getDefaultOption.
            locationClient?.setLocationOption(locationOption)
            locationClient?.startLocation()
        }
    }

    fun setOnMapLocationChangedListener(listener: OnMapLocationChangedListener) {
        this.listener = listener
    }

    private fun checkInit(): Boolean {
        if (!init) {
            initLocation()
        }
        return init
    }

    /**
     * Returns the shared object that the location callback keeps overwriting, not a snapshot; a
     * caller that needs fixed values must copy its fields.
     */
    fun getLocationInfo(): LocationInfo {
        return locationInfo ?: kotlin.run {
            if (locationClient == null) {
                locationClient = AMapLocationClient(mContext)
            }
            val location = locationClient!!.lastKnownLocation
            location.toLocInfo(location)
        }
    }

    interface OnMapLocationChangedListener {
        fun onChanged(locationInfo: LocationInfo)
    }


    fun geoCodeLocation(
        latlngPoint: LatLonPoint,
        locGeoCode: ((LocationInfo) -> Unit),
        onError: ((String) -> Unit)
    ) {
        // Builds a new search on each call. The query covers a 200 m radius in AMap ("autonavi")
        // coordinates, and results arrive asynchronously through the listener, which is set first:
        // this runs on an upload thread and the answer comes on the main thread.
        var geocodeSearch = GeocodeSearch(AbsMogoApplication.getApp().applicationContext)
        geocodeSearch?.setOnGeocodeSearchListener(object :
            GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
                // 1000 是逆地理编码成功的返回码
                if (rCode == 1000) {
                    // Tracking type 2 marks a successful search and type 3 a failed one. On
                    // success the callback gets the address mapped together with the queried
                    // point. If the result has no address, neither callback runs.
                    trackUploadGeo(2)
                    val address = regeocodeResult?.regeocodeAddress
                    address?.let {
                        locGeoCode.invoke(
                            it.toLocInfo(
                                it,
                                latlngPoint
                            )
                        )
                    }
                } else {
                    trackUploadGeo(3)
                    // The error text carries only the raw result code, for example "geoCode ->
                    // 3000" for code 3000.
                    onError.invoke("geoCode -> $rCode")
                }
            }

            override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {

            }
        })
        geocodeSearch?.getFromLocationAsyn(
            RegeocodeQuery(
                latlngPoint,
                200f,
                "autonavi"
            )
        )
    }

    /**
     * Records one CarNet_Geo_Location event whose only entry is the outcome type under the key
     * "type".
     */
    private fun trackUploadGeo(
        type: Int
    ) {
        trackNormalEvent(
            "CarNet_Geo_Location", mutableMapOf<String, Any>(
                "type" to type
            )
        )
    }

    /**
     * 速度的回调
     */
    fun setonSpeedlistenner(speedListener: SpeedListener) {
        this.speedListener = speedListener
    }

    /**
     * Receives the speed of each non-null fix, right after the position listener has been told of
     * it.
     */
    interface SpeedListener {
        /**
         * 当有新的速度返回是触发回调
         */
        fun onSpeedGet(speed: Float)
    }
}
