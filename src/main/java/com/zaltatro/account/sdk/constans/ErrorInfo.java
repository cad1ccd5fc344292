package com.zaltatro.account.sdk.constans;

/**
 * The account client's own error codes (the server's codes are passed on as they are).
 */
public enum ErrorInfo {
    /** A failure on the client's side: missing settings, the account service app absent. */
    CLIENT_ERROR(-2);

    private final int errorCode;

    ErrorInfo(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
