/*
 * Serializable value that pairs a map location and a user with a type string; it is the element
 * type of the carChat list in MarkerCardResult. Every field may be null, and toString relies on
 * the nested objects' own toString.
 */
package com.pridator.module.common.entity;

import java.io.Serializable;

public class MarkerCarChat implements Serializable {

    private MarkerLocation location;
    private String type;
    private MarkerUserInfo userInfo;

    public MarkerLocation getLocation() {
        return location;
    }

    public void setLocation(MarkerLocation location) {
        this.location = location;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MarkerUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MarkerUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "MarkerCarChat{" +
                "location=" + location +
                ", type='" + type + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }
}
