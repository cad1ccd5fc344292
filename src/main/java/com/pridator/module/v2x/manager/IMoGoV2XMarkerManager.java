/*
 * Declares the V2X map-marker operations: drawing and clearing point markers for online cars, live
 * cars, special vehicles, explore routes, novelty items and road-event alarms, plus opening and
 * closing a single marker. Draw calls that take an IMogoMarkerClickListener hand it over as the
 * tap callback for what they draw. Extending ARouter's IProvider lets an implementation be
 * obtained as a routed service.
 */
package com.pridator.module.v2x.manager;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.module.common.entity.MarkerCardResult;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerNoveltyInfo;
import com.pridator.module.common.entity.MarkerOnlineCar;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.v2x.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.service.map.marker.IMogoMarkerClickListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface IMoGoV2XMarkerManager extends IProvider {
    /**
     * Draws one marker from a MarkerShowEntity, with clickListener as its tap callback.
     */
    void drawableMarker(Context context, MarkerShowEntity mShowEntity, final IMogoMarkerClickListener clickListener);

    /**
     * Returns an IMogoMarker for the one passed in; callers should keep the returned reference,
     * which the signature allows to differ.
     */
    IMogoMarker openMarker(Context context, IMogoMarker mogoMarker);

    void closeMarker(Context context, IMogoMarker mogoMarker);

    /**
     * 绘制主线POI节点
     */
    void drawableOnlineCarPOI(List<MarkerOnlineCar> markerOnlineCars, final IMogoMarkerClickListener mOnLineCarLister);


    /**
     * Takes the same MarkerOnlineCar element type as drawableOnlineCarPOI, so one list shape feeds
     * both the online and live car layers.
     */
    void drawableLiveCarPOI(List<MarkerOnlineCar> markerOnlineCars, final IMogoMarkerClickListener mOnLiveCarLister);


    /**
     * 清除主线POI节点
     */
    void clearOnlineCarPOI();

    /**
     * 清除直播节点
     */
    void clearLiveCarPOI();

    void clearSpecialCarPOI();

    /**
     * 绘制符合条件的POI
     */
    void drawableExplorePOI(List<MarkerExploreWay> markerExploreWays, final IMogoMarkerClickListener mNoveltyInfoLister);

    /**
     * 清除POI
     */
    void clearExplorePOI();

    void clearALLPOI();

    void drawableLastAllPOI();

    /**
     * v2x在地图上打点
     */
    void drawableV2XMarker(MarkerCardResult markerCardResult);

    /**
     * 清理告警信息的气泡
     */
    void clearAlarmPOI();

    void clearNoveltyPOI();

    /**
     * 监测路况事件
     */
    void analysisV2XRoadEvent(MarkerCardResult cardResult);

    /**
     * v2x告警信息的气泡
     */
    void drawableAlarmPOI(Context context, V2XRoadEventEntity mogoMarker, final IMogoMarkerClickListener clickListener);

    /**
     * 绘制特殊车辆
     */
    void drawableSpecialCarPOI(Context context, V2XSpecialCarRes.V2XMarkerEntity mShowEntity, final IMogoMarkerClickListener clickListener);

    /**
     * 绘制新鲜事件POI打点
     */
    void drawableNoveltyPOI(List<MarkerNoveltyInfo> markerNoveltyInfos, final IMogoMarkerClickListener mNoveltyInfoLister);

    /**
     * Being a CopyOnWriteArrayList, the list can be iterated while other threads add or remove
     * entries; each iterator works on a snapshot taken when it was created.
     */
    CopyOnWriteArrayList<V2XRoadEventEntity> getV2XRoadEventEntityList();

}
