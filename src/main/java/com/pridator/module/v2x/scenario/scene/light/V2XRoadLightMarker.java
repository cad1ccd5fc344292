/*
 * Shows the nearest traffic light as a map marker and hides it around virtual stop lines, which
 * are kept as geofences. The constructor creates a GeoFenceClient and registers a receiver. It
 * then reads stop-line polygons from a JSON string resource, orders each polygon's corners by
 * bearing around their centroid, and adds each polygon as a fence keyed by its cross id. drawPOI
 * keeps the latest light, removes the markers of other lights, and draws a one-, two- or
 * three-direction view only within 120 m and only when hasStopLineEnter() is false. The fence
 * receiver sets currentStopLine and exitLightId, which drawPOI then reads. clearPOI removes
 * markers that are 120 m or more away.
 */
package com.pridator.module.v2x.scenario.scene.light;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.location.DPoint;
import com.mitador.analytics.utils.Logger;
import com.google.gson.reflect.TypeToken;
import com.pridator.commons.AbsMogoApplication;
import com.pridator.module.service.Utils;
import com.pridator.module.service.marker.IMarkerView;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XRoadLightEntity;
import com.pridator.module.v2x.entity.V2XRoadLightPb;
import com.pridator.module.v2x.entity.V2XStopLineEntity;
import com.pridator.module.v2x.network.V2NModel;
import com.pridator.module.v2x.network.V2XRefreshCallback;
import com.pridator.module.v2x.scenario.view.IV2XMarker;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.service.map.marker.MogoMarkerOptions;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.utils.UiThreadHandler;
import com.pridator.utils.network.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Marker logic for one light at a time: drawPOI handles whichever light arrives, and the fence
 * state decides whether it is drawn.
 */
public class V2XRoadLightMarker implements IV2XMarker<V2XRoadLightPb.LightData> {

    /**
     * Created lazily and reused; the one that is used depends on how many directions the light
     * reports.
     */
    private V2XRoadLight1View roadLight1View;
    private V2XRoadLight2View roadLight2View;
    private V2XRoadLight3View roadLight3View;

    /**
     * Set on every non-null drawPOI call, even when nothing is drawn, so the fence receiver can
     * pair a fence event with the light last seen.
     */
    private V2XRoadLightPb.LightData currentLightData; // 当前所在最近的红绿灯（虚拟）
    /**
     * Set on fence entry with the light's cross id and status IN. Its status becomes OUT 3 s after
     * exit, and hasStopLineEnter drops it once a light with another cross id arrives.
     */
    private V2XStopLineEntity.StopLineStatus currentStopLine; //模拟当前所在停止线
    /**
     * Distance in metres used to draw, keep and clear markers and to drop a passed fence;
     * maxLength_StopLine (130 m) is used only by clearLocalStopLine.
     */
    private static final int maxLength = 120;
    private static final int maxLength_StopLine = 130;

    // 车辆通过虚拟停车线的红绿灯id
    private String exitLightId = "";

    private static final String TAG = "V2XRoadLightMarker";
    /**
     * Holds every stop-line fence; hasCreateStopLine and clearStopLine search its fence list by
     * custom id.
     */
    private GeoFenceClient mGeoFenceClient;
    /**
     * Cross id to polygon corners, parsed from a string resource; updateCurrentStopLineStatus
     * reads the first corner of the entry for a fence's custom id.
     */
    private Map<String, List<MogoLatLng>> localStopLine;

    /**
     * The client must exist before createLocalStopLine, because createStopLine calls addGeoFence
     * on it.
     */
    public V2XRoadLightMarker() {
        initGeoFenceClient();
        createLocalStopLine();
    }

