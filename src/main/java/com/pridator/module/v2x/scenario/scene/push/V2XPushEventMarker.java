/*
 * Shows a push message as a single alarm POI on the map and later takes it away again. drawPOI
 * first removes every POI from the map. It then puts the message's longitude, latitude and image
 * URL into a road-event entity that holds one explore-way item, and passes that entity to the
 * marker manager along with the shared click listener. clearPOI resets the zoom, clears lines and
 * alarm POIs, and then asks the manager to draw its last POIs again.
 */
package com.pridator.module.v2x.scenario.scene.push;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerExploreWayItem;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.listener.V2XMarkerClickListener;
import com.pridator.module.v2x.scenario.view.IV2XMarker;
import com.pridator.module.v2x.utils.MarkerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 推送消息POI绘制逻辑
 */
public class V2XPushEventMarker implements IV2XMarker<V2XPushMessageEntity> {
    @Override
    public void drawPOI(V2XPushMessageEntity mContent) {
        try {
            // Clearing first leaves only the push POI on the map. If a later step throws, the
            // catch below just prints the error, so the map stays cleared with nothing drawn.
            V2XServiceManager.getMoGoV2XMarkerManager().clearALLPOI();
            MarkerLocation markerLocation = new MarkerLocation();
            markerLocation.setLon(mContent.getLon());
            markerLocation.setLat(mContent.getLat());

            V2XRoadEventEntity v2XRoadEventEntity = new V2XRoadEventEntity();
            v2XRoadEventEntity.setLocation(markerLocation);
            // The same POI type string is set on both the event and its explore-way info below.
            v2XRoadEventEntity.setPoiType("99995");

            MarkerExploreWay markerExploreWay = new MarkerExploreWay();
            List<MarkerExploreWayItem> items = new ArrayList<>();

            MarkerExploreWayItem item = new MarkerExploreWayItem();
            item.setThumbnail(mContent.getMsgImgUrl());
            items.add(item);

            markerExploreWay.setPoiType("99995");
            markerExploreWay.setItems(items);
            markerExploreWay.setUploadType("1");

            v2XRoadEventEntity.setNoveltyInfo(markerExploreWay);
            // This lifetime goes to the marker manager with the POI. The card's own countdown is
            // set separately, from the message's expire time, in V2XPushEventWindow.show.
            v2XRoadEventEntity.setExpireTime(20000);

            V2XServiceManager.getMoGoV2XMarkerManager().drawableAlarmPOI(
                    V2XServiceManager.getContext(),
                    v2XRoadEventEntity,
                    V2XMarkerClickListener.getInstance()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 清空场景 POI
     */
    @Override
    public void clearPOI() {
        // The zoom goes back to 16 before lines and alarm POIs are removed. drawableLastAllPOI
        // then asks the manager to draw its earlier POIs again after drawPOI wiped them.
        MarkerUtils.resetMapZoom(16.0F);
        V2XServiceManager.getMoGoV2XPolylineManager().clearLine();
        V2XServiceManager.getMoGoV2XMarkerManager().clearAlarmPOI();
        V2XServiceManager.getMoGoV2XMarkerManager().drawableLastAllPOI();
    }

}
