/*
 * Models a list of traffic-light records, each with lightId, crossId, a direction, a position and
 * up to three signal heads (left, mid, right) carrying a colour and a countdown.
 * getLightDetailList flattens the heads into one list and stamps each head with a lightType that
 * records which side it came from.
 */
package com.pridator.module.v2x.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class V2XRoadLightEntity implements Serializable {
    /**
     * result
     */
    public List<V2XRoadLightData> result;

    public static class V2XRoadLightData implements Serializable {
        /**
         * lightId
         */
        public int lightId;
        /**
         * crossId
         */
        public int crossId;
        /**
         * direction
         */
        public int direction;
        /**
         * lat
         */
        public double lat;
        /**
         * lon
         */
        public double lon;

        public LightDetail left;
        public LightDetail mid;
        public LightDetail right;

        /**
         * Adds only non-null heads, in the order left, mid, right, and overwrites their lightType
         * with 1, 0 and 2 on the shared objects. With only mid set the result is one element with
         * lightType 0; with none set it is empty.
         */
        public List<LightDetail> getLightDetailList() {
            List<LightDetail> list = new ArrayList<>();
            if (left != null) {
                left.lightType = 1;
                list.add(left);
            }
            if (mid != null) {
                mid.lightType = 0;
                list.add(mid);
            }
            if (right != null) {
                right.lightType = 2;
                list.add(right);
            }
            return list;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            V2XRoadLightData that = (V2XRoadLightData) o;
            return Objects.equals(lightId, that.lightId) &&
                    Objects.equals(crossId, that.crossId);
        }

        @Override
        public int hashCode() {
            // Hashes lightId alone, which stays consistent with equals because equal records
            // always share lightId; records with the same lightId but different crossId only share
            // a hash.
            return Objects.hash(lightId);
        }

        @Override
        public String toString() {
            return "V2XRoadLightData{" +
                    "lightId='" + lightId + '\'' +
                    ", crossId=" + crossId +
                    ", direction='" + direction + '\'' +
                    ", lat='" + lat + '\'' +
                    ", lon=" + lon +
                    '}';
        }
    }

    /***
     *
     * 详情
     */
    public static class LightDetail implements Serializable {
        /**
         * 类型(红、绿、黄)
         */
        public String color;
        /**
         * 倒计时
         */
        public int remain;

        /**
         * Any value passed to the constructor is replaced when getLightDetailList stamps the head.
         */
        public int lightType;

        public LightDetail(String color, int remain, int lightType) {
            this.color = color;
            this.remain = remain;
            this.lightType = lightType;
        }
    }
}
