/*
 * Maps a user-info response into three levels: the response holds a Result, the Result holds one
 * Info, and Info carries 25 values read from JSON. Every Info field has a getter and a setter that
 * store and return the value unchanged, with no defaults, checks or derived values. The msg text
 * inherited from BaseData is also reachable through getMsg and setMsg here. Result and Info are
 * non-static inner classes that declare Serializable themselves. The toString methods nest, so
 * printing the response prints every field.
 */
package com.pridator.module.v2x.entity.net;

import com.google.gson.annotations.Expose;
import com.pridator.commons.data.BaseData;

import java.io.Serializable;

/**
 * user info
 */
public class V2XUserInfoRes extends BaseData implements Serializable {
    /**
     * Null when the body has no result object, so getResult().getInfo() needs a null check at each
     * level.
     */
    @Expose
    private Result result;

    /**
     * Reads msg inherited from BaseData. This class declares no field of its own for it, so setMsg
     * changes the same value that BaseData code sees.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Labelled UserInfoEntity rather than the class name, so log output for this response
        // carries that text.
        return "UserInfoEntity{" +
                "result=" + result +
                '}';
    }

    /**
     * Being an inner class, each Result holds a hidden reference to the enclosing V2XUserInfoRes.
     * Because both are Serializable, serializing a Result also writes that outer object.
     */
    public class Result implements Serializable {
        @Expose
        private Info info;

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "info=" + info +
                    '}';
        }

        /**
         * The same inner-class rule applies one level deeper. An Info refers to its Result and,
         * through it, to the response, so hand-built instances need res.new Result() and then
         * result.new Info().
         */
        public class Info implements Serializable {
            /**
             * The four numeric fields (activeStatus, bindStatus, lastBrandId, lastModelId) are
             * boxed Long, so each is null when absent. Comparing one with a primitive long unboxes
             * it and throws NullPointerException on null.
             */
            @Expose
            private Long activeStatus;
            @Expose
            private Long bindStatus;
            @Expose
            private String bindType;
            @Expose
            private String bindUserId;
            @Expose
            private String erpSnGroup;
            @Expose
            private String erpSnType;
            @Expose
            private String iccid;
            /**
             * The three fields whose names start with "if" are strings, not booleans, so callers
             * compare text and must handle null.
             */
            @Expose
            private String ifCarcorder;
            @Expose
            private String ifImdemo;
            @Expose
            private String ifSocketservice;
            @Expose
            private String lastActiveCity;
            @Expose
            private Long lastBrandId;
            @Expose
            private String lastBrandName;
            /**
             * lastCarNum and lastCarNumEn are two independent strings. Nothing here derives one
             * from the other, so they can disagree or be null separately.
             */
            @Expose
            private String lastCarNum;
            @Expose
            private String lastCarNumEn;
            @Expose
            private String lastFortaVersion;
            @Expose
            private Long lastModelId;
            @Expose
            private String lastModelName;
            @Expose
            private String sn;
            @Expose
            private String snGroupDetail;
            @Expose
            private String songTypeTop2;
            @Expose
            private String userNickName;
            /**
             * Stored as a String, not a number, so any arithmetic needs parsing first; an absent
             * value is null.
             */
            @Expose
            private String cardIdAge;
            @Expose
            private String headImgUrl;
            @Expose
            private String cardIdSex;

            /**
             * Returns the stored value as is. Unlike AlarmInfo in the event response, no getter in
             * this class replaces null with an empty string.
             */
            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public String getCardIdSex() {
                return cardIdSex;
            }

            public void setCardIdSex(String cardIdSex) {
                this.cardIdSex = cardIdSex;
            }

            public String getCardIdAge() {
                return cardIdAge;
            }

            public void setCardIdAge(String cardIdAge) {
                this.cardIdAge = cardIdAge;
            }


            /**
             * Returns the boxed value, so if (getActiveStatus() == 1) throws NullPointerException
             * when the field was absent. Use a null check or
             * Long.valueOf(1).equals(getActiveStatus()) instead.
             */
            public Long getActiveStatus() {
                return activeStatus;
            }

            public void setActiveStatus(Long activeStatus) {
                this.activeStatus = activeStatus;
            }

            /**
             * Same boxed rule as getActiveStatus: a null here means the reply carried no value,
             * which is distinct from a sent 0.
             */
            public Long getBindStatus() {
                return bindStatus;
            }

            public void setBindStatus(Long bindStatus) {
                this.bindStatus = bindStatus;
            }

            public String getBindType() {
                return bindType;
            }

            public void setBindType(String bindType) {
                this.bindType = bindType;
            }

            public String getBindUserId() {
                return bindUserId;
            }

            public void setBindUserId(String bindUserId) {
                this.bindUserId = bindUserId;
            }

            public String getErpSnGroup() {
                return erpSnGroup;
            }

            public void setErpSnGroup(String erpSnGroup) {
                this.erpSnGroup = erpSnGroup;
            }

            public String getErpSnType() {
                return erpSnType;
            }

