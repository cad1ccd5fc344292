/*
 * Draws and clears the V2X markers on the map, and keeps the road-event data that goes with them.
 * drawableV2XMarker splits a MarkerCardResult into online-car, explore-way and novelty lists, and
 * each list goes through drawableMarker. drawableMarker gives every marker an owner tag, which the
 * matching clear method later passes to the marker manager. analysisV2XRoadEvent caches road
 * events from the same kind of result, and getV2XRoadEventEntityList returns them sorted by
 * distance from the car. One static alarm marker is shared by the road-event alarm and the
 * special-car view, and flags in the status manager decide whether their clear methods act.
 */
package com.pridator.module.v2x.manager.impl;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.pridator.module.common.entity.MarkerCardResult;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerNoveltyInfo;
import com.pridator.module.common.entity.MarkerOnlineCar;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.service.Utils;
import com.pridator.module.service.marker.IMarkerView;
import com.pridator.module.service.marker.MapMarkerAdapter;
import com.pridator.module.service.utils.ViewUtils;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes;
import com.pridator.module.v2x.listener.V2XMarkerClickListener;
import com.pridator.module.v2x.manager.IMoGoV2XMarkerManager;
import com.pridator.module.v2x.marker.V2XMarkerAdapter;
import com.pridator.module.v2x.utils.EventTypeUtils;
import com.pridator.module.v2x.utils.MarkerUtils;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.service.map.marker.IMogoMarkerClickListener;
import com.pridator.service.map.marker.MogoMarkerOptions;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.utils.logger.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

@Route(path = "/v2xMarkerManager/api")
public class MoGoV2XMarkerManager implements IMoGoV2XMarkerManager {

    private static final String TAG = "MoGoV2XMarkerManager";

    /**
     * The single alarm marker, written by both drawableAlarmPOI and drawableSpecialCarPOI. Because
     * it is static, every instance of this manager shares it, and each new draw overwrites the
     * previous reference.
     */
    private static IMogoMarker mAlarmInfoMarker;

    /**
     * Road events cached by analysisV2XRoadEvent and read by getV2XRoadEventEntityList. It is
     * static and copy-on-write, so iterating it never throws when another call clears or refills
     * it.
     */
    private static CopyOnWriteArraySet<V2XRoadEventEntity> mV2XRoadEventEntitySet = new CopyOnWriteArraySet<>();

    @Override
    public void drawableLastAllPOI() {
        // Returns the map to its plain state: removes the V2X line, the alarm marker and the
        // special-car marker, then resets the show mode and the auto-refresh timing.
        Logger.w("V2X_UI", "V2X---绘制上一次的POI，回调给Launcher底层逻辑让其进行绘制");
        // 清除所有v2x路线
        V2XServiceManager.getMoGoV2XPolylineManager().clearLine();
        // 清除事件POI
        clearAlarmPOI();
        // 清除其他车辆POI
        clearSpecialCarPOI();
        // The argument 1 is passed through unchanged to the map UI controller.
        V2XServiceManager.getMapUIController().setShowMode(1);
        // 重置地图自动刷新模式
        V2XServiceManager.getIMogoRefreshStrategyController().restartAutoRefreshAtTime(0);
    }

    @Override
    public void init(Context context) {
    }

