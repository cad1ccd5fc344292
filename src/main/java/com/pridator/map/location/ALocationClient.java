/*
 * Wraps the AMap location client behind the app's location interface as a lazily created
 * singleton. start builds and configures the SDK client, whose fixes arrive in onLocationChanged.
 * That callback caches the converted fix. It then reverse-geocodes fixes that lack an area code or
 * address before passing them to dispatchListener, or calls dispatchListener at once.
 * dispatchListener hands each registered listener its own converted copy. destroy sets a flag,
 * clears listeners and tears down the SDK client. After that, stop, listener registration,
 * getLastKnowLocation and the callback only log a warning, while start can still create a new
 * client.
 */
package com.pridator.map.location;

import android.content.Context;
import android.os.Trace;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.pridator.commons.debug.DebugConfig;
import com.pridator.map.utils.ObjectUtils;
import com.pridator.service.map.location.IMogoLocationClient;
import com.pridator.service.map.location.IMogoLocationListener;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.utils.logger.Logger;

import java.util.HashSet;
import java.util.Set;

public class ALocationClient implements IMogoLocationClient, AMapLocationListener {

    private static final String TAG = "LocationClient";

    /**
     * Built by getInstance with double-checked locking, so the Context from the first call is the
     * one kept.
     */
    private static volatile ALocationClient sInstance;
    private final Context mContext;

    /**
     * Latest fix, converted from every SDK callback before any validity filtering and returned
     * unchanged by getLocation. It is null before the first fix and after destroy.
     */
    private MogoLocation mogoLocation = null;
    /**
     * Guarded by synchronizing on the set itself. Being a HashSet, registering the same listener
     * twice keeps a single entry.
     */
    private Set<IMogoLocationListener> mListeners = new HashSet<>(10);

    /**
     * Set by destroy and reset to false only when start creates a new SDK client.
     */
    private boolean mIsDestroyed = false;

    private AMapLocationClient mClient;

    private ALocationClient(final Context context) {
        mContext = context;
    }

