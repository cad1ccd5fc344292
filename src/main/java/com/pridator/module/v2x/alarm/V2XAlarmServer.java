/*
 * Decides which road events, illegal-parking points and fatigue levels should raise an in-car
 * warning, and keeps static maps and a set as the shared memory of what was already announced. The
 * road-event and parking methods each scan a list from the caller and stop at the first entry that
 * passes the heading and distance checks. They suppress a repeat until a time span of 5 has passed
 * since the alert time stored for that object. getFatigueDrivingShow matches the driving time
 * against a stored strategy; for a moderate level, warningParkPoi chains a reverse geocode and a
 * POI search and uses getFrontPoi to choose a parking place. Fatigue results reach callers only
 * through OnFatigueDrivingListener, and each of the two handled levels is announced at most once,
 * because nothing in this class removes entries from the level set.
 */
package com.pridator.module.v2x.alarm;

import android.text.TextUtils;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.service.Utils;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.entity.net.V2XStrategyPushRes;
import com.pridator.module.v2x.utils.DrivingDirectionUtils;
import com.pridator.module.v2x.utils.FatigueDrivingUtils;
import com.pridator.module.v2x.utils.LocationUtils;
import com.pridator.module.v2x.utils.TimeUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.search.geo.IMogoGeoSearchListener;
import com.pridator.service.map.search.geo.MogoGeocodeResult;
import com.pridator.service.map.search.geo.MogoPoiItem;
import com.pridator.service.map.search.geo.MogoRegeocodeResult;
import com.pridator.service.map.search.poisearch.IMogoPoiSearch;
import com.pridator.service.map.search.poisearch.IMogoPoiSearchListener;
import com.pridator.service.map.search.poisearch.MogoPoiResult;
import com.pridator.service.map.search.poisearch.query.MogoPoiSearchQuery;
import com.pridator.utils.ArrayUtils;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;
import com.pridator.utils.storage.SharedPrefsMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2XAlarmServer {

    /**
     * 提醒道路事件列表 key：v2x事件对象，value：上一次提醒时间
     */
    public static ConcurrentHashMap<V2XRoadEventEntity, String> mAlertRoadEventList = new ConcurrentHashMap<>();

    /**
     * 提醒非法停车事件列表 key：poi地图对象，value：上一次提醒时间
     */
    private static HashMap<MarkerExploreWay, String> mAlertIllegalParkEventList = new HashMap<>();

    /**
     * 驾驶疲劳度 事件等级
     */
    private static HashSet<String> mV2XFatigueDrivingEventLevel = new HashSet<>();

    /**
     * 获取 当前前方事件
     *
     * @param carLocation 当前车辆位置
     * @return 需要预警的事件
     */
    public static V2XRoadEventEntity getDriveFrontAlarmEvent(CopyOnWriteArrayList<V2XRoadEventEntity> mRoutePoiList, MogoLocation carLocation) {
        try {
            // With no location or no list there is nothing to compare, so the method falls through
            // to return null.
            if (carLocation != null && mRoutePoiList != null) {
                // Events are checked in list order. The heading test folds the difference into
                // -180..180, for example bearing 355 and angle 5 give (355-5+540)%360-180 = -10,
                // which passes at 10 degrees. An event with a negative angle never passes.
                for (V2XRoadEventEntity roadEvent : mRoutePoiList) {
                    // 判断事件与车辆方向是否一致
                    if (roadEvent.getLocation().getAngle() >= 0
                            && Math.abs((carLocation.getBearing() - roadEvent.getLocation().getAngle() + 540) % 360 - 180) <= 10) {
                        MarkerLocation roadEventLocation = roadEvent.getLocation();
                        // The distance is the value already stored on the event and is not
                        // recomputed here; only events within 500 are considered.
                        if (roadEvent.getDistance() <= 500) {
                            // The bearing is cut to an int before the call, and only results from
                            // 0 to 20 inclusive go on to the alert check.
                            double courseRangleCar2Poi = DrivingDirectionUtils.getDegreeOfCar2Poi(carLocation.getLongitude(), carLocation.getLatitude(),
                                    roadEventLocation.getLon(), roadEventLocation.getLat(), (int) carLocation.getBearing());

                            if (courseRangleCar2Poi >= 0 && courseRangleCar2Poi <= 20) {
                                // The event object itself is the key, so duplicate suppression
                                // depends on how V2XRoadEventEntity defines equals and hashCode.
                                String lastAlertTime = mAlertRoadEventList.get(roadEvent);
                                // 根据事件类型与ID， 判断当前是否已经预警
                                boolean isAlerted = false;
                                if (!TextUtils.isEmpty(lastAlertTime)) {
                                    // A missing time means the event was never alerted; otherwise
                                    // a span below 5, measured with unit 60000, counts as recently
                                    // alerted.
                                    if (TimeUtils.getTimeSpanByNow(lastAlertTime, 60000) < 5) {
                                        isAlerted = true;
                                    }
                                }
                                Logger.w("V2X_UI", "V2X预警--车辆与事件信息：" + "\n距离：" + roadEvent.getDistance() + "米" + "\n是否已经提醒：" + isAlerted + "\n事件ID：" + roadEvent.getNoveltyInfo().getInfoId() + "\n" +
                                        "事件详情：" + GsonUtil.jsonFromObject(roadEvent.getNoveltyInfo()));
                                // The alert time is stored before returning, so the next call
                                // within the window finds this event and returns null for it.
                                if (!isAlerted) {
                                    // 存入数据到已提醒列表
                                    mAlertRoadEventList.put(roadEvent, TimeUtils.getNowString());

                                    return roadEvent;
                                }
                                // The first event that passes the direction checks ends the scan
                                // even when it was already alerted, so later events in the list
                                // are not tried on this call.
                                return null;
                            } else {
                                Logger.w("V2X_UI", "V2X预警--事件与车头角度夹角过大："
                                        + "\n角度：" + courseRangleCar2Poi + " 度"
                                        + "\n事件详情：" + roadEvent.getNoveltyInfo().getInfoId());
                            }
                        } else {
                            Logger.w("V2X_UI", "V2X预警--车辆距离事件距离大于500米了："
                                    + "\n距离：" + roadEvent.getDistance() + "米"
                                    + "\n事件详情：" + roadEvent.getNoveltyInfo().getInfoId());
                        }
                    } else {
                        Logger.w("V2X_UI", "V2X预警--车头方向与事件方向角度不一致："
                                + "\n车头方向： " + carLocation.getBearing()
                                + "\n事件方向：" + roadEvent.getLocation().getAngle());
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null novelty info while building a log line, is printed and
            // the method returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取 当前非法停车事件
     *
     * @param ilLegalParkList 非法停车点list
     * @param carLocation     当前车辆位置
     * @return V2X车载预警事件entity
     */
    public static MarkerExploreWay getIllegalParkAlarmEvent(ArrayList<MarkerExploreWay> ilLegalParkList, MogoLocation carLocation) {
        try {
            Logger.w("V2X_UI", "V2X预警--车辆状态：" + carLocation);

            // The car's distance to each point is computed here as a straight line, and 50 is the
            // limit.
            if (carLocation != null && ilLegalParkList != null) {
                for (MarkerExploreWay markerExploreWay : ilLegalParkList) {
                    // 判断当前车辆距离事件是否50米以内
                    float lineDistance = Utils.calculateLineDistance(new MogoLatLng(markerExploreWay.getLocation().getLat(), markerExploreWay.getLocation().getLon()),
                            new MogoLatLng(carLocation.getLatitude(), carLocation.getLongitude()));
                    Logger.w("V2X_UI", "V2X预警--车辆与违章道路信息：" + "\n当前车辆距离违章停车点：" + lineDistance);

                    if (lineDistance <= 50) {
                        Logger.w("V2X_UI", "V2X预警--车辆与违章道路信息：" + "\n违章道路名称：" + markerExploreWay.getAddr()
                                + "\n车头角度：" + carLocation.getBearing());

                        // Duplicate suppression uses the same 5-unit rule as road events but is
                        // keyed by the MarkerExploreWay object.
                        String lastAlertTime = mAlertIllegalParkEventList.get(markerExploreWay);
                        Logger.w("V2X_UI", "V2X预警--事件ID：" + markerExploreWay.getInfoId() + "\n上一次预警时间：" + lastAlertTime);
                        // 根据事件类型与ID， 判断当前是否已经预警
                        boolean isAlerted = false;
                        if (!TextUtils.isEmpty(lastAlertTime)) {
                            long timeSpan = TimeUtils.getTimeSpanByNow(lastAlertTime, 60000);
                            Logger.w("V2X_UI", "V2X预警--事件ID：" + markerExploreWay.getInfoId() + "\n距离当前时间：" + timeSpan);

                            if (timeSpan < 5) {
                                isAlerted = true;
                            }
                        }
                        if (!isAlerted) {
                            // 存入数据到已提醒列表
                            mAlertIllegalParkEventList.put(markerExploreWay, TimeUtils.getNowString());

                            return markerExploreWay;
                        }
                        // Only the first point within 50 is decided; if it was alerted recently
                        // the method returns null without checking the rest.
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取驾驶疲劳度等级预警
     *
     * @param carLocation
     * @param listener
     */
    public static void getFatigueDrivingShow(MogoLocation carLocation, OnFatigueDrivingListener listener) {
        try {
            // 计算车机开启到目前为止的时间
            long drivingTime = FatigueDrivingUtils.getDrivingTime();

            Logger.i("V2X_UI", "车机已经开机: " + drivingTime + " 分钟");

            // 根据TSP配置的分级 找到对对应策略 返回给页面展示
            V2XStrategyPushRes.ResultBean v2XStrategyBean = GsonUtil.objectFromJson(SharedPrefsMgr.getInstance(V2XUtils.getApp()).getString("v2x_strategy_push"),
                    V2XStrategyPushRes.ResultBean.class);

            // 封装 从城市通消息
            V2XPushMessageEntity drivingShowEntity = new V2XPushMessageEntity();
            // Every fatigue message built here carries this scene id, and the level branches fill
            // in the remaining fields.
            drivingShowEntity.setSceneId("99993");

            // If no strategy was saved, or it has no levels, no message is sent at all.
            if (v2XStrategyBean != null) {
                // 如果疲劳度 规则为空 跳过
                if (ArrayUtils.isEmpty(v2XStrategyBean.getLevelList())) return;
                // Each range is half-open, so with min 120 and max 180 a time of 150 matches but
                // 180 does not; if ranges overlap, every matching level is handled.
                for (V2XStrategyPushRes.ResultBean.LevelListBean levelListBean : v2XStrategyBean.getLevelList()) {
                    if (drivingTime >= levelListBean.getMinMinute() && drivingTime < levelListBean.getMaxMinute()) {
                        switch (levelListBean.getLevel()) {
                            case "NORMAL":
                                Logger.d("V2X_UI", "驾驶疲劳程度: 正常");
                                // 正常不处理 ...
                                break;
                            case "SLIGHT":
                                Logger.w("V2X_UI", "驾驶疲劳程度: 轻度");
                                // 轻度处理，如果判断已经播报过，则不再播报
                                if (!mV2XFatigueDrivingEventLevel.contains("SLIGHT")) {
                                    // The level is marked before the callback, so the slight
                                    // warning fires once even when the listener is null.
                                    mV2XFatigueDrivingEventLevel.add("SLIGHT");

                                    // The slight level sends only text and speech, with no window
                                    // and no location.
                                    drivingShowEntity.setShowWindow(false);
                                    drivingShowEntity.setAlarmContent(levelListBean.getContent());
                                    drivingShowEntity.setTts(levelListBean.getTts());
                                    drivingShowEntity.setExpireTime(levelListBean.getShowSeconds());
                                    if (listener != null) {
                                        listener.onAlarmMessage(drivingShowEntity);
                                    }
                                }
                                break;
                            case "MODERATE":
                                Logger.e("V2X_UI", "驾驶疲劳程度: 中度");
                                // The shared entity is passed on and filled in later by the
                                // asynchronous search callbacks.
                                warningParkPoi(carLocation, listener, drivingShowEntity, levelListBean);
                                break;
                            case "SEVERE":
                                Logger.e("V2X_UI", "驾驶疲劳程度: 重度");
                                // 暂不处理重度 ...
                                break;
                            default:
                                Logger.e("V2X_UI", "驾驶疲劳程度: 超出定义范围");
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions, for example from parsing the stored JSON, are printed and nothing is
            // delivered.
            e.printStackTrace();
        }
    }

    private static void warningParkPoi(MogoLocation carLocation, OnFatigueDrivingListener listener, V2XPushMessageEntity drivingShowEntity, V2XStrategyPushRes.ResultBean.LevelListBean levelListBean) {
        // The moderate level is marked before the geocode starts, so a search that never returns
        // is not retried on later calls.
        if (!mV2XFatigueDrivingEventLevel.contains("MODERATE")) {
            mV2XFatigueDrivingEventLevel.add("MODERATE");

            // 地址逆编码
            LocationUtils.geoCodeSearch(carLocation, new IMogoGeoSearchListener() {
                @Override
                public void onRegeocodeSearched(MogoRegeocodeResult regeocodeResult) {
                    Logger.i("V2X_UI", "根据经纬度查询结果为：" + regeocodeResult.getRegeocodeAddress().getFormatAddress());

                    String keyword = "停车场";
                    boolean isHighWay = false;
                    // 拼接字符串
                    if (regeocodeResult.getRegeocodeAddress().getFormatAddress().contains("高速")) {
                        // An address containing the highway word widens the search to service
                        // areas as well as parking lots.
                        isHighWay = true;
                        keyword = "停车场|服务区";
                    } else {
                        isHighWay = false;
                        keyword = "停车场";
                    }

                    // The same keyword is passed as both query arguments, and the search returns
                    // at most 5 results near the current position from LocationUtils.
                    MogoPoiSearchQuery query = new MogoPoiSearchQuery(keyword, keyword);
                    query.setPageSize(5);
                    query.setLocation(LocationUtils.getCurrentLatLon());

                    IMogoPoiSearch poiSearch = V2XServiceManager.getMapService().getPoiSearch(V2XUtils.getApp(), query);

                    // The flag is copied because the anonymous listener below can only capture an
                    // effectively final local.
                    boolean finalIsHighWay = isHighWay;
                    poiSearch.setPoiSearchListener(new IMogoPoiSearchListener() {
                        @Override
                        public void onPoiSearched(MogoPoiResult mogoPoiResult, int i) {
                            Logger.i("V2X_UI", "附近的停车场/服务区：" + GsonUtil.jsonFromObject(mogoPoiResult));
                            // The content text is set on every path; only the window, speech and
                            // location differ.
                            drivingShowEntity.setAlarmContent(levelListBean.getContent());

                            ArrayList<MogoPoiItem> pois = mogoPoiResult.getPois();
                            if (pois.size() > 0) {
                                // 首先获取最近的 然后计算车头角度 判断再车头方向前方是否有 层高速上获取服务区应该距离小一些
                                MogoPoiItem poiItem = getFrontPoi(finalIsHighWay, pois, carLocation);
                                Logger.e("V2X_UI", "推荐车头前方最近的停车场/服务区：" + GsonUtil.jsonFromObject(poiItem));
                                // A chosen POI fills in its coordinates, title and straight-line
                                // distance, and the window is shown.
                                if (poiItem != null) {
                                    drivingShowEntity.setExpireTime(levelListBean.getShowSeconds());
                                    drivingShowEntity.setShowWindow(true);
                                    drivingShowEntity.setTts(levelListBean.getTts());
                                    drivingShowEntity.setLon(poiItem.getPoint().getLon());
                                    drivingShowEntity.setLat(poiItem.getPoint().getLat());
                                    drivingShowEntity.setAddress(poiItem.getTitle());
                                    float lineDistance = Utils.calculateLineDistance(new MogoLatLng(poiItem.getPoint().getLat(), poiItem.getPoint().getLon()),
                                            LocationUtils.getCurrentLatLon());
                                    drivingShowEntity.setDistance(lineDistance);
                                } else {
                                    // When no POI qualifies, the no-recommendation speech is used
                                    // and the window stays hidden.
                                    drivingShowEntity.setShowWindow(false);
                                    drivingShowEntity.setTts(levelListBean.getNoReTts());
                                }
                            } else {
                                drivingShowEntity.setShowWindow(false);
                                drivingShowEntity.setTts(levelListBean.getNoReTts());
                            }

                            // The listener is called once for each completed search, whether or
                            // not a POI was found.
                            if (listener != null) {
                                listener.onAlarmMessage(drivingShowEntity);
                            }
                        }

                        @Override
                        public void onPoiItemSearched(MogoPoiItem mogoPoiItem, int i) {
                        }
                    });

                    // 异步搜索Poi
                    poiSearch.searchPOIAsyn();
                }

                // Only reverse geocoding is used, so the forward-geocode callback does nothing.
                @Override
                public void onGeocodeSearched(MogoGeocodeResult geocodeResult) {

                }
            });
        }
    }

    /**
     * 获取最近的停车场和服务区
     *
     * @param pois
     * @return
     */
    public static MogoPoiItem getFrontPoi(boolean isGaoSu, ArrayList<MogoPoiItem> pois, MogoLocation carLocation) {
        // Returns the first POI in result order that qualifies, which is the nearest one only if
        // the search sorts by distance. Distance is measured from LocationUtils' current position,
        // while the angle uses carLocation.
        if (carLocation != null && pois != null) {
            for (MogoPoiItem poiItem : pois) {
                float lineDistance = Utils.calculateLineDistance(new MogoLatLng(poiItem.getPoint().getLat(), poiItem.getPoint().getLon()),
                        LocationUtils.getCurrentLatLon());
                Logger.e("V2X_UI", "车辆距离POI点距离：" + lineDistance);
                Logger.e("V2X_UI", "当前车辆是否在高速：" + isGaoSu);

                if (isGaoSu) {
                    // On a highway the POI must be more than 100 and less than 30000 away and at
                    // an angle of 0 to 90; for example 12000 away at 45 is chosen, while 80 away
                    // is skipped.
                    if (lineDistance > 100 && lineDistance < 30000) {
                        // 比较车头方向 是否在此点前方
                        double degreeCar2Poi = DrivingDirectionUtils.getDegreeOfCar2Poi(carLocation.getLongitude(), carLocation.getLatitude(), poiItem.getPoint().getLon()
                                , poiItem.getPoint().getLat()
                                , (int) carLocation.getBearing());
                        Logger.e("V2X_UI", "车辆距离POI角度：" + degreeCar2Poi);

                        if (degreeCar2Poi >= 0 && degreeCar2Poi <= 90) {
                            return poiItem;
                        }
                    }
                } else {
                    // Off the highway, any POI under 5000 qualifies, with no direction check.
                    if (lineDistance < 5000) {
                        return poiItem;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Called right away for the slight level, and later from the POI search callback for the
     * moderate level.
     */
    public interface OnFatigueDrivingListener {
        void onAlarmMessage(V2XPushMessageEntity entity);
    }
}
