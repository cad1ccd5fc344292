/*
 * Receives map location fixes and stores each one as the vehicle's current position, then feeds it
 * to the trajectory calculator. Nearby markers and time-machine data are refreshed on the first
 * fix and after each move of more than minDistance from the last anchor fix in mLastCarLocation.
 * At speeds of 5 or more it also redraws the guide line to a selected target and raises road-event
 * warnings through the scenario manager. On every fix it registers itself under TAG as a
 * car-status listener. When the car stops, it restarts the refresh timer and reverse-geocodes the
 * stop point, which can lead to an illegal-parking query.
 */
package com.pridator.module.v2x.listener;

import android.content.Context;

import com.pridator.module.common.entity.MarkerResponse;
import com.pridator.module.service.Utils;
import com.pridator.module.v2x.TimeMachineMarkerService;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.alarm.V2XAlarmServer;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.network.V2XRefreshCallback;
import com.pridator.module.v2x.scenario.impl.V2XScenarioManager;
import com.pridator.module.v2x.scenario.scene.light.V2XRoadLightScenario;
import com.pridator.module.v2x.utils.DrivingDirectionUtils;
import com.pridator.module.v2x.utils.LocationUtils;
import com.pridator.module.v2x.utils.MarkerUtils;
import com.pridator.module.v2x.utils.TrackUtils;
import com.pridator.service.map.location.IMogoLocationListener;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.polyline.IMogoPolyline;
import com.pridator.service.map.search.geo.IMogoGeoSearchListener;
import com.pridator.service.map.search.geo.MogoGeocodeResult;
import com.pridator.service.map.search.geo.MogoRegeocodeResult;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 地图定位回调监听器
 */
public class V2XLocationListener implements IMogoLocationListener, CarStatusListener {

    /**
     * Distance anchor: the fix at which markers were last refreshed. It is null until the first
     * fix, unless getLastCarLocation fills it earlier with a placeholder.
     */
    private MogoLocation mLastCarLocation;
    private String TAG = "V2XLocationListener";
    /**
     * Two-slot history for getCurrentCarAngle: slot 0 holds the newest fix and slot 1 the one
     * before it.
     */
    private MogoLocation[] historyPath = new MogoLocation[2];
    /**
     * 间隔距离
     */
    private final int minDistance = 200;

    private V2XLocationListener() {
    }

    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static V2XLocationListener mV2XLocationListener;

    /**
     * Creates the single instance on the first call; holding the class lock makes concurrent first
     * calls end up with the same object.
     */
    public static V2XLocationListener getInstance() {
        synchronized (V2XLocationListener.class) {
            synchronized (V2XLocationListener.class) {
                if (mV2XLocationListener == null) {
                    mV2XLocationListener = new V2XLocationListener();
                }
            }
        }
        return mV2XLocationListener;
    }

