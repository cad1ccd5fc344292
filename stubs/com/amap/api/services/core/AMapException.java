// Stand-in for the AMap SDK's search-side AMapException (not served here): the checked exception of
// the search classes, with the stand-in's error codes. The search stand-ins answer their listeners
// with CODE_SUCCESS, or with one of the other codes and a null (or empty) result.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_SUCCESS = 1000;
    /** The query lacks what it needs (an empty keyword, no point, no city). */
    public static final int CODE_INVALID_PARAMETER = 1901;
    /** There is no data here for the query (no search server is reachable from the stand-in). */
    public static final int CODE_NO_DATA = 1903;

    private final int mErrorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
