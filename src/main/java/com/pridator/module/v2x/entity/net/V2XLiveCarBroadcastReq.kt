/*
 * Request data for broadcasting a car's live video: sn and video channel are always set, while
 * event id and type are set only by the four-argument constructor.
 */
package com.pridator.module.v2x.entity.net

class V2XLiveCarBroadcastReq {
    /**
     * 事件ID
     */
    var eventId: String? = null
    var sn: String
    /**
     * 事件类型
     */
    var type = 0

    /**
     * 车机视频通道
     */
    var videoChannel: String

    constructor(eventId: String, sn: String, type: Int, videoChannel: String) {
        this.eventId = eventId
        this.sn = sn
        this.type = type
        this.videoChannel = videoChannel
    }

    /**
     * With this constructor eventId stays null and type stays 0.
     */
    constructor(sn: String, videoChannel: String) {
        this.sn = sn
        this.videoChannel = videoChannel
    }

}