    @Override
    public void onLocationChanged(MogoLocation mogoLocation) {
        // Any exception is caught and printed, and the remaining steps for that fix are skipped; a
        // null mogoLocation fails at toString.
        try {
            Logger.d("V2X_UI", "V2X预警--onLocationChanged: " + mogoLocation.toString());

            // todo 设置车辆当前位置
            V2XServiceManager.getV2XStatusManager().setLocation(mogoLocation);
            // 当前车速不小于5时，刷新车行状态
            if (mogoLocation.getSpeed() >= 5) {
                // The guide-line redraw and road-event warning run only while the car is moving;
                // below speed 5 neither happens.
                refreshCurrentCarState(mogoLocation);
                // 显示酷玩时光机
                TimeMachineMarkerService.getInstance().showTimeMachine();
            }

            // todo 事件驱动回调
            V2XServiceManager.getV2XCalculateServer().addCarStatusListener(TAG, this);
            // todo 设置车辆轨迹
            V2XServiceManager.getV2XCalculateServer().addCarTrajectory(mogoLocation);

            //todo  首次定位时刷新marker
            if (mLastCarLocation == null) {
                // On the first fix, markers are fetched at once and this fix becomes the anchor,
                // so the distance computed below is 0 and does not trigger a second refresh.
                V2XServiceManager.getV2XMarkerService().refreshMarkerData(mogoLocation);
                mLastCarLocation = mogoLocation;

                TimeMachineMarkerService.getInstance().refreshTimeMachine(mogoLocation);
            }

            // todo 获取移动的距离
            float distance = Utils.calculateLineDistance(new MogoLatLng(mogoLocation.getLatitude(),
                        mogoLocation.getLongitude()),
                new MogoLatLng(mLastCarLocation.getLatitude(), mLastCarLocation.getLongitude()));
            // Example: an anchor and a new fix 250 apart give distance 250 > 200, so markers
            // refresh and the new fix becomes the anchor. At 150 nothing is refetched and the
            // anchor stays put, so the distance keeps growing from that same point.
            Logger.d(TAG, String.format("当前车速：%s,移动距离：%s", mogoLocation.getSpeed(), distance));

            if (distance > minDistance) {
                //todo 如果车辆移动超过两百米，就进行请求刷新marker点位
                V2XServiceManager.getV2XMarkerService().refreshMarkerData(mogoLocation);
                //todo 获取时光机的数据
                TimeMachineMarkerService.getInstance().refreshTimeMachine(mogoLocation);
                // todo 存储最后一条的车辆信息
                mLastCarLocation = mogoLocation;
            }
            // Reached on every fix that did not throw earlier, after any refresh has run.
            V2XRoadLightScenario.getInstance().clearPOI();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新车行状态
     */
    private void refreshCurrentCarState(MogoLocation location) {
        // A straight two-point line from the car to the target is drawn only when a polyline
        // exists, a road-event or seek-help POI is showing, and a target point is set.
        IMogoPolyline mogoPolyline = V2XServiceManager.getMoGoV2XPolylineManager().getMogoPolyline();
        if (mogoPolyline != null
                && (V2XServiceManager.getMoGoV2XStatusManager().isRoadEventPOIShow() || V2XServiceManager.getMoGoV2XStatusManager().isOtherSeekHelpPOIShow())
                && V2XServiceManager.getV2XStatusManager().getTargetMoGoLatLng() != null) {
            mogoPolyline.setPoints(Arrays.asList(new MogoLatLng(location.getLatitude(), location.getLongitude()), V2XServiceManager.getV2XStatusManager().getTargetMoGoLatLng()));

            // At zoom level 17 or lower, and only while the road-event window is closed, the map
            // is zoomed toward the target.
            if (V2XServiceManager.getMapUIController().getZoomLevel() <= 17) {
                if (!V2XServiceManager.getMoGoV2XStatusManager().isRoadEventWindowShow()) {
                    Context context = V2XServiceManager.getContext();
                    MarkerUtils.zoomMap(V2XServiceManager.getV2XStatusManager().getTargetMoGoLatLng(), context);
                }
            }
        }
        // todo v2x报警
        // todo 车辆当前行驶道路上，是否有事件发生
        V2XRoadEventEntity roadEventEntity = V2XAlarmServer.getDriveFrontAlarmEvent(V2XServiceManager.getMoGoV2XMarkerManager().getV2XRoadEventEntityList(), V2XServiceManager.getV2XStatusManager().getLocation());
        // setLocation ran first in onLocationChanged, so the location searched here is the current
        // fix. A front event closer than 5 is ignored; one at 5 or more is sent as an
        // ALERT_ROAD_WARNING with show state on.
        if (roadEventEntity != null) {
            if (roadEventEntity.getDistance() >= 5) {
                Logger.w("V2X_UI", "\nV2X预警--当前预警事件:" + roadEventEntity);
                // todo 符合预警条件，抛出命令
                TrackUtils.trackV2xRoadProduceEvent(1);

                V2XMessageEntity v2xMessageEntity = new V2XMessageEntity();
                v2xMessageEntity.setType(V2XMessageEntity.V2XTypeEnum.ALERT_ROAD_WARNING);
                v2xMessageEntity.setContent(roadEventEntity);
                v2xMessageEntity.setShowState(true);
                V2XScenarioManager.getInstance().handlerMessage(v2xMessageEntity);
            }
        }
    }

    /**
     * 获取最后一条车辆位置信息
     */
    public MogoLocation getLastCarLocation() {
        // Returns null only if an exception occurs before the placeholder is assigned. A 0,0
        // placeholder becomes the anchor, so the first-fix branch is skipped; a real fix far from
        // 0,0 exceeds minDistance and forces the refresh instead.
        try {
            if (mLastCarLocation == null) {
                // 从地图组件去拿定位点，如果没拿到，则经纬度先全设置0,后续定位点回来后赋值
                MogoLocation mogoLocation = V2XServiceManager.getMogoLocationClient().getLocation();
                mLastCarLocation = new MogoLocation();
                if (mogoLocation != null) {
                    mLastCarLocation.setLongitude(mogoLocation.getLongitude());
                    mLastCarLocation.setLatitude(mogoLocation.getLatitude());
                } else {
                    mLastCarLocation.setLongitude(0);
                    mLastCarLocation.setLatitude(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mLastCarLocation;
    }


    /**
     * 获取当前车的角度
     */
    private void getCurrentCarAngle(MogoLocation mogoLocation) {
        // The previous newest fix moves into slot 1 before the new one is stored. With two fixes,
        // the bearing is the angle from the older point to the newer one; with only one, it is set
        // to 0. The modified fix then replaces the stored current location.
        if (historyPath[0] != null) {
            historyPath[1] = historyPath[0];
        }
        historyPath[0] = mogoLocation;

        if (historyPath[1] != null && historyPath[0] != null) {
            double carAngle = DrivingDirectionUtils.getCarAngle(
                    historyPath[1].getLatitude(), historyPath[1].getLongitude(),
                    historyPath[0].getLatitude(), historyPath[0].getLongitude());
            mogoLocation.setBearing((float) carAngle);
        } else {
            mogoLocation.setBearing(0);
        }
        // 设置当前车的角度
        V2XServiceManager.getV2XStatusManager().setLocation(mogoLocation);
    }

    /**
     * 根据经纬度获取车辆所在点位信息
     */
    private void getLocationInfo(final MogoLocation mogoLocation) {
        // 根据经纬度查询当前所在地的位置信息
        LocationUtils.geoCodeSearch(mogoLocation, new IMogoGeoSearchListener() {
            @Override
            public void onGeocodeSearched(MogoGeocodeResult result) {

            }

            // The formatted address is written onto the passed fix. Illegal parking is queried
            // only when the address contains none of the three road-type words.
            @Override
            public void onRegeocodeSearched(MogoRegeocodeResult regeocodeResult) {
                Logger.i("V2X_UI", " 根据经纬度查询结果为：" +
                        regeocodeResult.getRegeocodeAddress().getFormatAddress());
                mogoLocation.setAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                if (!(regeocodeResult.getRegeocodeAddress().getFormatAddress().contains("高速")
                        || regeocodeResult.getRegeocodeAddress().getFormatAddress().contains("环线")
                        || regeocodeResult.getRegeocodeAddress().getFormatAddress().contains("快速路"))) {
                    // 非高速、环线、快速路路段搜索周边违章停车点
                    searchIllegalParkData();
                }
            }
        });
    }

    /**
     * 查询周边违法停车点信息
     */
    private void searchIllegalParkData() {
        // Coordinates come from the stored current location, not from the geocoded fix, and are
        // passed as longitude and then latitude.
        double carCurrentLon = V2XServiceManager.getV2XStatusManager().getLocation().getLongitude();
        double carCurrentLat = V2XServiceManager.getV2XStatusManager().getLocation().getLatitude();
        V2XServiceManager.getV2XRefreshModel().queryIllegalPark(new V2XRefreshCallback<MarkerResponse>() {
            @Override
            public void onSuccess(MarkerResponse markerResponse) {
                Logger.i("V2X_UI", "搜索附近的违章停车点 成功：" + GsonUtil.jsonFromObject(markerResponse));
                // Only a non-null response with at least one explore-way entry raises an
                // ALERT_ILLEGAL_PARK_WARNING carrying that list; a failure is only logged.
                if (markerResponse != null && markerResponse.getResult().getExploreWay().size() > 0) {
                    V2XMessageEntity entity = new V2XMessageEntity();
                    entity.setType(V2XMessageEntity.V2XTypeEnum.ALERT_ILLEGAL_PARK_WARNING);
                    entity.setContent(markerResponse.getResult().getExploreWay());
                    entity.setShowState(true);
                    V2XScenarioManager.getInstance().handlerMessage(entity);
                }
            }

            @Override
            public void onFail(String errorMessage) {
                Logger.e("V2X_UI", "搜索附近的违章停车点 失败：" + errorMessage);
            }
        }, carCurrentLon, carCurrentLat);
    }

    /**
     * 车辆停止之后触发
     */
    @Override
    public void onCarDriving2Stop(MogoLocation mLastCarLocation) {
        // 当车辆停止行驶的时候，刷新策略定时器重新定时30秒钟
        V2XServiceManager.getIMogoRefreshStrategyController().restartAutoRefreshAtTime(30000);
        // The parameter shadows the field, so geocoding uses the stop location handed in, not the
        // distance anchor.
        getLocationInfo(mLastCarLocation);
    }

    /**
     * Switching from stopped to driving triggers nothing here.
     */
    @Override
    public void onCarStop2Driving(MogoLocation mLastCarLocation) {
    }

    /**
     * Puts type, longitude, latitude and style into a map and tracks it as a v2x_road_show
     * analytics event.
     */
    private static void trackWithType(String type, double lng, double lat, String style) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("style", style);
        V2XServiceManager.getMogoAnalytics().track("v2x_road_show",
                map);
    }
}
