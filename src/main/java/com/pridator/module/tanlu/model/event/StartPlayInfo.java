/*
 * Event carrying one int position, stored in mPosition by the constructor.
 */
package com.pridator.module.tanlu.model.event;

/**
 * 开始播放
 */
public class StartPlayInfo {
    public int mPosition;

    public StartPlayInfo(int position) {
        this.mPosition=position;
    }
}
