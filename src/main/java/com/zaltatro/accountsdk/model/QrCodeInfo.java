package com.zaltatro.accountsdk.model;

/**
 * A login QR code: the URL to show as the QR image.
 */
public class QrCodeInfo extends BaseData {
    public Result result;

    public static class Result {
        public String loginUrl;
    }
}
