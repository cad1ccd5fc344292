// Stand-in for the AMap SDK's NavigateArrow (not served here): a turn arrow along the given points,
// with the colours and width of its options; RouteOverLay sets its points and removes it.
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.amap.api.maps.Projection;

import java.util.ArrayList;
import java.util.List;

public final class NavigateArrow {
    private final NavigateArrowOptions mOptions;
    private final Runnable mOnRemove;
    private final List<LatLng> mPoints = new ArrayList<>();
    private boolean mVisible = true;
    private boolean mRemoved;

    /** Made by AMap.addNavigateArrow; onRemove takes it off that map. */
    public NavigateArrow(NavigateArrowOptions options, Runnable onRemove) {
        mOptions = options == null ? new NavigateArrowOptions() : options;
        mOnRemove = onRemove;
    }

    public void setPoints(List<LatLng> points) {
        mPoints.clear();
        if (points != null) {
            mPoints.addAll(points);
        }
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(mPoints);
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void remove() {
        if (!mRemoved) {
            mRemoved = true;
            mOnRemove.run();
        }
    }

    public void draw(Canvas canvas, Projection projection, Paint paint) {
        if (mRemoved || !mVisible || mPoints.size() < 2) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        for (int pass = 0; pass < 2; pass++) {
            paint.setColor(pass == 0 ? mOptions.sideColor : mOptions.topColor);
            paint.setStrokeWidth(pass == 0 ? mOptions.width : mOptions.width * 0.6f);
            Point prev = projection.toScreenLocation(mPoints.get(0));
            for (int i = 1; i < mPoints.size(); i++) {
                Point cur = projection.toScreenLocation(mPoints.get(i));
                canvas.drawLine(prev.x, prev.y, cur.x, cur.y, paint);
                prev = cur;
            }
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
