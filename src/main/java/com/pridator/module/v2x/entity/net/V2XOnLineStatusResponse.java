/*
 * Holds an online-status reply: a code, plus a result whose isOnLine is true only when both flags
 * equal 1.
 */
package com.pridator.module.v2x.entity.net;

/**
 * 在线状态
 */
public class V2XOnLineStatusResponse {
    private int code;
    private OnLineStatus result;

    public int getCode() {
        return code;
    }

    public OnLineStatus getResult() {
        return result;
    }

    public class OnLineStatus {
        private int carOnLine;
        private int onLine;

        public int getCarOnLine() {
            return carOnLine;
        }

        public int getOnLine() {
            return onLine;
        }

        // 车辆和用户都在线才算在线
        public boolean isOnLine() {
            // Absent flags stay 0. For example, carOnLine 1 with onLine 0 gives false.
            return 1 == carOnLine && 1 == onLine;
        }
    }
}
