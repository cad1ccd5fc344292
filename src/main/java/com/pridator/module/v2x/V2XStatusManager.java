/*
 * Holds shared V2X state in a single lazily created instance: the current alarm event and the
 * vehicle's latest location. setAlarmInfo stores the road event whose coordinates
 * getTargetMoGoLatLng turns into a map point. setLocation stores the vehicle location and
 * refreshes a cached heading that keeps its value when a bearing of zero or less arrives.
 */
package com.pridator.module.v2x;

import com.pridator.module.v2x.entity.V2XRoadEventEntity;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.utils.logger.Logger;

public class V2XStatusManager {
    private static V2XStatusManager mV2XStatusManager;

    private V2XStatusManager() {
    }

    public static V2XStatusManager getInstance() {
        synchronized (V2XStatusManager.class) {
            synchronized (V2XStatusManager.class) {
                if (mV2XStatusManager == null) {
                    mV2XStatusManager = new V2XStatusManager();
                }
            }
        }

        return mV2XStatusManager;
    }

    private V2XRoadEventEntity mAlarmInfo;

    public void setAlarmInfo(V2XRoadEventEntity mAlarmInfo) {
        this.mAlarmInfo = mAlarmInfo;
    }

    /**
     * Builds a new MogoLatLng from the alarm's location on every call, so callers never share one
     * object. Returns null when no alarm has been set.
     */
    public MogoLatLng getTargetMoGoLatLng() {
        if (mAlarmInfo != null)
            return new MogoLatLng(mAlarmInfo.getLocation().getLat(), mAlarmInfo.getLocation().getLon());
        else
            return null;
    }


    private MogoLocation mLocation;

    public MogoLocation getLocation() {
        // Never returns null: with no stored location, an empty MogoLocation is created and kept
        // until a later setLocation call replaces it.
        if (mLocation == null) {
            mLocation = new MogoLocation();
        }
        Logger.d("V2X_UI", "当前车辆位置：" + mLocation);
        return mLocation;
    }

    /**
     * 缓存的车辆角度
     */
    private float cacheBearing = -1;

    /**
     * 获取缓存的角度
     */
    public float getCacheBearing() {
        Logger.d("V2X_UI", "当前车辆角度：" + cacheBearing);
        return cacheBearing;
    }

    /**
     * 缓存车辆角度(仅在角度大于0时更新)
     */
    private void setCacheBearing() {
        // Bearings of zero or below leave the cache unchanged; for example, 90 followed by 0 keeps
        // 90. The value -1 is returned only until the first positive bearing arrives.
        if (mLocation != null && mLocation.getBearing() > 0) {
            this.cacheBearing = mLocation.getBearing();
        }
    }

    /**
     * Setting null keeps the cached bearing, and the next getLocation call then creates an empty
     * location.
     */
    public void setLocation(MogoLocation mLocation) {
        this.mLocation = mLocation;
        setCacheBearing();
    }
}
