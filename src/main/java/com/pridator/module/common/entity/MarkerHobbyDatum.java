/*
 * Groups a car owner's interest tags into five lists of MarkerOnlineTag: favourite singers, song
 * genres, news types, audiobook types and a social-events list. The class only stores and returns
 * the lists. It does not trim them to two entries, so any top-two limit must be applied by whoever
 * fills them.
 */
package com.pridator.module.common.entity;

import java.io.Serializable;
import java.util.List;

public class MarkerHobbyDatum implements Serializable {

    /**
     * Null until set; every getter here hands back the stored list itself, so a caller's changes
     * to it show through this object.
     */
    private List<MarkerOnlineTag> singerTop2;//喜欢唱的歌手,默认显示top2，测试
    private List<MarkerOnlineTag> songTypeTop2;//哼唱歌的类别，默认显示top2
    private List<MarkerOnlineTag> newsType;//爱听趣闻类型，默认显示top2，测试
    private List<MarkerOnlineTag> listenBookTop2;//爱听有声书类型，默认显示top2
    /**
     * Held as a tag list, not a boolean, so the yes-or-no answer is carried by the tag entries.
     */
    private List<MarkerOnlineTag> ifSociety;//是否喜欢社会事件，true默认显示汗颜

    public List<MarkerOnlineTag> getSingerTop2() {
        return singerTop2;
    }

    public void setSingerTop2(List<MarkerOnlineTag> singerTop2) {
        this.singerTop2 = singerTop2;
    }

    public List<MarkerOnlineTag> getSongTypeTop2() {
        return songTypeTop2;
    }

    public void setSongTypeTop2(List<MarkerOnlineTag> songTypeTop2) {
        this.songTypeTop2 = songTypeTop2;
    }

    public List<MarkerOnlineTag> getNewsType() {
        return newsType;
    }

    public void setNewsType(List<MarkerOnlineTag> newsType) {
        this.newsType = newsType;
    }

    public List<MarkerOnlineTag> getListenBookTop2() {
        return listenBookTop2;
    }

    public void setListenBookTop2(List<MarkerOnlineTag> listenBookTop2) {
        this.listenBookTop2 = listenBookTop2;
    }

    public List<MarkerOnlineTag> getIfSociety() {
        return ifSociety;
    }

    public void setIfSociety(List<MarkerOnlineTag> ifSociety) {
        this.ifSociety = ifSociety;
    }

    @Override
    public String toString() {
        return "MarkerHobbyDatum{" +
                "singerTop2=" + singerTop2 +
                ", songTypeTop2=" + songTypeTop2 +
                ", newsType=" + newsType +
                ", listenBookTop2=" + listenBookTop2 +
                ", ifSociety=" + ifSociety +
                '}';
    }
}
