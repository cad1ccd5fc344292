/*
 * Handles traffic-light data sent as protobuf bytes. It parses a light response and picks the
 * first light whose direction matches the vehicle's cached bearing. That light goes to the
 * scenario manager as a traffic-light alert. A negative cached bearing, an empty result list, or
 * no matching light ends handling with nothing sent, and exceptions inside the try are caught and
 * printed.
 */
package com.pridator.module.v2x.listener;

import com.google.protobuf.ByteString;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.V2XRoadLightPb;
import com.pridator.module.v2x.scenario.impl.V2XScenarioManager;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.utils.logger.Logger;

/**
 * @Description: 交通灯
 */
public class V2XMessageListener_503002 implements IMogoOnMessageListener<ByteString> {
    @Override
    public Class<ByteString> target() {
        return ByteString.class;
    }

    private static final String tagName = "5503002_event";

    @Override
    public void onMsgReceived(ByteString msg) {
        // This runs before the try, so a null message throws to the caller instead of being
        // caught.
        Logger.d(tagName, "V2XMessageListener_503002==V2X服务端下发：\n" + msg.toStringUtf8());
        try {
            V2XRoadLightPb.LightResp lightResp = V2XRoadLightPb.LightResp.parseFrom(msg);
            if (lightResp != null && lightResp.getResultList().size() > 0) {
                float moGoHeading = V2XServiceManager.getV2XStatusManager().getCacheBearing();
                // A negative bearing is treated as unknown, and no light is matched.
                if (moGoHeading < 0) {
                    return;
                }
                V2XRoadLightPb.LightData roadLightData = null;
                // The first matching light wins, and later entries are not checked.
                for (V2XRoadLightPb.LightData data : lightResp.getResultList()) {
                    if (isSameBering(V2XServiceManager.getV2XStatusManager().getCacheBearing(), data.getDirection())) {
                        roadLightData = data;
                        break;
                    }
                }
                if (roadLightData == null) {
                    return;
                }
                V2XMessageEntity v2XMessageEntity = new V2XMessageEntity();
                v2XMessageEntity.setType(V2XMessageEntity.V2XTypeEnum.ALERT_THE_ROAD_LIGHT);
                v2XMessageEntity.setContent(roadLightData);
                V2XScenarioManager.getInstance().handlerMessage(v2XMessageEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private double gps2d(double lat_a, double lng_a, double lat_b, double lng_b) {
        double radLat1 = (lat_a * Math.PI / 180.0);
        double radLat2 = (lat_b * Math.PI / 180.0);
        double b = (lng_b * Math.PI / 180.0) - (lng_a * Math.PI / 180.0);
        double t1 = Math.sin(radLat1) * Math.sin(radLat2);
        double t2 = Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(b);
        double tt = t1 + t2;
        double y = Math.cos(radLat2) * Math.sin(b);
        double TC = Math.asin(y / Math.sqrt(1.0 - tt * tt));
        return TC * 180.0 / Math.PI;
    }

    /**
     * Adds 180 to the light direction and wraps values at or above 360. It returns true when the
     * heading and that opposite direction fall in the same sector: 315–360 or 0–45, 45–135,
     * 135–225, or 225–315. For example, a light direction of 10 gives 190, so a heading of 200
     * matches and a heading of 10 does not. Boundary values such as 45 and 135 belong to two
     * sectors, so either neighbour can match.
     */
    private boolean isSameBering(float mogoHeading, float lightDirection) {
        float mogoOppositeDirection = lightDirection + 180;
        if (mogoOppositeDirection >= 360) {
            mogoOppositeDirection = mogoOppositeDirection - 360;
        }
        if (((mogoHeading >= 0 && mogoHeading < 45) || (mogoHeading >= 315 && mogoHeading <= 360)) &&
                ((mogoOppositeDirection >= 0 && mogoOppositeDirection < 45) || (mogoOppositeDirection >= 315 && mogoOppositeDirection <= 360))) {
            return true;
        } else if (mogoHeading >= 45 && mogoHeading <= 135 && (mogoOppositeDirection >= 45 && mogoOppositeDirection <= 135)) {
            return true;
        } else if (mogoHeading >= 135 && mogoHeading <= 225 && (mogoOppositeDirection >= 135 && mogoOppositeDirection <= 225)) {
            return true;
        } else if (mogoHeading >= 225 && mogoHeading <= 315 && (mogoOppositeDirection >= 225 && mogoOppositeDirection <= 315)) {
            return true;
        }
        return false;
    }
}