    /**
     * 获取道路事件列表，按照距离车机的距离进行排序
     */
    @Override
    public CopyOnWriteArrayList<V2XRoadEventEntity> getV2XRoadEventEntityList() {
        // Builds a new list on every call, so callers can reorder it without touching the cached
        // set. The entities inside are still shared with the set, and their distance is
        // overwritten here.
        CopyOnWriteArrayList<V2XRoadEventEntity> v2XRoadEventEntityList = new CopyOnWriteArrayList<>();
        MogoLocation carLocation = V2XServiceManager.getV2XStatusManager().getLocation();
        // Without a car location no distance can be computed, so the result is empty even when
        // events are cached.
        if(carLocation == null){
            return v2XRoadEventEntityList;
        }
        // 计算距离 并按照距离进行排序
        for (V2XRoadEventEntity item : mV2XRoadEventEntitySet) {
            MarkerLocation location = item.getLocation();
            // An event with no location keeps whatever distance it already had, and is sorted
            // using that value.
            if (location != null) {
                MogoLatLng fromLatLng = new MogoLatLng(location.getLat(), location.getLon());
                MogoLatLng toLatLng = new MogoLatLng(carLocation.getLatitude(), carLocation.getLongitude());
                item.setDistance(Utils.calculateLineDistance(fromLatLng, toLatLng));
            }

            v2XRoadEventEntityList.add(item);
        }

        // Insertion sort by ascending distance, done with adjacent swaps: each new item moves left
        // while it is nearer than its neighbour. For example, [30, 10, 20] becomes [10, 30, 20],
        // then [10, 20, 30]. The strict less-than keeps equal distances in their original order.
        for (int pos = 0; pos < v2XRoadEventEntityList.size(); pos++) {
            for (int subPos = pos; subPos > 0; subPos--) {
                if (v2XRoadEventEntityList.get(subPos).getDistance() < v2XRoadEventEntityList.get(subPos - 1).getDistance()) {
                    V2XRoadEventEntity tmpEvent = v2XRoadEventEntityList.get(subPos - 1);
                    v2XRoadEventEntityList.set(subPos - 1, v2XRoadEventEntityList.get(subPos));
                    v2XRoadEventEntityList.set(subPos, tmpEvent);
                }
            }
        }

        return v2XRoadEventEntityList;
    }

