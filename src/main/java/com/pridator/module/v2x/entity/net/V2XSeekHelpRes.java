package com.pridator.module.v2x.entity.net;

import com.pridator.commons.data.BaseData;

/**
 * Answer of queryVehicleType: the car's vehicle type (4 = the car is asking for help).
 */
public class V2XSeekHelpRes extends BaseData {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int vehicleType;

        public int getVehicleType() {
            return vehicleType;
        }

        @Override
        public String toString() {
            return "ResultBean{vehicleType=" + vehicleType + '}';
        }
    }
}
