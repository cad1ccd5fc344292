/*
 * Handles taps on map markers and keeps the currently opened marker in mLastCheckMarker. Tapping a
 * different marker closes the previous one and opens the new one. A repeated tap on the same
 * marker leaves it open and, for an online-car user-data marker, starts a chat at the marker's
 * position. For novelty and road-condition markers it builds a road-event entity from the bound
 * explore-way data. Both return points yield true, including after a caught exception.
 */
package com.pridator.module.v2x.listener;

import android.text.TextUtils;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerOnlineCar;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.utils.ChartingUtil;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.service.map.marker.IMogoMarkerClickListener;
import com.pridator.utils.logger.Logger;

/**
 * 图标点击回调监听器
 */
public class V2XMarkerClickListener implements IMogoMarkerClickListener {

    /**
     * Holds the marker returned by openMarker on the last tap that was not a repeat; it is null
     * before the first tap.
     */
    private IMogoMarker mLastCheckMarker;
    private V2XMarkerClickListener() {
    }

    private static V2XMarkerClickListener markerClickListener;

    /**
     * Creates the single instance on the first call while holding the class lock.
     */
    public static V2XMarkerClickListener getInstance() {
        synchronized (V2XMarkerClickListener.class) {
            synchronized (V2XMarkerClickListener.class) {
                if (markerClickListener == null) {
                    markerClickListener = new V2XMarkerClickListener();
                }
            }
        }
        return markerClickListener;
    }

    @Override
    public boolean onMarkerClicked(IMogoMarker iMogoMarker) {
        try {
            if (mLastCheckMarker != null) {
                //如果点击的Marker与上一次点击的相同，不再展开。
                if (iMogoMarker.equals(mLastCheckMarker)) {
                    Logger.d("V2X_UI", "onMarkerClicked 与上一次点击的Marker一样，不做处理：" + iMogoMarker);
                    try {
                        Object mogoInfoObj = iMogoMarker.getObject();
                        if (mogoInfoObj != null) {
                            // The cast expects a MarkerShowEntity. Another type, or a null marker
                            // type, throws and is caught just below, and true is still returned.
                            MarkerShowEntity markerShowEntity = (MarkerShowEntity) mogoInfoObj;
                            String markerType = markerShowEntity.getMarkerType();
                            if (markerType.equals("CARD_TYPE_USER_DATA")) {
                                Object object = markerShowEntity.getBindObj();
                                if (object instanceof MarkerOnlineCar) {
                                    // 点击的是在线车辆，以标点的经纬度发起聊天
                                    MarkerLocation location = new MarkerLocation();
                                    location.setLon(iMogoMarker.getPosition().getLon());
                                    location.setLat(iMogoMarker.getPosition().getLat());
                                    ChartingUtil.callChatting(((MarkerOnlineCar) object).getUserInfo(), location);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // The previous marker is closed before the new one opens, keeping at most one
                // expanded through this listener.
                V2XServiceManager.getMoGoV2XMarkerManager().closeMarker(V2XServiceManager.getContext(), mLastCheckMarker);
            }
            // Whatever openMarker returns becomes the reference that later taps are compared
            // against.
            mLastCheckMarker = V2XServiceManager.getMoGoV2XMarkerManager().openMarker(V2XServiceManager.getContext(), iMogoMarker);
            Object mogoInfoObj = iMogoMarker.getObject();
            Logger.d("V2X_UI", "marker点击====" + mogoInfoObj);
            if (mogoInfoObj != null) {
                MarkerShowEntity markerShowEntity = (MarkerShowEntity) mogoInfoObj;
                String markerType = markerShowEntity.getMarkerType();
                // A novelty marker bound to a MarkerExploreWay gets an entity with its location
                // and POI type, expiry 20000 and distance 1000.
                if (markerType.equals("CARD_TYPE_NOVELTY")) {
                    // 新鲜事点击
                    Object object = markerShowEntity.getBindObj();
                    if (object instanceof MarkerExploreWay) {
                        Logger.d("V2X_UI", "新鲜事marker点击===" + object);
                        V2XRoadEventEntity entity = new V2XRoadEventEntity();
                        entity.setLocation(((MarkerExploreWay) object).getLocation());
                        entity.setPoiType(((MarkerExploreWay) object).getPoiType());
                        entity.setNoveltyInfo((MarkerExploreWay) object);
                        entity.setExpireTime(20000);
                        entity.setDistance(1000);
                    }
                } else if (markerType.equals("CARD_TYPE_ROAD_CONDITION")) {
                    // 路况点击
                    Object object = markerShowEntity.getBindObj();
                    if (object instanceof MarkerExploreWay) {
                        // A road-condition entity is built only when there is at least one item
                        // and the first item's URL is non-empty. It gets POI type 10007 and the
                        // same distance and expiry as the novelty case.
                        if (((MarkerExploreWay) object).getItems().size() > 0) {
                            if (!TextUtils.isEmpty(((MarkerExploreWay) object).getItems().get(0).getUrl())) {
                                Logger.d("V2X_UI", "MarkerExploreWay点击===" + object);
                                V2XRoadEventEntity entity = new V2XRoadEventEntity();
                                entity.setLocation(((MarkerExploreWay) object).getLocation());
                                entity.setPoiType("10007");
                                entity.setDistance(1000);
                                entity.setNoveltyInfo((MarkerExploreWay) object);
                                entity.setExpireTime(20000);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
