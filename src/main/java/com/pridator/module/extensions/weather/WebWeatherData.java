/*
 * Gson mapping for a nested weather JSON response: observe holds an object under a fixed numeric
 * key, which holds another, which holds the observation time, phenomena, temperature, wind force
 * and wind direction as strings.
 */
package com.pridator.module.extensions.weather;

import com.google.gson.annotations.SerializedName;

/**
 * 网络天气数据
 */
public class WebWeatherData {

    @SerializedName("observe")
    public ObserveDataType observe;

    public static class ObserveDataType {
        /**
         * Only this exact key is read, so data under any other key leaves the field null.
         */
        @SerializedName("101010200")
        public ObserveData data;
    }

    public static class ObserveData {
        @SerializedName("1001002")
        public Data data;
    }

    public static class Data {
        @SerializedName("000")
        public String time;

        @SerializedName("001")
        public String phenomena;

        @SerializedName("002")
        public String temperature;

        @SerializedName("003")
        public String windForce;

        @SerializedName("004")
        public String windDirection;
    }
}
