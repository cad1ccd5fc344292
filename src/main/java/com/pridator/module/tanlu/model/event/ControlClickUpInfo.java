/*
 * Event carrying one type string, stored unchanged by the constructor.
 */
package com.pridator.module.tanlu.model.event;

/**
 * 控制list移动
 */
public class ControlClickUpInfo {
    public ControlClickUpInfo(String type) {
        this.type = type;
    }

    public String type;


}
