// Stand-in for the AMap SDK's map-side AMapException (not served here): the checked exception that
// AMapNavi.getInstance declares.
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
