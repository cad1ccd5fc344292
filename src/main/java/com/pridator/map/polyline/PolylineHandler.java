/*
 * Serves as the single process-wide entry point for drawing polylines on one AMap. init binds the
 * map and registers this object for polyline clicks, and addPolyline draws a line and wraps it.
 * Clicks are passed to the navigation client unless navigation is running. addPolyline returns
 * null until init has supplied a map.
 */
package com.pridator.map.polyline;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Polyline;
import com.pridator.map.marker.MarkerHandler;
import com.pridator.map.navi.NaviClient;
import com.pridator.map.utils.ObjectUtils;
import com.pridator.service.map.polyline.IMogoPolyline;
import com.pridator.service.map.polyline.IPolylineHandler;
import com.pridator.service.map.polyline.MogoPolylineOptions;

public class PolylineHandler implements IPolylineHandler, AMap.OnPolylineClickListener {
    private Context mContext;

    private static volatile PolylineHandler sInstance;

    private AMap aMap;

    /**
     * Double-checked creation over the volatile field; the lock taken is on MarkerHandler.class.
     */
    public static PolylineHandler getInstance() {
        if (sInstance == null) {
            synchronized (MarkerHandler.class) {
                if (sInstance == null) {
                    sInstance = new PolylineHandler();
                }
            }
        }
        return sInstance;
    }

    public synchronized void release() {
        // Only the static reference is cleared; the click listener set in init is not
        // unregistered, and the next getInstance builds a new handler that has no map until init
        // is called.
        sInstance = null;
    }

    public void init(Context context, AMap aMap) {
        this.mContext = context;
        this.aMap = aMap;
        this.aMap.setOnPolylineClickListener(this);
    }

    @Override
    public void onPolylineClick(Polyline polyline) {
        if (!NaviClient.getInstance(mContext).isNaviing()) {
            NaviClient.getInstance(mContext).handleClickedPolyline(polyline);
        }
    }

    @Override
    public IMogoPolyline addPolyline(MogoPolylineOptions options) {
        if (aMap == null) {
            return null;
        }
        return new AMapPolylineWrapper(aMap.addPolyline(ObjectUtils.fromMogo(options)), options);
    }

}
