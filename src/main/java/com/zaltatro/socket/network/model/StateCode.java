/*
 * Named integer state codes, with success as zero and server error as a negative value.
 */
package com.zaltatro.socket.network.model;

public class StateCode {
    public static final int SUCCESS = 0;
    public static final int SERVER_ERROR = -1;

    public static final int ILLEGAL_SHA1       = 10001;
    public static final int ILLEGAL_SECRET_KEY = 10002;
}
