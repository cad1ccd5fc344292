package com.zaltatro.accountsdk.model;

/**
 * The state of a QR login: status 1 waiting, 2 scanned, 3 logged in (with the token), 4 expired.
 */
public class LoginStatusInfo extends BaseData {
    public Result result;

    public static class Result {
        public int status;
        public String token;
    }
}
