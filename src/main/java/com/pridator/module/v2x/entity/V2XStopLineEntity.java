/*
 * Wraps a stop-line lookup result and adds a result bean holding crossing ids, a distance and a
 * list of rectangle points. A separate status holder pairs a crossing id with a geofence status
 * and an optional point. toString prints the inherited code field together with the result.
 */
package com.pridator.module.v2x.entity;

import com.pridator.commons.data.BaseData;
import com.pridator.service.map.model.MogoLatLng;

import java.io.Serializable;
import java.util.List;

public class V2XStopLineEntity extends BaseData {
    /**
     * result
     */
    public ResultBean result;

    public static class ResultBean implements Serializable {
        /**
         * rsCrossId
         */
        public String rsCrossId;

        public String crossId;

        /**
         * distance
         */
        public double distance;

        public List<MogoLatLng> rectLatLngs;

        /**
         * Sets only crossId and rectLatLngs; rsCrossId stays null and distance stays 0 until they
         * are assigned directly.
         */
        public ResultBean(String crossId, List<MogoLatLng> rectLatLngs) {
            this.crossId = crossId;
            this.rectLatLngs = rectLatLngs;
        }

        @Override
        public String toString() {
            return "V2XStopLineEntity{" +
                    "rsCrossId='" + rsCrossId + '\'' +
                    "crossId=" + crossId + '\'' +
                    "distance=" + distance + '\'' +
                    '}';
        }
    }

    public static class StopLineStatus {
        /**
         * The "" default is replaced by the constructor argument, which may be null.
         */
        public String crossId = "";
        public int geoFenceStatus;
        public MogoLatLng mogoLatLng;

        /**
         * mogoLatLng is not set here and stays null until assigned.
         */
        public StopLineStatus(String system, int status) {
            crossId = system;
            geoFenceStatus = status;
        }
    }


    @Override
    public String toString() {
        return "V2XStopLineEntity{" +
                "code='" + code + '\'' +
                "result=" + result + '\'' +
                '}';
    }
}
