/*
 * Holds the marker data for one time node: lists of car chats, road reports, online member cars,
 * shared music and novelty items, plus a list naming which data kinds are present, the message
 * time and a sign type. It extends BaseData. Each list getter returns the stored reference, so a
 * list is null unless it was set.
 */
package com.pridator.module.common.entity;

import com.pridator.commons.data.BaseData;

import java.util.List;

public class MarkerCardResult extends BaseData {

    private List<MarkerCarChat> carChat; //语音
    /**
     * Per the comments, online_car goes with onlineCar, explore_way with exploreWay and
     * novelty_info with noveltyInfo; event_info and dynamic_type have no list field in this class.
     */
    private List<String> dataType; // 该时节点有的数据类型，取值：online_car：成员车，event_info：系统事件，dynamic_type：视频消息，explore_way：真实路况， novelty_info：趣闻
    private List<MarkerExploreWay> exploreWay; //该时节点的真实路况
    private List<MarkerOnlineCar> onlineCar; //成员车标签
    private List<MarkerShareMusic> shareMusic; //语音
    private List<MarkerNoveltyInfo> noveltyInfo; //    分享给车的趣闻
    /**
     * Primitive long, so it reads 0 when no time was set.
     */
    private long messageTime; //		消息时间
    /**
     * No default; null until set.
     */
    private String signType;

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public List<MarkerCarChat> getCarChat() {
        return carChat;
    }

    public void setCarChat(List<MarkerCarChat> carChat) {
        this.carChat = carChat;
    }

    public List<MarkerExploreWay> getExploreWay() {
        return exploreWay;
    }

    public void setExploreWay(List<MarkerExploreWay> exploreWay) {
        this.exploreWay = exploreWay;
    }

    public List<MarkerOnlineCar> getOnlineCar() {
        return onlineCar;
    }

    public void setOnlineCar(List<MarkerOnlineCar> onlineCar) {
        this.onlineCar = onlineCar;
    }

    public List<MarkerShareMusic> getShareMusic() {
        return shareMusic;
    }

    public void setShareMusic(List<MarkerShareMusic> shareMusic) {
        this.shareMusic = shareMusic;
    }

    public List<MarkerNoveltyInfo> getNoveltyInfo() {
        return noveltyInfo;
    }

    public void setNoveltyInfo(List<MarkerNoveltyInfo> noveltyInfo) {
        this.noveltyInfo = noveltyInfo;
    }

    public List<String> getDataType() {
        return dataType;
    }

    public void setDataType(List<String> dataType) {
        this.dataType = dataType;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }
}
