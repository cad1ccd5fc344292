// Stand-in for the AMap SDK's AMapCalcRouteResult (not served here): the outcome of a route
// calculation: error code (AMapNavi.CALC_ROUTE_SUCCESS or another AMapNavi code) and its detail.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private final int mErrorCode;
    private final String mErrorDetail;

    public AMapCalcRouteResult(int errorCode, String errorDetail) {
        mErrorCode = errorCode;
        mErrorDetail = errorDetail;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDetail() {
        return mErrorDetail;
    }
}
