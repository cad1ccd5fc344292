/*
 * Plain data holder for one chat message. It has the default constructor, getters for all
 * seventeen fields, and setters only for status, type, sn, snSender, snReceiver and tips.
 */
package com.pridator.chat.bean;

public class ChatMessage {
    /**
     * Starts at -1 rather than 0 and has no setter, so code in this class leaves it at -1.
     */
    private int msgType = -1;
    private int status;
    private int type;
    private String sn;
    private int localUserId;
    private int roomId;
    private String snSender;
    private String snReceiver;
    /**
     * lat and lon default to 0.0. Like the other getter-only fields, they are never assigned
     * within this class.
     */
    private double lat;
    private double lon;
    private String nickName;
    private String headImgUrl;
    private String carInfo;
    private String cardIdSex;
    private String cityName;
    /**
     * age is held as a string, not a number.
     */
    private String age;
    private String tips;

    public int getMsgType() {
        return msgType;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getSn() {
        return sn;
    }

    public int getLocalUserId() {
        return localUserId;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getSnSender() {
        return snSender;
    }

    public String getSnReceiver() {
        return snReceiver;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getCarInfo() {
        return carInfo;
    }

    public String getCardIdSex() {
        return cardIdSex;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAge() {
        return age;
    }

    /**
     * The setters only assign the value; nothing is checked.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSnSender(String snSender) {
        this.snSender = snSender;
    }

    public void setSnReceiver(String snReceiver) {
        this.snReceiver = snReceiver;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Lists every field except tips. String fields appear in single quotes, and a null one prints
     * as the word null, e.g. sn='null'.
     */
    @Override
    public String toString() {
        return "ChatMessage{" +
                "msgType=" + msgType +
                ", status=" + status +
                ", type=" + type +
                ", sn='" + sn + '\'' +
                ", localUserId=" + localUserId +
                ", roomId=" + roomId +
                ", snSender='" + snSender + '\'' +
                ", snReceiver='" + snReceiver + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", nickName='" + nickName + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", carInfo='" + carInfo + '\'' +
                ", cardIdSex='" + cardIdSex + '\'' +
                ", cityName='" + cityName + '\'' +
                ", age='" + age + '\'' +
                '}';
    }
}
