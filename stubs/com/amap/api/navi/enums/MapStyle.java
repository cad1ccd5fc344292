// Stand-in for the AMap SDK's MapStyle enum (not served here): the map's colour scheme. The codes are
// the ones the tree passes to getEnum (0 auto, 1 day, 2 night; see MapControlCommandHandler); any
// other code gives AUTO.
package com.amap.api.navi.enums;

public enum MapStyle {
    AUTO(0), DAY(1), NIGHT(2);

    private final int mCode;

    MapStyle(int code) {
        mCode = code;
    }

    public static MapStyle getEnum(int code) {
        for (MapStyle style : values()) {
            if (style.mCode == code) {
                return style;
            }
        }
        return AUTO;
    }
}
