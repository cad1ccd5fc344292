// Stand-in for the AMap SDK's NavigateArrowOptions (not served here): colours and width of a turn
// arrow to add with AMap.addNavigateArrow.
package com.amap.api.maps.model;

public final class NavigateArrowOptions {
    int topColor = 0xFFFFFFFF;
    int sideColor = 0xFF888888;
    float width = 10f;

    public NavigateArrowOptions topColor(int color) {
        this.topColor = color;
        return this;
    }

    public NavigateArrowOptions sideColor(int color) {
        this.sideColor = color;
        return this;
    }

    public NavigateArrowOptions width(float width) {
        this.width = width;
        return this;
    }
}
