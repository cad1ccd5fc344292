// Stand-in for the AMap SDK's RouteOverlayOptions (not served here): how RouteOverLay draws a route:
// line width, the picture of the passed part (its centre pixel gives the colour) and the turn
// arrow's colours.
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class RouteOverlayOptions {
    private float mLineWidth = 30f;
    private Bitmap mPassRoute;
    private int mArrowColor = 0xFFFFFFFF;
    private int mArrowSideColor = 0xFF3F51B5;

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setPassRoute(Bitmap passRoute) {
        mPassRoute = passRoute;
    }

    public Bitmap getPassRoute() {
        return mPassRoute;
    }

    public void setArrowColor(int color) {
        mArrowColor = color;
    }

    public int getArrowColor() {
        return mArrowColor;
    }

    public void setArrowSideColor(int color) {
        mArrowSideColor = color;
    }

    public int getArrowSideColor() {
        return mArrowSideColor;
    }
}
