package com.pridator.service.chat;

/**
 * One voice chat between two cars, as sent to the chat server and kept as the last chat
 * message. Its fields have the names of ChatMessage's, so one converts to the other through JSON.
 */
public class ChatInfo {
    /** 0 calling, 1 answered, 2 refused or cancelled, 3 hung up. */
    private int status;
    private int type;
    /** -1 when there is no room. */
    private int roomId;
    private String snSender;
    private String snReceiver;
    private String nickName;
    private String headImgUrl;
    private double lat;
    private double lon;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getSnSender() {
        return snSender;
    }

    public void setSnSender(String snSender) {
        this.snSender = snSender;
    }

    public String getSnReceiver() {
        return snReceiver;
    }

    public void setSnReceiver(String snReceiver) {
        this.snReceiver = snReceiver;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    @Override
    public String toString() {
        return "ChatInfo{" +
                "status=" + status +
                ", type=" + type +
                ", roomId=" + roomId +
                ", snSender='" + snSender + '\'' +
                ", snReceiver='" + snReceiver + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                '}';
    }
}
