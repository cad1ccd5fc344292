/*
 * Handles a server-pushed road event. It records the push for tracking, drops stale messages, and
 * turns the first explore-way entry into a road-event entity with its distance to the current
 * location. The entity is registered in the alarm server's shared alert map with the current time.
 * It is then broadcast locally to the scene handler as a road-warning message. Any exception,
 * including one from a null message, is caught and printed.
 */
package com.pridator.module.v2x.listener;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pridator.module.common.entity.MarkerCardResult;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.service.Utils;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.alarm.V2XAlarmServer;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.utils.TimeUtils;
import com.pridator.module.v2x.utils.TrackUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

public class V2XMessageListener_401012 implements IMogoOnMessageListener<MarkerCardResult> {
    @Override
    public Class<MarkerCardResult> target() {
        return MarkerCardResult.class;
    }

    @Override
    public void onMsgReceived(MarkerCardResult msg) {
        Logger.d("V2X_UI", "V2XMessageListener_401012==V2X服务端下发：\n" + GsonUtil.jsonFromObject(msg));

        // Tracking runs before the age check and before any access to the message, so every push
        // is counted even when it is then dropped.
        TrackUtils.trackV2xRoadProduceEvent(2);  //服务端push

        try {
            // The span is taken in units of 60000 ms. Per the log, a message more than three
            // minutes old is skipped; one four minutes old gives 4 > 3 and returns.
            if (TimeUtils.getTimeSpan(TimeUtils.getNowMills(), msg.getMessageTime(), 60000) > 3) {
                Logger.e("V2X_UI", "V2XMessageListener_401012==V2X服务端下发：消息已过期，大于3分钟了不进行消费");
                return;
            }
            if (msg.getExploreWay() != null && msg.getExploreWay().size() > 0) {
                // Only the first entry is used, and any further entries are ignored.
                MarkerExploreWay bean = msg.getExploreWay().get(0);
                MarkerLocation useLocation = bean.getLocation();
                V2XRoadEventEntity entity = new V2XRoadEventEntity();
                entity.setLocation(useLocation);
                entity.setPoiType(bean.getPoiType());
                MogoLocation location = V2XServiceManager.getV2XStatusManager().getLocation();
                // A location of exactly 0,0 counts as no fix, and the bean then keeps whatever
                // distance it arrived with.
                if (location.getLatitude() != 0 || location.getLongitude() != 0) {
                    double distance = Utils.calculateLineDistance(
                            new MogoLatLng(useLocation.getLat(), useLocation.getLon()),
                            new MogoLatLng(location.getLatitude(), location.getLongitude()));
                    bean.setDistance(distance);
                }
                entity.setDistance(bean.getDistance());
                entity.setNoveltyInfo(bean);
                // The road-construction listener sets 15000 for the same field.
                entity.setExpireTime(20000);
                V2XAlarmServer.mAlertRoadEventList.put(entity, TimeUtils.getNowString());
                V2XMessageEntity v2XMessageEntity = new V2XMessageEntity();
                v2XMessageEntity.setType(V2XMessageEntity.V2XTypeEnum.ALERT_ROAD_WARNING);
                v2XMessageEntity.setContent(entity);
                v2XMessageEntity.setShowState(true);
                // The message goes out as a local broadcast rather than straight to the scenario
                // manager, so it reaches whichever receiver in this process is registered for the
                // action.
                Intent messageIntent = new Intent("com.v2x.scene_handler_broadcast");
                messageIntent.putExtra("V2XMessageEntity", v2XMessageEntity);
                LocalBroadcastManager.getInstance(V2XUtils.getApp()).sendBroadcast(messageIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