    private void initGeoFenceClient() {
        mGeoFenceClient = new GeoFenceClient(AbsMogoApplication.getApp());
        //设置希望侦测的围栏触发行为：进入和离开地理围栏
        mGeoFenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN | GeoFenceClient.GEOFENCE_OUT);
        //创建pendingIntent
        mGeoFenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
        // Only logs the result for each custom id; a failed fence is not retried.
        mGeoFenceClient.setGeoFenceListener((fences, errorCode, customId) -> {
            if (errorCode == GeoFence.ADD_GEOFENCE_SUCCESS) {//判断围栏是否创建成功
                Logger.d(TAG, "添加围栏成功==" + customId);
            } else {
                Logger.d(TAG, "添加围栏失败==" + customId);
            }
        });
        //注册
        try {
            // The filter also takes connectivity broadcasts, but onReceive ignores every action
            // except the fence action.
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(GEOFENCE_BROADCAST_ACTION);
            // From API 33 the flag overload is used; RECEIVER_NOT_EXPORTED stops other apps from
            // delivering broadcasts to this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AbsMogoApplication.getApp().registerReceiver(mGeoFenceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                AbsMogoApplication.getApp().registerReceiver(mGeoFenceReceiver, filter);
            }
        } catch (Exception e) {
            // If registration fails, it is only logged and no fence events arrive.
            e.printStackTrace();
        }
    }

    //注销围栏广播接收者
    public void unRegisterGeoFenceReceiver() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so a
        // second call or a failed registration ends up here.
        try {
            AbsMogoApplication.getApp().unregisterReceiver(mGeoFenceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //创建一个广播接收者
    public static final String GEOFENCE_BROADCAST_ACTION = "com.location.apis.geofencedemo.broadcast";

    private final BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(GEOFENCE_BROADCAST_ACTION)) {
                // Fence status and custom id come from the extras; without extras the event is
                // dropped.
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }
                int event = bundle.getInt(GeoFence.BUNDLE_KEY_FENCESTATUS);//围栏状态：进入、离开
                String customId = bundle.getString(GeoFence.BUNDLE_KEY_CUSTOMID);//自定义id, cross_id,
                // Events whose custom id no longer matches a fence in the client are ignored, for
                // example after clearStopLine removed it.
                if (!hasCreateStopLine(customId)) {
                    return;
                }
                // 虚拟停车线与红绿灯ID通过它俩对应
                if (event == GeoFence.GEOFENCE_IN) {//进入
                    // The cached stop line takes the current light's cross id, not the fence id,
                    // because hasStopLineEnter compares it with later lights. Every drawn marker
                    // is then removed, whether or not a light is known.
                    if (currentLightData != null) {
                        Logger.d(TAG, "进入围栏=" + customId + "，灯=" + currentLightData.getLightId());
                        updateCurrentStopLineStatus(customId, currentLightData.getCrossId() + "", event);
                    }
                    clearAllPoi();
                } else if (event == GeoFence.GEOFENCE_OUT) {//离开
                    // 车辆穿过虚拟停车线，延迟三秒消失
                    if (currentLightData == null) {
                        return;
                    }
                    // The light id is taken when the car leaves the fence; it is recorded as the
                    // passed light 3000 ms later.
                    String passedLightId = currentLightData.getLightId() + "";
                    UiThreadHandler.postDelayed(() -> {
                        exitLightId = passedLightId;
                        Logger.d(TAG, "通过围栏=" + customId + ", 灯=" + exitLightId);
                        // The cached stop line may have been dropped during the 3 s, so the check
                        // avoids a null dereference.
                        if (currentStopLine != null) {
                            currentStopLine.geoFenceStatus = event;
                        }
                    }, 3000);
                }
            }
        }
    };

    @Override
    public void drawPOI(V2XRoadLightPb.LightData lightData) {
        if (lightData == null) {
            return;
        }
        try {
            // Stored before the distance and fence checks, so the receiver and hasStopLineEnter
            // always see the latest light.
            this.currentLightData = lightData;
            // 清除除 lightData 以外的标注点
            clearOtherPoi(lightData.getLightId() + "");

            // A null location would throw inside the try and be caught, so nothing is drawn.
            MogoLocation mogoLocation = V2XServiceManager.getV2XStatusManager().getLocation();
            double distance = Utils.calculateLineDistance(
                    new MogoLatLng(lightData.getLat(), lightData.getLon()),
                    new MogoLatLng(mogoLocation.getLatitude(), mogoLocation.getLongitude()));

            // 距离 120 米外的红绿灯不绘制；车辆进入过虚拟停车线且未跨越过该灯，也不处理
            if (distance >= maxLength || hasStopLineEnter()) {
                return;
            }

            // The number of directions picks the view. An empty list matches no branch and leaves
            // any existing marker unchanged.
            List<V2XRoadLightEntity.LightDetail> details = getLightDetailList(lightData);
            if (details.size() == 1) {
                if (roadLight1View == null) {
                    roadLight1View = new V2XRoadLight1View(V2XServiceManager.getContext());
                }
                roadLight1View.updateView(details.get(0));
                drawMakerPoi(roadLight1View, lightData);
            } else if (details.size() == 2) {
                if (roadLight2View == null) {
                    roadLight2View = new V2XRoadLight2View(V2XServiceManager.getContext());
                }
                roadLight2View.updateView(details.get(0), details.get(1));
                drawMakerPoi(roadLight2View, lightData);
            } else if (details.size() == 3) {
                if (roadLight3View == null) {
                    roadLight3View = new V2XRoadLight3View(V2XServiceManager.getContext());
                }
                roadLight3View.updateView(details.get(0), details.get(1), details.get(2));
                drawMakerPoi(roadLight3View, lightData);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one entry per direction in the order left, mid, right, with direction codes 1, 0 and 2.
     * For example, mid and right only give [mid(0), right(2)], which selects the two-light view.
     */
    public List<V2XRoadLightEntity.LightDetail> getLightDetailList(V2XRoadLightPb.LightData scenario) {
        List<V2XRoadLightEntity.LightDetail> details = new ArrayList<>();
        // 方向：1 左转，0 直行，2 右转
        if (scenario.hasLeft()) {
            details.add(new V2XRoadLightEntity.LightDetail(scenario.getLeft().getColor(), scenario.getLeft().getRemain(), 1));
        }
        if (scenario.hasMid()) {
            details.add(new V2XRoadLightEntity.LightDetail(scenario.getMid().getColor(), scenario.getMid().getRemain(), 0));
        }
        if (scenario.hasRight()) {
            details.add(new V2XRoadLightEntity.LightDetail(scenario.getRight().getColor(), scenario.getRight().getRemain(), 2));
        }
        return details;
    }

    /**
     * The first call for a light id adds a marker owned by that id and records the id in
     * lightList. Later calls only replace the icon with a fresh bitmap from the given view.
     */
    private void drawMakerPoi(IMarkerView roadLight3View, V2XRoadLightPb.LightData lightData) {
        List<IMogoMarker> markerList = V2XServiceManager.getMarkerManager().getMarkers(lightData.getLightId() + "");
        if (markerList == null || markerList.size() < 1) {
            MogoMarkerOptions markerOptions = new MogoMarkerOptions()
                    .object(lightData)
                    .owner(lightData.getLightId() + "")
                    .latitude(lightData.getLat())
                    .longitude(lightData.getLon());
            // Horizontal anchor at 15% of the width and vertical anchor at the bottom edge.
            markerOptions.anchor(0.15f, 1f);
            markerOptions.icon(roadLight3View.getBitmap(0));
            V2XServiceManager.getMarkerManager().addMarker(lightData.getLightId() + "", markerOptions).setToTop();

            lightList.add(lightData.getLightId() + "");
        } else {
            markerList.get(0).setIcon(roadLight3View.getBitmap(0));
        }
    }

    /**
     * Ids of markers added by drawMakerPoi. Every clear method removes a marker from the manager
     * and its id from this list together.
     */
    List<String> lightList = new ArrayList<>();

    private void clearAllPoi() {
        // Removing through the iterator avoids ConcurrentModificationException while the list is
        // being walked.
        Iterator<String> itr = lightList.iterator();
        while (itr.hasNext()) {
            String tgtId = itr.next();
            V2XServiceManager.getMarkerManager().removeMarkers(tgtId);
            itr.remove();
        }
    }

    private void clearOtherPoi(String current) {
        if (current == null) {
            return;
        }
        Iterator<String> itr = lightList.iterator();
        while (itr.hasNext()) {
            String tgtId = itr.next();
            // Keeps only the marker of the current light id; every other recorded marker is
            // removed.
            if (!current.equals(tgtId)) {
                V2XServiceManager.getMarkerManager().removeMarkers(tgtId);
                itr.remove();
            }
        }
    }

    private void clearFarAwayPoi() {
        Iterator<String> itr = lightList.iterator();
        while (itr.hasNext()) {
            String id = itr.next();
            List<IMogoMarker> markerList = V2XServiceManager.getMarkerManager().getMarkers(id);
            // An id whose marker is already gone stays in the list, because only markers that
            // exist are checked.
            if (markerList != null && markerList.size() >= 1) {
                // The cast holds because drawMakerPoi stores the LightData as the marker object.
                V2XRoadLightPb.LightData lightData = (V2XRoadLightPb.LightData) markerList.get(0).getObject();
                MogoLatLng target = new MogoLatLng(lightData.getLat(), lightData.getLon());
                MogoLocation mogoLocation = V2XServiceManager.getV2XStatusManager().getLocation();
                double distance = Utils.calculateLineDistance(
                        target, new MogoLatLng(mogoLocation.getLatitude(), mogoLocation.getLongitude()));
                // 距离超 120 米，清除 POI
                if (distance >= maxLength) {
                    V2XServiceManager.getMarkerManager().removeMarkers(id);
                    itr.remove();
                }
            }
        }
    }

    /**
     * Requests the stop-line polygon for a cross with the cached bearing and current position. On
     * success a fence is added through createStopLine; failures are ignored.
     */
    private void getStopLine(String crossId) {
        MogoLocation mogoLocation = V2XServiceManager.getV2XStatusManager().getLocation();
        V2NModel.getInstance().getStopLineData(crossId,
                V2XServiceManager.getV2XStatusManager().getCacheBearing(),
                new MogoLatLng(mogoLocation.getLatitude(), mogoLocation.getLongitude()),
                new V2XRefreshCallback<V2XStopLineEntity.ResultBean>() {
                    @Override
                    public void onSuccess(V2XStopLineEntity.ResultBean resultBean) {
                        createStopLine(resultBean);
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
    }

    private void createLocalStopLine() {
        // Loads only once; an empty or missing map triggers a new parse.
        if (localStopLine != null && localStopLine.size() > 0) {
            return;
        }
        Type classType = new TypeToken<Map<String, List<MogoLatLng>>>() {
        }.getType();
        String json = AbsMogoApplication.getApp().getString(R.string.v2x_stopLineData);
        localStopLine = GsonUtil.getGson().fromJson(json, classType);
        if (localStopLine == null || localStopLine.size() == 0) {
            return;
        }
        for (Map.Entry<String, List<MogoLatLng>> entry : localStopLine.entrySet()) {
            // Each map key becomes the fence custom id, so the receiver and localStopLine look it
            // up with the same id.
            V2XStopLineEntity.ResultBean resultBean = new V2XStopLineEntity.ResultBean(entry.getKey(), entry.getValue());
            createStopLine(resultBean);
        }
    }

    private void createStopLine(V2XStopLineEntity.ResultBean resultBean) {
        if (resultBean == null) {
            return;
        }
        // A missing cross id or an empty polygon adds no fence.
        if (resultBean.crossId == null) {
            return;
        }
        if (resultBean.rectLatLngs == null) {
            return;
        }
        if (resultBean.rectLatLngs.size() == 0) {
            return;
        }
        List<DPoint> list = new ArrayList<>();
        // Corners are ordered by bearing from their centroid so the polygon is traced around its
        // edge and does not cross itself.
        List<MogoLatLng> latLngList = pointBySorted(resultBean.rectLatLngs);
        for (MogoLatLng mogoLatLng : latLngList) {
            DPoint dPoint = new DPoint(mogoLatLng.getLat(), mogoLatLng.getLon());
            list.add(dPoint);
        }

        // 增加围栏
        mGeoFenceClient.addGeoFence(list, resultBean.crossId);
    }

    private boolean hasCreateStopLine(String crossId) {
        if (crossId == null) {
            return false;
        }
        // Linear scan of all fences; returns true on the first matching custom id.
        List<GeoFence> all = mGeoFenceClient.getAllGeoFence();
        boolean has = false;
        for (com.amap.api.fence.GeoFence fence : all) {
            // 若存在围栏
            if (crossId.equals(fence.getCustomId())) {
                has = true;
                break;
            }
        }
        return has;
    }

    private void updateCurrentStopLineStatus(String customId, String crossId, int geoFenceIn) {
        // 缓存当前停车线信息
        this.currentStopLine = new V2XStopLineEntity.StopLineStatus(crossId, geoFenceIn);
        // customId must be a key of localStopLine, otherwise requireNonNull throws.
        this.currentStopLine.mogoLatLng = Objects.requireNonNull(localStopLine.get(customId)).get(0);
    }

    /**
     * Returns true while the car is inside the fence of the current light's cross. After exit it
     * returns true only while the light id equals exitLightId. A different cross drops the cached
     * stop line and returns false. currentLightData must be non-null; drawPOI sets it first.
     */
    private boolean hasStopLineEnter() {
        if (currentStopLine != null) {
            // The cached cross id was built as a string, so the light's cross id is turned into a
            // string for the comparison.
            if (currentStopLine.crossId.equals(currentLightData.getCrossId() + "")) {
                // 若车辆进入停车线，直接返回
                if (currentStopLine.geoFenceStatus == GeoFence.GEOFENCE_IN) {
                    return true;
                } else if (currentStopLine.geoFenceStatus == GeoFence.GEOFENCE_OUT) {
                    // 车辆已通过停车线，且仍是通过时的那个灯
                    return exitLightId.equals(currentLightData.getLightId() + "");
                }
            } else {
                currentStopLine = null;
            }
        }
        return false;
    }

    /**
     * Removes the first fence whose custom id matches and reports whether one was found.
     */
    private boolean clearStopLine(String crossId) {
        if (crossId == null) {
            return false;
        }
        boolean has = false;
        List<GeoFence> all = mGeoFenceClient.getAllGeoFence();
        for (com.amap.api.fence.GeoFence fence : all) {
            // 若存在围栏
            if (crossId.equals(fence.getCustomId())) {
                //移除围栏
                mGeoFenceClient.removeGeoFence(fence);
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * 当远离虚拟停车线，移除并清空
     */
    private void clearFarAwayStopLine() {
        // Acts only after the stop line was crossed and the car is 120 m or more from its first
        // corner; the fence and the cache are then dropped together.
        if (currentStopLine == null || currentStopLine.mogoLatLng == null) {
            return;
        }
        // 若停车线已越过
        if (currentStopLine.geoFenceStatus == GeoFence.GEOFENCE_OUT) {
            MogoLocation mogoLocation = V2XServiceManager.getV2XStatusManager().getLocation();
            double distance = Utils.calculateLineDistance(
                    currentStopLine.mogoLatLng, new MogoLatLng(mogoLocation.getLatitude(), mogoLocation.getLongitude()));
            if (distance >= maxLength) {
                // 移除围栏
                clearStopLine(currentStopLine.crossId);
                // 清空缓存
                currentStopLine = null;
            }
        }
    }

    /**
     * Drops only the cache, not the fence, once the car is 130 m or more from the first corner.
     */
    private void clearLocalStopLine() {
        if (currentStopLine == null || currentStopLine.mogoLatLng == null) {
            return;
        }
        MogoLocation mogoLocation = V2XServiceManager.getV2XStatusManager().getLocation();
        double distance = Utils.calculateLineDistance(
                currentStopLine.mogoLatLng, new MogoLatLng(mogoLocation.getLatitude(), mogoLocation.getLongitude()));
        if (distance >= maxLength_StopLine) {
            // 清空缓存
            currentStopLine = null;
        }
    }

    /**
     * Only distance-based cleanup; fence state is left as is.
     */
    @Override
    public void clearPOI() {
        clearFarAwayPoi();
    }

    /**
     * Pairs a whole-degree bearing with a point so points can be sorted. Points in the same degree
     * tie and keep their input order, because List.sort is stable.
     */
    static class HeadingPoint {
        int heading;
        MogoLatLng point;

        public HeadingPoint(int heading, MogoLatLng point) {
            this.heading = heading;
            this.point = point;
        }

        public int getHeading() {
            return heading;
        }
    }

    /**
     * The centroid is the plain average of lat and lon. Each point gets its bearing from the
     * centroid, truncated to an int, and the points are sorted ascending. For a square given as
     * NE, SW, SE, NW, the bearings of about 45, 225, 135 and 315 give the order NE, SE, SW, NW.
     */
    public static List<MogoLatLng> pointBySorted(List<MogoLatLng> pointList) {
        List<MogoLatLng> list = new ArrayList<>();
        if (pointList.isEmpty()) {
            return list;
        }
        double x = 0;
        double y = 0;
        for (MogoLatLng point : pointList) {
            y += point.getLat();
            x += point.getLon();
        }
        x = x / pointList.size();
        y = y / pointList.size();
        List<HeadingPoint> headingPoints = new ArrayList<>();
        for (MogoLatLng point : pointList) {
            // bearing takes longitude before latitude, hence x (lon) before y (lat).
            double bearing = bearing(x, y, point.getLon(), point.getLat());
            int heading = (int) bearing;
            headingPoints.add(new HeadingPoint(heading, new MogoLatLng(point.getLat(), point.getLon())));
        }
        headingPoints.sort(Comparator.comparing(HeadingPoint::getHeading));
        for (HeadingPoint point : headingPoints) {
            list.add(point.point);
        }
        return list;
    }

    /**
     * Factor for converting degrees to radians.
     */
    private static final double degToRad = Math.PI / 180.0;

    /**
     * @param lon1 初始点的经度
     * @param lat1 初始点的纬度
     * @param lon2 终点的经度
     * @param lat2 终点的纬度
     * @return 方位角
     */
    public static double bearing(double lon1, double lat1, double lon2, double lat2) {
        // Initial great-circle bearing. For example, from (lat 0, lon 0) to (lat 0, lon 1): x =
        // sin(δ) > 0 and y = 0, so atan2 gives π/2, which is 90° (east).
        lat1 = lat1 * degToRad;
        lat2 = lat2 * degToRad;
        double lon_delta = lon2 * degToRad - lon1 * degToRad;
        double x = Math.sin(lon_delta) * Math.cos(lat2);
        double y = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(lon_delta);
        double bearing_radians = Math.atan2(x, y);
        double bearing_degrees = bearing_radians * 180.0 / Math.PI;
        // atan2 returns -180° to 180°; adding 360 and taking the remainder maps the result to [0,
        // 360), so -90 becomes 270.
        return (bearing_degrees + 360.0) % 360.0;
    }
}
