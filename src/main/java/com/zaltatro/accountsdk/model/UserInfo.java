package com.zaltatro.accountsdk.model;

/**
 * The driver's profile.
 */
public class UserInfo extends BaseData {
    public Result result;

    public static class Result {
        public Data data;
    }

    public static class Data {
        public String certifiedNo;
        public String certificateTime;
        public String company;
        public String driverName;
        public String inchCertificateUrl;
        public String mobile;
        public String plateNumber;
        public String userId;
    }
}