    @Override
    public void analysisV2XRoadEvent(MarkerCardResult markerCardResult) {
        // When a road-event window, a road-event button or a seek-help window is showing, the call
        // returns early and the previous cache is kept unchanged.
        boolean isRoadEventWindowShow = V2XServiceManager.getMoGoV2XStatusManager().isRoadEventWindowShow();
        boolean isRoadEventBtnShow = V2XServiceManager.getMoGoV2XStatusManager().isRoadEventButtonShow();
        boolean isOtherSeekHelpWindowShow = V2XServiceManager.getMoGoV2XStatusManager().isOtherSeekHelpWindowShow();
        if (markerCardResult == null || isRoadEventWindowShow || isRoadEventBtnShow || isOtherSeekHelpWindowShow) {
            return;
        }
        try {
            // 筛选道路事件信息
            mV2XRoadEventEntitySet.clear();
            // 漫游
            List<MarkerExploreWay> markerExploreWayList = markerCardResult.getExploreWay();
            if (markerExploreWayList != null) {
                for (MarkerExploreWay item : markerExploreWayList) {
                    // Only explore-way items that EventTypeUtils classes as road events are
                    // cached. Each one becomes a new entity that keeps the item as its novelty
                    // info.
                    if (EventTypeUtils.isRoadEvent(item.getPoiType())) {
                        MarkerLocation location = item.getLocation();
                        V2XRoadEventEntity v2XRoadEventEntity = new V2XRoadEventEntity();
                        v2XRoadEventEntity.setLocation(location);
                        v2XRoadEventEntity.setPoiType(item.getPoiType());
                        v2XRoadEventEntity.setNoveltyInfo(item);
                        // Stores 20 × 1000 = 20000 as the expiry value.
                        v2XRoadEventEntity.setExpireTime(20 * 1000);
                        mV2XRoadEventEntitySet.add(v2XRoadEventEntity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawableV2XMarker(MarkerCardResult markerCardResult) {
        // Uses the same three status checks as analysisV2XRoadEvent, so markers are not redrawn
        // while any of those overlays is up.
        boolean isRoadEventWindowShow = V2XServiceManager.getMoGoV2XStatusManager().isRoadEventWindowShow();
        boolean isRoadEventBtnShow = V2XServiceManager.getMoGoV2XStatusManager().isRoadEventButtonShow();
        boolean isOtherSeekHelpWindowShow = V2XServiceManager.getMoGoV2XStatusManager().isOtherSeekHelpWindowShow();
        if (isRoadEventWindowShow || isRoadEventBtnShow || isOtherSeekHelpWindowShow) {
            return;
        }
        try {
            // 清除所有POI
            clearALLPOI();
            // 清除所有v2x路线
            V2XServiceManager.getMoGoV2XPolylineManager().clearLine();

            if (markerCardResult != null) {
                // 用户
                List<MarkerOnlineCar> markerOnlineCarList = markerCardResult.getOnlineCar();
                // 漫游
                List<MarkerExploreWay> markerExploreWayList = markerCardResult.getExploreWay();
                // 视觉事件
                List<MarkerNoveltyInfo> markerNoveltyInfoList = markerCardResult.getNoveltyInfo();
                // 绘制POI类型
                drawableOnlineCarPOI(markerOnlineCarList, V2XMarkerClickListener.getInstance());
                // All three groups share the singleton click listener. The later groups are drawn
                // on top of the earlier ones in the map's order.
                drawableExplorePOI(markerExploreWayList, V2XMarkerClickListener.getInstance());
                drawableNoveltyPOI(markerNoveltyInfoList, V2XMarkerClickListener.getInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawableOnlineCarPOI(List<MarkerOnlineCar> dataList, IMogoMarkerClickListener listener) {
        if (dataList != null) {
            // The try wraps each item, so one item that throws (for example, one with null user
            // info) is skipped and the remaining items are still drawn.
            for (MarkerOnlineCar item : dataList) {
                try {
                    MarkerLocation location = item.getLocation();
                    MarkerShowEntity markerShowEntity = new MarkerShowEntity();
                    markerShowEntity.setBindObj(item);
                    markerShowEntity.setMarkerLocation(location);
                    markerShowEntity.setMarkerType(item.getType());
                    // A missing user info throws here, inside the per-item try.
                    markerShowEntity.setTextContent(item.getUserInfo().getSafeLabel());
                    markerShowEntity.setIconUrl(item.getUserInfo().getUserHead());
                    drawableMarker(V2XServiceManager.getContext(), markerShowEntity, listener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void clearOnlineCarPOI() {
        // Passes the owner tag that drawableMarker gives to markers of type CARD_TYPE_USER_DATA.
        V2XServiceManager.getMarkerManager().removeMarkers("V2X_CARD_TYPE_USER_DATA");
    }

    @Override
    public void drawableSpecialCarPOI(Context context, V2XSpecialCarRes.V2XMarkerEntity dataEntity, IMogoMarkerClickListener listener) {
        try {
            // The navi mode and the seek-help flag are set before the null check, so a null entity
            // still leaves the flag on.
            V2XServiceManager.getMapUIController().setNaviMode(1);
            V2XServiceManager.getMoGoV2XStatusManager().setOtherSeekHelpPOIShow(TAG, true);

            if (dataEntity == null) {
                return;
            }

            MarkerLocation specialCarLocation = new MarkerLocation();
            specialCarLocation.setLon(dataEntity.getLon());
            specialCarLocation.setLat(dataEntity.getLat());

            V2XRoadEventEntity v2XRoadEventEntity = new V2XRoadEventEntity();
            // The target id becomes the POI type as a string; V2XMarkerAdapter and the polyline
            // colour choice later read that string.
            v2XRoadEventEntity.setPoiType(dataEntity.getTargetId() + "");
            v2XRoadEventEntity.setLocation(specialCarLocation);
            v2XRoadEventEntity.setBindObj(dataEntity);

            // 更新事件状态
            V2XServiceManager.getV2XStatusManager().setAlarmInfo(v2XRoadEventEntity);

            // 先清除屏幕所有POI
            clearALLPOI();

            if (v2XRoadEventEntity.getLocation() != null) {
                MarkerLocation location = v2XRoadEventEntity.getLocation();
                MogoMarkerOptions options = new MogoMarkerOptions()
                    .object(v2XRoadEventEntity)
                    .latitude(location.getLat())
                    .longitude(location.getLon());

                options.anchor(0.5f, 0.5f);
                options.icon(V2XMarkerAdapter.getV2XRoadEventViewPng(context, v2XRoadEventEntity));
                // The new marker replaces the shared alarm reference and is raised above the
                // others. No click listener is attached to it here.
                mAlarmInfoMarker = V2XServiceManager.getMarkerManager().addMarker("V2X_EVENT_ALARM_POI", options);
                mAlarmInfoMarker.setToTop();

                // 画一条直线
                V2XServiceManager.getMoGoV2XPolylineManager().drawablePolyline(context, v2XRoadEventEntity);
                // Moves the map toward the special car's position.
                MarkerUtils.zoomMap(new MogoLatLng(v2XRoadEventEntity.getLocation().getLat(), v2XRoadEventEntity.getLocation().getLon()), context);
            } else {
                Logger.e("V2X_UI", "Location 必须进行初始化！！！！！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearSpecialCarPOI() {
        // The flag gates the whole clear. When it is off, nothing is removed, even if the alarm
        // marker is still on the map.
        boolean isOtherSeekHelpPOIShow = V2XServiceManager.getMoGoV2XStatusManager().isOtherSeekHelpPOIShow();
        if (!isOtherSeekHelpPOIShow) {
            return;
        }

        V2XServiceManager.getMoGoV2XStatusManager().setOtherSeekHelpPOIShow(TAG, false);
        // 清空事件数据
        V2XServiceManager.getV2XStatusManager().setAlarmInfo(null);

        // 清空事件POI
        if (mAlarmInfoMarker != null) {
            // Removes the shared alarm marker, which may be the road-event alarm marker if that
            // was drawn last. The field is not nulled, so a later remove call can run on the same
            // marker again.
            mAlarmInfoMarker.remove();
        }
    }

    @Override
    public void drawableLiveCarPOI(List<MarkerOnlineCar> dataList, IMogoMarkerClickListener listener) {
        // Live cars are drawn as online cars with a fixed marker type, so they take the car-icon
        // branch of drawableMarker and are removed by clearLiveCarPOI.
        Logger.w("V2X_UI", "V2X===事件周边的直播车机：" + dataList);
        if (dataList == null) {
            return;
        }

        for (MarkerOnlineCar item : dataList) {
            try {
                // The safe-label type (4) and vehicle type (0) are written into the caller's
                // objects before the marker is built. A null user or car info throws, and only
                // that item is skipped.
                item.getUserInfo().setSafeLabelType(4);
                item.getCarInfo().setVehicleType(0);
                MarkerLocation location = item.getLocation();
                MarkerShowEntity markerShowEntity = new MarkerShowEntity();
                markerShowEntity.setBindObj(item);
                markerShowEntity.setMarkerLocation(location);
                markerShowEntity.setMarkerType("V2X_MARKER_LIVE_CAR");
                markerShowEntity.setTextContent(item.getUserInfo().getSafeLabel());
                markerShowEntity.setIconUrl(item.getUserInfo().getUserHead());
                drawableMarker(V2XServiceManager.getContext(), markerShowEntity, listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clearLiveCarPOI() {
        V2XServiceManager.getMarkerManager().removeMarkers("V2X_MARKER_LIVE_CAR");
    }

    @Override
    public void drawableExplorePOI(List<MarkerExploreWay> dataList, IMogoMarkerClickListener listener) {
        if (dataList != null) {
            // Here the try surrounds the whole loop, so the first item that throws stops the rest
            // of the list from being drawn.
            try {
                for (MarkerExploreWay item : dataList) {
                    // Items that can go live are skipped and get no explore marker.
                    if (item.getCanLive()) {
                        continue;
                    }
                    MarkerLocation location = item.getLocation();
                    MarkerShowEntity markerShowEntity = new MarkerShowEntity();
                    markerShowEntity.setBindObj(item);
                    markerShowEntity.setMarkerLocation(location);
                    markerShowEntity.setMarkerType(item.getType());
                    markerShowEntity.setTextContent(item.getAddr());
                    drawableMarker(V2XServiceManager.getContext(), markerShowEntity, listener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clearExplorePOI() {
        // Matches the owner tag drawableMarker gives to CARD_TYPE_ROAD_CONDITION markers.
        V2XServiceManager.getMarkerManager().removeMarkers("V2X_CARD_TYPE_ROAD_CONDITION");
    }

    @Override
    public void drawableNoveltyPOI(List<MarkerNoveltyInfo> dataList, IMogoMarkerClickListener listener) {
        if (dataList != null) {
            try {
                for (MarkerNoveltyInfo item : dataList) {
                    MarkerLocation location = item.getLocation();
                    MarkerShowEntity markerShowEntity = new MarkerShowEntity();
                    markerShowEntity.setBindObj(item);
                    markerShowEntity.setMarkerLocation(location);
                    markerShowEntity.setMarkerType(item.getType());
                    // The label falls back to null when there is no location; drawableMarker then
                    // logs the missing location and draws nothing.
                    markerShowEntity.setTextContent(location != null ? location.getAddress() : null);

                    // Only the listed POI type codes are drawn, and any other type is skipped
                    // silently. A null POI type throws in the string switch, and the outer try
                    // then stops the loop.
                    switch (item.getPoiType()) {
                        case "10002":
                        case "10003":
                        case "10006":
                        case "10007":
                        case "10008":
                        case "10010":
                        case "10011":
                        case "10012":
                        case "10013":
                            drawableMarker(V2XServiceManager.getContext(), markerShowEntity, listener);
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clearNoveltyPOI() {
        // Matches the owner tag drawableMarker gives to CARD_TYPE_NOVELTY markers.
        V2XServiceManager.getMarkerManager().removeMarkers("V2X_CARD_TYPE_NOVELTY");
    }

    @Override
    public void drawableMarker(Context context, MarkerShowEntity markerShowEntity, IMogoMarkerClickListener listener) {
        try {
            MarkerLocation location = markerShowEntity.getMarkerLocation();
            if (location != null) {
                MogoMarkerOptions options = new MogoMarkerOptions()
                    .object(markerShowEntity)
                    .latitude(markerShowEntity.getMarkerLocation().getLat())
                    .longitude(markerShowEntity.getMarkerLocation().getLon());

                // Maps each known marker type to the owner tag that the clear methods pass to
                // removeMarkers. Any other type is used as its own owner. A null type throws here
                // and the marker is skipped.
                switch (markerShowEntity.getMarkerType()) {
                    case "CARD_TYPE_NOVELTY":
                        options.owner("V2X_CARD_TYPE_NOVELTY");
                        break;
                    case "CARD_TYPE_ROAD_CONDITION":
                        options.owner("V2X_CARD_TYPE_ROAD_CONDITION");
                        break;
                    case "V2X_MARKER_LIVE_CAR":
                        options.owner("V2X_MARKER_LIVE_CAR");
                        break;
                    case "V2X_MARKER_SPECIAL_CAR":
                        options.owner("V2X_MARKER_SPECIAL_CAR");
                        break;
                    case "CARD_TYPE_USER_DATA":
                        options.owner("V2X_CARD_TYPE_USER_DATA");
                        break;
                    default:
                        options.owner(markerShowEntity.getMarkerType());
                        break;
                }

                // These four car types get a bitmap from V2XMarkerAdapter. All other types are
                // rendered from an IMarkerView. The type string, not the owner, is what gets
                // passed to addMarker.
                if (markerShowEntity.getMarkerType().equals("CARD_TYPE_USER_DATA")
                    || markerShowEntity.getMarkerType().equals("V2X_MARKER_SPECIAL_CAR")
                    || markerShowEntity.getMarkerType().equals("V2X_MARKER_LIVE_CAR")
                    || markerShowEntity.getMarkerType().equals("V2X_MARKER_EXPRESS")) {
                    options.icon(V2XMarkerAdapter.getV2XCarMarkerView(context, markerShowEntity));
                    V2XServiceManager.getMarkerManager().addMarker(markerShowEntity.getMarkerType(), options)
                        .setOnMarkerClickListener(listener);
                } else {
                    IMarkerView markerView = MapMarkerAdapter.getMarkerView(context, markerShowEntity, options);
                    options.icon(ViewUtils.fromView(markerView.getView()));
                    IMogoMarker mogoMarker = V2XServiceManager.getMarkerManager().addMarker(markerShowEntity.getMarkerType(), options);
                    // Links the view back to its new marker, so the view can refer to the marker
                    // after it is added.
                    markerView.setMarker(mogoMarker);
                    mogoMarker.setOnMarkerClickListener(listener);
                }
            } else {
                Logger.e("V2X_UI", "Location 必须进行初始化！！！！！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使Marker置顶
     */
    @Override
    public IMogoMarker openMarker(Context context, IMogoMarker tmpMarker) {
        if (tmpMarker == null) {
            return null;
        }

        try {
            // Markers without an attached object are returned unchanged.
            Object object = tmpMarker.getObject();
            if (object == null) {
                return tmpMarker;
            }

            // The cast expects a MarkerShowEntity. Alarm markers carry a V2XRoadEventEntity, so
            // the cast throws, the exception is caught, and the marker is returned untouched.
            MarkerShowEntity markerShowEntity = (MarkerShowEntity) object;
            // Marks the entity as checked before both icon builders run, so the rebuilt icon shows
            // the checked state.
            markerShowEntity.setChecked(true);
            IMarkerView markerView = MapMarkerAdapter.getMarkerView(context, markerShowEntity, tmpMarker.getMogoMarkerOptions());

            // Only user-data and special-car markers use the car bitmap here. Live-car and express
            // markers are rebuilt from a MapMarkerAdapter view instead.
            if (markerShowEntity.getMarkerType().equals("CARD_TYPE_USER_DATA")
                    || markerShowEntity.getMarkerType().equals("V2X_MARKER_SPECIAL_CAR")) {
                tmpMarker.setIcon(V2XMarkerAdapter.getV2XCarMarkerView(context, markerShowEntity));
            } else {
                tmpMarker.setIcon(ViewUtils.fromView(markerView.getView()));
            }

            tmpMarker.setToTop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tmpMarker;
    }

    @Override
    public void closeMarker(Context context, IMogoMarker tmpMarker) {
        if (tmpMarker == null) {
            return;
        }

        try {
            // 获取当前的Marker
            Object object = tmpMarker.getObject();
            if (object == null) {
                return;
            }

            MarkerShowEntity markerShowEntity = (MarkerShowEntity) object;
            markerShowEntity.setChecked(false);

            IMarkerView markerView = MapMarkerAdapter.getMarkerView(context, markerShowEntity, tmpMarker.getMogoMarkerOptions());

            if (markerShowEntity.getMarkerType().equals("CARD_TYPE_USER_DATA")
                || markerShowEntity.getMarkerType().equals("V2X_MARKER_SPECIAL_CAR")) {
                tmpMarker.setIcon(V2XMarkerAdapter.getV2XCarMarkerView(context, markerShowEntity));
            } else {
                tmpMarker.setIcon(ViewUtils.fromView(markerView.getView()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawableAlarmPOI(Context context, V2XRoadEventEntity roadEventEntity, IMogoMarkerClickListener listener) {
        try {
            V2XServiceManager.getMapUIController().setNaviMode(1);
            // 先清除之前的事件POI
            clearAlarmPOI();
            if (mAlarmInfoMarker != null) {
                mAlarmInfoMarker.remove();
            }

            // The flag is set before the null check. A null entity throws on the next line and
            // leaves the flag on with no marker drawn.
            V2XServiceManager.getMoGoV2XStatusManager().setRoadEventPOIShow(TAG, true);

            if (roadEventEntity.getLocation() != null) {
                MarkerLocation location = roadEventEntity.getLocation();
                MogoMarkerOptions options = new MogoMarkerOptions()
                    .object(roadEventEntity)
                    .latitude(location.getLat())
                    .longitude(location.getLon());

                options.anchor(0.5f, 0.5f);
                options.icon(V2XMarkerAdapter.getV2XRoadEventViewPng(context, roadEventEntity));
                mAlarmInfoMarker = V2XServiceManager.getMarkerManager().addMarker("V2X_EVENT_ALARM_POI", options);
                // Unlike the special-car marker, this alarm marker gets the caller's click
                // listener.
                mAlarmInfoMarker.setOnMarkerClickListener(listener);
            } else {
                Logger.e("V2X_UI", "Location 必须进行初始化！！！！！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearAlarmPOI() {
        // This reads the road-event POI flag, not the seek-help flag. The clear runs only while
        // that flag is on.
        boolean isOtherSeekHelpPOIShow = V2XServiceManager.getMoGoV2XStatusManager().isRoadEventPOIShow();
        if (!isOtherSeekHelpPOIShow) {
            return;
        }

        V2XServiceManager.getMoGoV2XStatusManager().setRoadEventPOIShow(TAG, false);
        // 清空事件POI
        if (mAlarmInfoMarker != null) {
            mAlarmInfoMarker.remove();
        }
    }

    @Override
    public void clearALLPOI() {
        try {
            // 清空所有Marker
            V2XServiceManager.getMarkerManager().removeMarkers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
