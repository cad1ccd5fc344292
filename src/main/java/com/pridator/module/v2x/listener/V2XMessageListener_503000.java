/*
 * Handles road-construction events, processing each event id once per listener instance. The
 * location is converted from GPS to the map's coordinate system, and a road-condition explore-way
 * record is built from the event fields. When a location fix exists, the distance to the current
 * location replaces the server's distance. The result is registered in the alarm server's shared
 * alert map and passed directly to the scenario manager as a road-construction alert. Exceptions
 * are caught and printed.
 */
package com.pridator.module.v2x.listener;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerExploreWayItem;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.service.Utils;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.alarm.V2XAlarmServer;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.V2XRoadConstructionEntity;
import com.pridator.module.v2x.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.scenario.impl.V2XScenarioManager;
import com.pridator.module.v2x.utils.TimeUtils;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.service.map.location.CoordType;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 道路施工
 */
public class V2XMessageListener_503000 implements IMogoOnMessageListener<V2XRoadConstructionEntity> {
    @Override
    public Class<V2XRoadConstructionEntity> target() {
        return V2XRoadConstructionEntity.class;
    }

    private static final String tagName = "503000_event";
    /**
     * Holds the event ids already handled. Nothing in this class clears it, so an id seen once is
     * ignored for the life of this listener instance.
     */
    ArrayList<String> mAlertRoadEventList = new ArrayList<>();

    @Override
    public void onMsgReceived(V2XRoadConstructionEntity msg) {
        Logger.d(tagName, "V2XMessageListener_503000==V2X服务端下发：\n" + msg);
        if (msg != null) {
            try {
                // The id is recorded before any of the work below, so if conversion or building
                // throws, a later message with the same id is still skipped.
                if (!mAlertRoadEventList.contains(msg.eventId)) {
                    mAlertRoadEventList.add(msg.eventId);
                    MarkerLocation markerLocation = msg.getLocation();
                    // The converted point is written back into the same location object the
                    // message holds, so the message's own location is changed in place before
                    // setLocation stores it again.
                    MogoLatLng latLng = V2XServiceManager.getCoordinate().coordinateConverter(CoordType.GPS,
                            new MogoLatLng(msg.getLocation().getLat(), msg.getLocation().getLon()));
                    markerLocation.setLon(latLng.getLon());
                    markerLocation.setLat(latLng.getLat());
                    msg.setLocation(markerLocation);
                    //填充字段
                    MarkerExploreWay exploreWay = new MarkerExploreWay();
                    exploreWay.setLocation(markerLocation);
                    // The poi type and the card type are fixed strings for every construction
                    // event.
                    exploreWay.setPoiType("10006");
                    exploreWay.setAddr(markerLocation.getAddress());
                    // This server-supplied distance stays only when no location fix is available
                    // below.
                    exploreWay.setDistance(msg.distance);
                    exploreWay.setLat(markerLocation.getLat());
                    exploreWay.setLon(markerLocation.getLon());
                    exploreWay.setGenerateTime(msg.occurTime);
                    // The angle is truncated to an int, so 89.7 becomes 89.
                    exploreWay.setDirection((int) markerLocation.getAngle());
                    exploreWay.setFileType(0);
                    exploreWay.setInfoId(msg.eventId);
                    exploreWay.setType("CARD_TYPE_ROAD_CONDITION");

                    List<MarkerExploreWayItem> items = new ArrayList<>();
                    MarkerExploreWayItem item = new MarkerExploreWayItem();
                    item.setThumbnail(msg.thumbnail);
                    items.add(item);
                    exploreWay.setItems(items);
                    MogoLocation location = V2XServiceManager.getV2XStatusManager().getLocation();
                    // A location of exactly 0,0 counts as no fix.
                    if (location.getLatitude() != 0 || location.getLongitude() != 0) {
                        double distance = Utils.calculateLineDistance(
                                new MogoLatLng(markerLocation.getLat(), markerLocation.getLon()),
                                new MogoLatLng(location.getLatitude(), location.getLongitude()));
                        exploreWay.setDistance(distance);
                    }

                    V2XRoadEventEntity entity = new V2XRoadEventEntity();
                    entity.setLocation(markerLocation);
                    entity.setPoiType(exploreWay.getPoiType());
                    entity.setDistance(exploreWay.getDistance());
                    entity.setNoveltyInfo(exploreWay);
                    // Construction entries get 15000, while the pushed road events get 20000.
                    entity.setExpireTime(15000);
                    // Registered with the alarm server, keyed by the entity, with the time of this
                    // warning as the value, as the front-alarm check reads it.
                    V2XAlarmServer.mAlertRoadEventList.put(entity, TimeUtils.getNowString());

                    V2XMessageEntity v2XMessageEntity = new V2XMessageEntity();
                    v2XMessageEntity.setType(V2XMessageEntity.V2XTypeEnum.ALERT_THE_ROAD_CONSTRUCTION);
                    v2XMessageEntity.setContent(entity);
                    v2XMessageEntity.setShowState(true);
                    // Delivery is direct, on the calling thread, unlike the local broadcast used
                    // by the pushed road-event listener.
                    V2XScenarioManager.getInstance().handlerMessage(v2XMessageEntity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
