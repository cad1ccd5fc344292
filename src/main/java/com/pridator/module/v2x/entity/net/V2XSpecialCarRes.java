package com.pridator.module.v2x.entity.net;

import java.io.Serializable;
import java.util.List;

/**
 * Socket message 401005: special vehicles near the car (police, ambulance, warning cars) and cars
 * asking for help (targetId 20007).
 */
public class V2XSpecialCarRes implements Serializable {

    private List<V2XMarkerEntity> coordinates;

    public List<V2XMarkerEntity> getCoordinates() {
        return coordinates;
    }

    public static class V2XMarkerEntity implements Serializable {
        /** 10001 gray car, 10002 ambulance, 10003 police, 10004 warning car, 20007 asks for help */
        private int targetId;
        private double lon;
        private double lat;
        private long createTime;
        /** metres from this car */
        private double distance;
        private UserInfo userInfo;

        public int getTargetId() {
            return targetId;
        }

        public double getLon() {
            return lon;
        }

        public double getLat() {
            return lat;
        }

        public long getCreateTime() {
            return createTime;
        }

        public double getDistance() {
            return distance;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public static class UserInfo implements Serializable {
            private String displayName;
            private String headImgUrl;
            private int sex;
            private String sn;

            public String getDisplayName() {
                return displayName;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public int getSex() {
                return sex;
            }

            public String getSn() {
                return sn;
            }
        }
    }
}
