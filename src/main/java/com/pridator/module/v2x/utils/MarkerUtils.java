/*
 * Draws V2X special-vehicle markers on the map and moves the map camera so that the current
 * location and a target point fit on screen. handlerV2XSpecialVehicleMarker first clears every
 * marker of type V2X_MARKER_SPECIAL_CAR. It then draws one marker per coordinate, so each call
 * replaces the previous set. zoomMap picks screen padding by car series and frames the current
 * location together with the given position. Both methods print and swallow any exception.
 */
package com.pridator.module.v2x.utils;

import android.content.Context;
import android.graphics.Rect;

import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.common.utils.CarSeries;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.marker.IMogoMarkerClickListener;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.utils.WindowUtils;

import java.util.Collections;

@Deprecated
public class MarkerUtils {
    private static final String TAG = "MarkerUtils";

    /**
     * 处理特殊车辆标志物
     */
    public static void handlerV2XSpecialVehicleMarker(V2XSpecialCarRes v2xSpecialCarRes
            , Context context, IMogoMarkerClickListener mogoMarkerClickListener) {
        // A null response or a null coordinate list throws inside this block. The old markers have
        // already been removed by then, so the map is left with no special-car markers.
        try {
            // Clearing the whole marker type first keeps markers from a previous response from
            // piling up next to the new ones.
            V2XServiceManager.getMarkerManager().removeMarkers("V2X_MARKER_SPECIAL_CAR");
            for (V2XSpecialCarRes.V2XMarkerEntity entity : v2xSpecialCarRes.getCoordinates()) {
                if (entity.getTargetId()!=20007){//屏蔽 targetId 为 20007 的车辆
                    //构建 Marker point
                    MarkerLocation markerLocation = new MarkerLocation();
                    markerLocation.setLon(entity.getLon());
                    markerLocation.setLat(entity.getLat());
                    //添加标志物
                    MarkerShowEntity markerShowEntity = new MarkerShowEntity();
                    markerShowEntity.setMarkerLocation(markerLocation);
                    markerShowEntity.setMarkerType("V2X_MARKER_SPECIAL_CAR");
                    // The source entity goes along with the marker entity as well as its
                    // coordinates.
                    markerShowEntity.setBindObj(entity);
                    V2XServiceManager.getMoGoV2XMarkerManager().drawableMarker(context, markerShowEntity, mogoMarkerClickListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缩放我的位置和坐标点位置到一个屏幕可视范围
     */
    public static void zoomMap(MogoLatLng position, Context context) {
        if (position == null) return;
        try {
            int top;
            int bottom;
            int left;
            int right;
            Rect padding = new Rect();
            // Series 30 gets smaller margins, 250 dp top and 475 dp on the wide side. Other series
            // get 370 dp and 575 dp. Bottom and the narrow side are 100 dp either way.
            if (CarSeries.getSeries() == 30) {
                top = WindowUtils.dip2px(context, 250);
                bottom = WindowUtils.dip2px(context, 100);
                left = WindowUtils.dip2px(context, 100);
                right = WindowUtils.dip2px(context, 475);
            } else {
                top = WindowUtils.dip2px(context, 370);
                bottom = WindowUtils.dip2px(context, 100);
                left = WindowUtils.dip2px(context, 100);
                right = WindowUtils.dip2px(context, 575);
            }
            padding.bottom = bottom;
            padding.top = top;
            padding.left = right;
            padding.right = left;

            // If the location client has no fix and returns null, the dereference below throws.
            // The catch then skips the camera move.
            MogoLocation lastLocation = V2XServiceManager.getMogoLocationClient().getLocation();
            MogoLatLng startPosition = new MogoLatLng(lastLocation.getLatitude(),lastLocation.getLongitude());
            // The bounds cover exactly two points: the current fix as the start and the single
            // target passed in.
            V2XServiceManager.getMapUIController().showBounds(TAG, startPosition, Collections.singletonList(position), padding, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The zoom level is forwarded unchanged, with no range check here.
     */
    public static void resetMapZoom(float mapZoom){
        V2XServiceManager.getMapUIController().changeZoom(mapZoom);
    }
}
