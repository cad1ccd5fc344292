/*
 * Keeps at most one gradient polyline on the map, from the user's current position to the target
 * position held by the V2X status manager. drawablePolyline always removes the old line first. It
 * draws a new one only when the road-event or seek-help POI flag is on and a target exists. The
 * POI type of the given event chooses one of two colour sets. clearLine removes the line, and if
 * one existed it also resets the alarm info.
 */
package com.pridator.module.v2x.manager.impl;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.manager.IMoGoV2XPolylineManager;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.polyline.IMogoPolyline;
import com.pridator.service.map.polyline.MogoPolylineOptions;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/v2xPolylineManager/api")
public class MoGoV2XPolylineManager implements IMoGoV2XPolylineManager {

    private static final String TAG = "MoGoV2XPolylineManager";

    // polyline
    private static IMogoPolyline mMogoPolyline;

    @Override
    public void init(Context context) {
    }

    @Override
    public void drawablePolyline(Context context, V2XRoadEventEntity alarmInfo) {
        try {
            // Removing the old line before any check means that a call which fails a check leaves
            // no line at all.
            if (mMogoPolyline != null) {
                mMogoPolyline.remove();
                mMogoPolyline = null;
            }

            // A block that runs once, so each failed check can break out to the end without
            // drawing.
            do {
                if (!V2XServiceManager.getMoGoV2XStatusManager().isRoadEventPOIShow()
                    && !V2XServiceManager.getMoGoV2XStatusManager().isOtherSeekHelpPOIShow()) {
                    break;
                }

                if (V2XServiceManager.getV2XStatusManager().getTargetMoGoLatLng() == null) {
                    break;
                }

                MogoPolylineOptions options = new MogoPolylineOptions();
                // 绘制渐变色Polyline
                List<Integer> mPolylineGradientValues = new ArrayList<>();

                // A null alarmInfo or a null POI type throws here; the outer try catches it, and
                // no line is drawn.
                switch (alarmInfo.getPoiType()) {
                    case "10007":
                    case "20007":
                    case "99996":
                    case "99997":
                        // Three ARGB colour ints make the gradient: the listed POI types use one
                        // set, and every other type uses the default set.
                        mPolylineGradientValues.add(-357324);
                        mPolylineGradientValues.add(-4362954);
                        mPolylineGradientValues.add(-357324);
                        break;
                    default:
                        mPolylineGradientValues.add(-435879);
                        mPolylineGradientValues.add(-7066808);
                        mPolylineGradientValues.add(-3463878);
                        break;
                }
                options
                    .width(10)
                    .useGradient(true)
                    .colorValues(mPolylineGradientValues);

                // The location client's fix is preferred, and the status manager's location is the
                // fallback for the start point.
                MogoLocation userLocation = V2XServiceManager.getMogoLocationClient().getLocation();
                if (userLocation != null) {
                    options.add(userLocation);
                } else {
                    options.add(V2XServiceManager.getV2XStatusManager().getLocation());
                }

                options.add(V2XServiceManager.getV2XStatusManager().getTargetMoGoLatLng());
                mMogoPolyline = V2XServiceManager.getPolylineHandler().addPolyline(options);
            } while (false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearLine() {
        if (mMogoPolyline != null) {
            mMogoPolyline.remove();
            mMogoPolyline = null;
            // The alarm info is reset only when a line was actually removed, so calling clearLine
            // with no line leaves the alarm info untouched.
            V2XServiceManager.getV2XStatusManager().setAlarmInfo(null);
        }
    }

    @Override
    public IMogoPolyline getMogoPolyline() {
        return mMogoPolyline;
    }
}
