/*
 * Builds sample V2X alert messages from JSON files bundled as raw resources. Each method follows
 * the same steps: read the whole resource into memory, decode it to a string, parse it with Gson
 * into an entity class, then wrap the result in a V2XMessageEntity. The wrapper gets a fixed alert
 * type and a show state of true. Any exception during reading, parsing or unwrapping is printed,
 * and the method returns null instead of a message. Callers must therefore handle a null result.
 */
package com.pridator.module.v2x.utils;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerResponse;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.entity.V2XWarningEntity;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes;
import com.pridator.utils.network.utils.GsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

public class TestOnLineCarUtils {


    /**
     * Wraps the warning-event resource as a front-weakness alert carrying a V2XWarningEntity.
     */
    public static V2XMessageEntity<V2XWarningEntity> getV2XWarningData() {
        try {
            //Load file
            InputStream is = V2XUtils.getApp().getResources().openRawResource(R.raw.scenario_warning_event_data);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The stream is copied in chunks of at most 1024 bytes until read returns -1. For
            // example, a 2500-byte file may arrive as 1024, 1024 and 452 bytes.
            byte[] buffer1 = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer1)) != -1) {
                byteArrayOutputStream.write(buffer1, 0, len);
            }
            is.close();
            // The no-argument toString decodes the bytes with the platform default charset.
            String jsonString = byteArrayOutputStream.toString();
            V2XWarningEntity v2XWarningEntity = GsonUtil.objectFromJson(jsonString, V2XWarningEntity.class);


            V2XMessageEntity<V2XWarningEntity> data = new V2XMessageEntity<>();
            data.setType(V2XMessageEntity.V2XTypeEnum.ALERT_THE_FRONT_WEAKNESS);
            data.setContent(v2XWarningEntity);
            // Every sample message in this class is created with show state true.
            data.setShowState(true);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Wraps the illegal-parking resource as an illegal-park alert. The content is only the
     * explore-way list taken from the parsed response's result.
     */
    public static V2XMessageEntity<List<MarkerExploreWay>> getV2XIllegalParkData() {
        try {
            //Load file
            InputStream is = V2XUtils.getApp().getResources().openRawResource(R.raw.illegal_park_data);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer1 = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer1)) != -1) {
                byteArrayOutputStream.write(buffer1, 0, len);
            }
            is.close();
            String jsonString = byteArrayOutputStream.toString();
            MarkerResponse markerResponse = GsonUtil.objectFromJson(jsonString, MarkerResponse.class);

            V2XMessageEntity<List<MarkerExploreWay>> data = new V2XMessageEntity<>();
            data.setType(V2XMessageEntity.V2XTypeEnum.ALERT_ILLEGAL_PARK_WARNING);
            // If the parsed response or its result is null, this chained call throws. The catch
            // then returns null rather than a message with empty content.
            data.setContent(markerResponse.getResult().getExploreWay());
            data.setShowState(true);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Wraps the road-event resource as a road-warning alert carrying a V2XRoadEventEntity.
     */
    public static V2XMessageEntity<V2XRoadEventEntity> getV2XScenarioRoadEventData() {
        try {
            //Load file
            InputStream is = V2XUtils.getApp().getResources().openRawResource(R.raw.scenario_road_event_data);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer1 = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer1)) != -1) {
                byteArrayOutputStream.write(buffer1, 0, len);
            }
            is.close();
            String jsonString = byteArrayOutputStream.toString();
            V2XRoadEventEntity v2XRoadEventEntity = GsonUtil.objectFromJson(jsonString, V2XRoadEventEntity.class);


            V2XMessageEntity<V2XRoadEventEntity> data = new V2XMessageEntity<>();
            data.setType(V2XMessageEntity.V2XTypeEnum.ALERT_ROAD_WARNING);
            data.setContent(v2XRoadEventEntity);
            data.setShowState(true);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Wraps the push-event resource as a push-window alert. Three more methods below also parse
     * V2XPushMessageEntity; they differ from this one only in the resource file and the alert
     * type.
     */
    public static V2XMessageEntity<V2XPushMessageEntity> getV2XScenarioPushEventData() {
        try {
            //Load file
            InputStream is = V2XUtils.getApp().getResources().openRawResource(R.raw.scenario_push_event_data);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer1 = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer1)) != -1) {
                byteArrayOutputStream.write(buffer1, 0, len);
            }
            is.close();
            String jsonString = byteArrayOutputStream.toString();
            V2XPushMessageEntity v2XPushMessageEntity = GsonUtil.objectFromJson(jsonString, V2XPushMessageEntity.class);


            V2XMessageEntity<V2XPushMessageEntity> data = new V2XMessageEntity<>();
            data.setType(V2XMessageEntity.V2XTypeEnum.ALERT_PUSH_WINDOW_WARNING);
            data.setContent(v2XPushMessageEntity);
            data.setShowState(true);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same shape as the push-window sample, but it reads the live-event resource and tags it as a
     * live-car alert.
     */
    public static V2XMessageEntity<V2XPushMessageEntity> getV2XScenarioPushLiveEventData() {
        try {
            //Load file
            InputStream is = V2XUtils.getApp().getResources().openRawResource(R.raw.scenario_push_live_event_data);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer1 = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer1)) != -1) {
                byteArrayOutputStream.write(buffer1, 0, len);
            }
            is.close();
            String jsonString = byteArrayOutputStream.toString();
            V2XPushMessageEntity v2XPushMessageEntity = GsonUtil.objectFromJson(jsonString, V2XPushMessageEntity.class);


            V2XMessageEntity<V2XPushMessageEntity> data = new V2XMessageEntity<>();
            data.setType(V2XMessageEntity.V2XTypeEnum.ALERT_PUSH_LIVE_CAR_WARNING);
            data.setContent(v2XPushMessageEntity);
            data.setShowState(true);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same shape again, reading the animation-event resource and tagging it as an animation alert.
     */
    public static V2XMessageEntity<V2XPushMessageEntity> getV2XScenarioAnimationEventData() {
        try {
            //Load file
            InputStream is = V2XUtils.getApp().getResources().openRawResource(R.raw.scenario_push_animation_event_data);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer1 = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer1)) != -1) {
                byteArrayOutputStream.write(buffer1, 0, len);
            }
            is.close();
            String jsonString = byteArrayOutputStream.toString();
            V2XPushMessageEntity v2XPushMessageEntity = GsonUtil.objectFromJson(jsonString, V2XPushMessageEntity.class);


            V2XMessageEntity<V2XPushMessageEntity> data = new V2XMessageEntity<>();
            data.setType(V2XMessageEntity.V2XTypeEnum.ALERT_ANIMATION_WARNING);
            data.setContent(v2XPushMessageEntity);
            data.setShowState(true);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same shape again, reading the fatigue-driving resource and tagging it as a fatigue-driving
     * alert.
     */
    public static V2XMessageEntity<V2XPushMessageEntity> getV2XScenarioFatigueDrivingData() {
        try {
            //Load file
            InputStream is = V2XUtils.getApp().getResources().openRawResource(R.raw.scenario_fatigue_driving_data);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer1 = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer1)) != -1) {
                byteArrayOutputStream.write(buffer1, 0, len);
            }
            is.close();
            String jsonString = byteArrayOutputStream.toString();
            V2XPushMessageEntity v2XPushMessageEntity = GsonUtil.objectFromJson(jsonString, V2XPushMessageEntity.class);


            V2XMessageEntity<V2XPushMessageEntity> data = new V2XMessageEntity<>();
            data.setType(V2XMessageEntity.V2XTypeEnum.ALERT_FATIGUE_DRIVING);
            data.setContent(v2XPushMessageEntity);
            data.setShowState(true);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Parses the seek-help resource into V2XSpecialCarRes, the same response type MarkerUtils
     * draws. It returns the coordinate list as a seek alert.
     */
    public static V2XMessageEntity<List<V2XSpecialCarRes.V2XMarkerEntity>> getV2XScenarioSeekHelpData() {
        try {
            //Load file
            InputStream is = V2XUtils.getApp().getResources().openRawResource(R.raw.scenario_seek_help);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer1 = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer1)) != -1) {
                byteArrayOutputStream.write(buffer1, 0, len);
            }
            is.close();
            String jsonString = byteArrayOutputStream.toString();
            V2XSpecialCarRes v2XPushMessageEntity = GsonUtil.objectFromJson(jsonString, V2XSpecialCarRes.class);


            V2XMessageEntity<List<V2XSpecialCarRes.V2XMarkerEntity>> data = new V2XMessageEntity<>();
            data.setType(V2XMessageEntity.V2XTypeEnum.ALERT_SEEK_WARNING);
            // The list is passed through as parsed, with no targetId filtering like the one
            // applied when markers are drawn. A null parsed response throws here, and the method
            // returns null.
            data.setContent(v2XPushMessageEntity.getCoordinates());
            data.setShowState(true);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
