/*
 * Response for an online query: a result code plus a nested status with two integer flags. The
 * status combines both flags into one online answer for callers.
 */
package com.pridator.module.service.network.bean;

public class OnLineStatusResponse {

    /**
     * 请求的结果码 0成功
     */
    private int code;

    public int getCode() {
        return code;
    }

    public OnLineStatus getResult() {
        return result;
    }

    /**
     * 数据
     */
    private OnLineStatus result;

    public class OnLineStatus {

        /**
         * 车是否在线 1在线
         */
        private int carOnLine;
        /**
         * 是否在线 1在线
         */
        private int onLine;

        public int getCarOnLine() {
            return carOnLine;
        }

        public int getOnLine() {
            return onLine;
        }

        /**
         * Both flags must equal 1. For example, carOnLine 1 with onLine 0 yields false, and any
         * value other than 1 on either side counts as offline.
         */
        public boolean isOnLine() {
            return carOnLine == 1 && onLine == 1;
        }

        @Override
        public String toString() {
            return "OnLineStatus{" +
                    "carOnLine=" + carOnLine +
                    ", onLine=" + onLine +
                    '}';
        }
    }

}
