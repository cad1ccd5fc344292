/*
 * Road-condition reporting service. Its constants name the event types and upload sources that
 * TanluUploadParams carries. uploadRoadCondition sends one report, and separate calls start and
 * stop the service.
 */
package com.pridator.service.share;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 探路相关提供
 */
public interface IMogoTanluProvider extends IProvider {
    /**
     * Starting value of TanluUploadParams.duration, which only setDuration changes.
     */
    int DEFAULT_VIDEO_DURATION = 10;

    /**
     * Event type codes are numeric strings, and TanluUploadParams falls back to TYPE_BLOCK when it
     * is given a null type.
     */
    String TYPE_TRAFFIC_CHECK      = "10002";
    String TYPE_CLOSURE            = "10003";
    String TYPE_ROAD_CONSTRUCTION = "10006";
    String TYPE_BLOCK              = "10007";
    String TYPE_STAGNANT_WATER    = "10008";
    String TYPE_DENSE_FOG         = "10010";
    String TYPE_ROAD_ICY          = "10011";
    String TYPE_ACCIDENT           = "10013";
    String TYPE_REAL_TIME_TRAFFIC = "10015";
    String TYPE_SEEK_HELP = "9999";

    /**
     * Upload source codes, with UPLOAD_FROM_USER as the TanluUploadParams default for a null or
     * omitted source.
     */
    String UPLOAD_FROM_USER = "2";
    String UPLOAD_FROM_VOICE = "1";

    String UPLOAD_FROM_STRATEGY_BLOCK_AUTO = "3";
    String UPLOAD_FROM_STRATEGY_CLOUD_CHECK = "4";
    String UPLOAD_FROM_STRATEGY_ACCIDENT_AUTO = "5";

    /**
     * Lists the three strategy source codes "3", "4" and "5", matching the 3~5 range noted on
     * TanluUploadParams.fromType.
     */
    String[] STRATEGY_UPLOAD_TYPE_ARRAY = {UPLOAD_FROM_STRATEGY_BLOCK_AUTO, UPLOAD_FROM_STRATEGY_CLOUD_CHECK, UPLOAD_FROM_STRATEGY_ACCIDENT_AUTO};


    void uploadRoadCondition(TanluUploadParams tanluUploadParams);

    /**
     * 启动探路服务
     */
    void startTanluService();

    /**
     * 停止探路服务
     */
    void stopTanluService();
}
