/*
 * Plain data holder for one user's account details, with a getter and setter for each field and a
 * toString that prints every field.
 */
package com.pridator.module.extensions.userinfo.bean;

/**
 * 用户信息
 */
public class UserInfo {
    private String userId;//用户id
    private String phone;//手机号
    private String displayName;//用户昵称
    /**
     * Holds the location as an Address object; it stays null until setAdditionalOne is called, and
     * toString prints it through Address's own toString.
     */
    private Address additionalOne;//位置信息
    private String headImgurl;//头像
    /**
     * Primitive int, so an unset state reads as 0 rather than null, and the setter stores any
     * value without a range check.
     */
    private int ownerAuthState;//车主认证状态
    /**
     * The setter accepts any int, including negative values, without checks.
     */
    private int score;//用户积分
    private String memberLevel;//用户等级
    /**
     * Kept as a raw string; no date parsing or format check happens in this class.
     */
    private String activeTime;//活动时间

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Address getAdditionalOne() {
        return additionalOne;
    }

    public void setAdditionalOne(Address additionalOne) {
        this.additionalOne = additionalOne;
    }

    public String getHeadImgurl() {
        return headImgurl;
    }

    public void setHeadImgurl(String headImgurl) {
        this.headImgurl = headImgurl;
    }

    public int getOwnerAuthState() {
        return ownerAuthState;
    }

    public void setOwnerAuthState(int ownerAuthState) {
        this.ownerAuthState = ownerAuthState;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and a null field prints as the text null;
        // phone and every other field are printed as stored.
        return "UserInfo{" +
                "userId='" + userId + '\'' +
                ", phone='" + phone + '\'' +
                ", displayName='" + displayName + '\'' +
                ", additionalOne=" + additionalOne +
                ", headImgurl='" + headImgurl + '\'' +
                ", ownerAuthState=" + ownerAuthState +
                ", score=" + score +
                ", memberLevel='" + memberLevel + '\'' +
                ", activeTime='" + activeTime + '\'' +
                '}';
    }
}