    public static ALocationClient getInstance(final Context context) {
        if (null == sInstance) {
            synchronized (ALocationClient.class) {
                if (null == sInstance) {
                    sInstance = new ALocationClient(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void start() {
        // Uses a default update interval of 800 ms.
        start(800L);
    }

    @Override
    public void start(final long interval) {
        try {
            // The SDK client is created once and reused. Creating it after destroy also revives
            // this object by clearing mIsDestroyed.
            if (null == mClient) {
                mClient = new AMapLocationClient(mContext);
                mClient.setLocationListener(this);
                mIsDestroyed = false;
            }
            // Options are applied only when the client is not running, so calling start again with
            // another interval while running changes nothing.
            if (!mClient.isStarted()) {
                AMapLocationClientOption option = new AMapLocationClientOption();
                //设置定位模式
                if ("changan".equals(DebugConfig.getCarBrandFlavor())) {
                    option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
                } else {
                    option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                }
                //设置返回逆地理地址信息
                option.setNeedAddress(true);
                //设置是否优先返回GPS定位
                option.setGpsFirst(true);
                option.setSensorEnable(true);
                //设置定位间隔
                option.setInterval(interval);
                //设置是否获取最新定位数据
                option.setOnceLocationLatest(true);
                // 设置定位参数
                mClient.setLocationOption(option);
                mClient.startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        if (mIsDestroyed) {
            destroyWarning();
            return;
        }
        // Stops only a running client and keeps the object, so a later start reapplies options and
        // resumes it.
        if (null != mClient && mClient.isStarted()) {
            mClient.stopLocation();
        }
    }

    @Override
    public void addLocationListener(final IMogoLocationListener listener) {
        if (mIsDestroyed) {
            destroyWarning();
            return;
        }
        // Null listeners are ignored silently.
        if (null != listener) {
            synchronized (mListeners) {
                mListeners.add(listener);
            }
        }
    }

    @Override
    public void removeLocationListener(final IMogoLocationListener listener) {
        if (mIsDestroyed) {
            destroyWarning();
            return;
        }
        if (null != listener) {
            synchronized (mListeners) {
                mListeners.remove(listener);
            }
        }
    }

    @Override
    public MogoLocation getLocation() {
        return mogoLocation;
    }

    @Override
    public MogoLocation getLastKnowLocation() {
        // Never returns null. It returns an empty MogoLocation when destroyed, when start was
        // never called, or when the SDK has no cached fix; otherwise it converts the SDK's last
        // known location.
        if (mIsDestroyed) {
            destroyWarning();
            return new MogoLocation();
        }
        if (null == mClient) {
            return new MogoLocation();
        }
        if (null == mClient.getLastKnownLocation()) {
            return new MogoLocation();
        }
        return ObjectUtils.fromAMap(mClient.getLastKnownLocation());
    }

    @Override
    public synchronized void destroy() {
        // The flag is set first, so a callback arriving during teardown returns early in
        // onLocationChanged.
        mIsDestroyed = true;
        if (mListeners != null) {
            synchronized (mListeners) {
                mListeners.clear();
            }
        }
        mogoLocation = null;
        // The listener is unregistered before the client is stopped and destroyed. mClient is then
        // nulled so a later start builds a new client.
        if (null != mClient) {
            mClient.unRegisterLocationListener(this);
            mClient.stopLocation();
            mClient.onDestroy();
        }
        mClient = null;
    }

    @Override
    public void onLocationChanged(final AMapLocation aMapLocation) {
        if (mIsDestroyed) {
            destroyWarning();
            return;
        }
        mogoLocation = ObjectUtils.fromAMap(aMapLocation);

        // A fix at latitude 0 or longitude 0 is treated as invalid and not dispatched, even though
        // it was already cached above.
        if (aMapLocation == null || (aMapLocation.getLatitude() == 0 || aMapLocation.getLongitude() == 0)) {
            return;
        }

        // When the area code or address is empty, an asynchronous reverse-geocode query with
        // radius 200 fills them in and dispatches from its callback. Otherwise the fix is
        // dispatched immediately.
        if (TextUtils.isEmpty(aMapLocation.getAdCode()) || TextUtils.isEmpty(aMapLocation.getAddress())) {
            try {
                GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
                LatLonPoint point = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                RegeocodeQuery query = new RegeocodeQuery(point, 200.0F, "autonavi");
                geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
                geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                        // Result fields are copied onto the original AMapLocation. An empty result
                        // still dispatches the fix without them.
                        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                            aMapLocation.setAdCode(regeocodeResult.getRegeocodeAddress().getAdCode());
                            aMapLocation.setCity(regeocodeResult.getRegeocodeAddress().getCity());
                            aMapLocation.setCityCode(regeocodeResult.getRegeocodeAddress().getCityCode());
                            aMapLocation.setAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                            aMapLocation.setDescription(regeocodeResult.getRegeocodeAddress().getDistrict());
                            aMapLocation.setProvince(regeocodeResult.getRegeocodeAddress().getProvince());
                        }
                        dispatchListener(aMapLocation);
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    }
                });
            } catch (AMapException e) {
                e.printStackTrace();
            }
        } else {
            dispatchListener(aMapLocation);
        }
    }

    private void dispatchListener(final AMapLocation aMapLocation) {

        Trace.beginSection("timer.onLocationChanged");
        synchronized (mListeners) {
            // fromAMap is called once per listener. The set's lock is held for the whole loop, so
            // add and remove calls from other threads wait until dispatch ends.
            for (IMogoLocationListener listener : mListeners) {
                listener.onLocationChanged(ObjectUtils.fromAMap(aMapLocation));
            }
        }
        Trace.endSection();
    }

    private void destroyWarning() {
        Logger.w(TAG, "location client has destroyed.");
    }

}