            public void setErpSnType(String erpSnType) {
                this.erpSnType = erpSnType;
            }

            public String getIccid() {
                return iccid;
            }

            public void setIccid(String iccid) {
                this.iccid = iccid;
            }

            public String getIfCarcorder() {
                return ifCarcorder;
            }

            public void setIfCarcorder(String ifCarcorder) {
                this.ifCarcorder = ifCarcorder;
            }

            public String getIfImdemo() {
                return ifImdemo;
            }

            public void setIfImdemo(String ifImdemo) {
                this.ifImdemo = ifImdemo;
            }

            public String getIfSocketservice() {
                return ifSocketservice;
            }

            public void setIfSocketservice(String ifSocketservice) {
                this.ifSocketservice = ifSocketservice;
            }

            public String getLastActiveCity() {
                return lastActiveCity;
            }

            public void setLastActiveCity(String lastActiveCity) {
                this.lastActiveCity = lastActiveCity;
            }

            /**
             * The brand id and brand name are set separately, so either can be present without the
             * other. Code that shows the name should not assume the id is non-null, and vice
             * versa.
             */
            public Long getLastBrandId() {
                return lastBrandId;
            }

            public void setLastBrandId(Long lastBrandId) {
                this.lastBrandId = lastBrandId;
            }

            public String getLastBrandName() {
                return lastBrandName;
            }

            public void setLastBrandName(String lastBrandName) {
                this.lastBrandName = lastBrandName;
            }

            public String getLastCarNum() {
                return lastCarNum;
            }

            public void setLastCarNum(String lastCarNum) {
                this.lastCarNum = lastCarNum;
            }

            public String getLastCarNumEn() {
                return lastCarNumEn;
            }

            public void setLastCarNumEn(String lastCarNumEn) {
                this.lastCarNumEn = lastCarNumEn;
            }

            public String getLastFortaVersion() {
                return lastFortaVersion;
            }

            public void setLastFortaVersion(String lastFortaVersion) {
                this.lastFortaVersion = lastFortaVersion;
            }

            /**
             * Same boxed-Long rule as the brand id: a null return means the model id was not sent.
             */
            public Long getLastModelId() {
                return lastModelId;
            }

            public void setLastModelId(Long lastModelId) {
                this.lastModelId = lastModelId;
            }

            public String getLastModelName() {
                return lastModelName;
            }

            public void setLastModelName(String lastModelName) {
                this.lastModelName = lastModelName;
            }

            /**
             * sn is kept apart from erpSnGroup, erpSnType and snGroupDetail, and no getter here
             * combines them.
             */
            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getSnGroupDetail() {
                return snGroupDetail;
            }

            public void setSnGroupDetail(String snGroupDetail) {
                this.snGroupDetail = snGroupDetail;
            }

            public String getSongTypeTop2() {
                return songTypeTop2;
            }

            public void setSongTypeTop2(String songTypeTop2) {
                this.songTypeTop2 = songTypeTop2;
            }

            /**
             * May return null or an empty string unchanged, so display code must supply its own
             * fallback text.
             */
            public String getUserNickName() {
                return userNickName;
            }

            public void setUserNickName(String userNickName) {
                this.userNickName = userNickName;
            }

            @Override
            public String toString() {
                // Lists all 25 fields in declaration order, with Long values bare and strings in
                // single quotes, so a null string prints as 'null'. Logging this output writes out
                // every stored value, including the nickname and head image link.
                return "Info{" +
                        "activeStatus=" + activeStatus +
                        ", bindStatus=" + bindStatus +
                        ", bindType='" + bindType + '\'' +
                        ", bindUserId='" + bindUserId + '\'' +
                        ", erpSnGroup='" + erpSnGroup + '\'' +
                        ", erpSnType='" + erpSnType + '\'' +
                        ", iccid='" + iccid + '\'' +
                        ", ifCarcorder='" + ifCarcorder + '\'' +
                        ", ifImdemo='" + ifImdemo + '\'' +
                        ", ifSocketservice='" + ifSocketservice + '\'' +
                        ", lastActiveCity='" + lastActiveCity + '\'' +
                        ", lastBrandId=" + lastBrandId +
                        ", lastBrandName='" + lastBrandName + '\'' +
                        ", lastCarNum='" + lastCarNum + '\'' +
                        ", lastCarNumEn='" + lastCarNumEn + '\'' +
                        ", lastFortaVersion='" + lastFortaVersion + '\'' +
                        ", lastModelId=" + lastModelId +
                        ", lastModelName='" + lastModelName + '\'' +
                        ", sn='" + sn + '\'' +
                        ", snGroupDetail='" + snGroupDetail + '\'' +
                        ", songTypeTop2='" + songTypeTop2 + '\'' +
                        ", userNickName='" + userNickName + '\'' +
                        ", cardIdAge='" + cardIdAge + '\'' +
                        ", headImgUrl='" + headImgUrl + '\'' +
                        ", cardIdSex='" + cardIdSex + '\'' +
                        '}';
            }
        }
    }
}
