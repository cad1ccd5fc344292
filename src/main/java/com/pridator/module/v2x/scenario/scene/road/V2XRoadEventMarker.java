/*
 * Draws the map marker for a road-event alarm through the marker manager. Tapping the marker
 * builds a road-warning message marked as shown and only-show, and refreshes the event's distance
 * from the current position. It then passes the message to the road-event scenario's init, which
 * reopens the window without speaking the prompt again. clearPOI() restores zoom 16, removes the
 * drawn line and redraws the previously drawn markers.
 */
package com.pridator.module.v2x.scenario.scene.road;

import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.service.Utils;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.scenario.view.IV2XMarker;
import com.pridator.module.v2x.utils.MarkerUtils;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.model.MogoLatLng;

/**
 * Description：道路事件场景下的地图POI展示
 */
public class V2XRoadEventMarker implements IV2XMarker<V2XRoadEventEntity> {

    @Override
    public void drawPOI(V2XRoadEventEntity entity) {
        // A null event draws nothing and registers no tap handler.
        if (entity == null) {
            return;
        }
        try {
            V2XServiceManager.getMoGoV2XMarkerManager()
                    .drawableAlarmPOI(V2XServiceManager.getContext(), entity, marker -> {
                        V2XMessageEntity<V2XRoadEventEntity> messageEntity =
                                new V2XMessageEntity<>();
                        // showState true sends init down the show path instead of closing the
                        // scenario.
                        messageEntity.setType(V2XMessageEntity.V2XTypeEnum.ALERT_ROAD_WARNING);
                        messageEntity.setShowState(true);
                        MogoLocation myLocation = V2XServiceManager.getV2XStatusManager().getLocation();
                        MarkerLocation targetLocation = entity.getLocation();
                        // A location with both coordinates at zero counts as no fix. The
                        // distance is then not recomputed, and both entity and novelty info keep
                        // their previous value.
                        if (myLocation.getLatitude() != 0 || myLocation.getLongitude() != 0){
                            // Straight-line distance between the event's lat/lon and the own
                            // position; the same value is written to the entity and its novelty
                            // info, so both stay in step.
                            double distance =
                                    Utils.calculateLineDistance(new MogoLatLng(targetLocation.getLat(), targetLocation.getLon()),
                                            new MogoLatLng(myLocation.getLatitude(), myLocation.getLongitude()));
                            entity.setDistance(distance);
                            entity.getNoveltyInfo().setDistance(distance);
                        }
                        // The entity itself is reused as content, so the refreshed distance is
                        // what the window will display.
                        messageEntity.setContent(entity);
                        // onlyShow true makes the scenario's show() skip the TTS prompt, so
                        // reopening from the map is silent.
                        messageEntity.setOnlyShow(true);
                        V2XRoadEventScenario.getInstance().init(messageEntity); //显示Window
                        return true;
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearPOI() {
        // Map zoom is reset to level 16 before the line and markers are redrawn.
        MarkerUtils.resetMapZoom(16);
        V2XServiceManager.getMoGoV2XPolylineManager().clearLine();
        V2XServiceManager.getMoGoV2XMarkerManager().drawableLastAllPOI();
    }
}
