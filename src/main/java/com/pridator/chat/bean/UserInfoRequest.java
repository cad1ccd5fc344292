/*
 * Holds one serial number. ChatApiModel serializes it to JSON as the data field of getUserInfo.
 */
package com.pridator.chat.bean;

public class UserInfoRequest {
    private String sn;

    public UserInfoRequest(String sn) {
        this.sn = sn;
    }
}
