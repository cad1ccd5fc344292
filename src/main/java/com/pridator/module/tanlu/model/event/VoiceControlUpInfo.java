/*
 * Event carrying one type string, stored unchanged by the constructor.
 */
package com.pridator.module.tanlu.model.event;

/**
 * 语音控制移动item
 */

public class VoiceControlUpInfo {
    public String type;

    public VoiceControlUpInfo(String type) {
        this.type = type;
    }
}
