/*
 * Result body for createRoom and verificationRoom, holding only the room id as a string.
 */
package com.pridator.chat.bean;

public class RoominfoResponse {

    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}
