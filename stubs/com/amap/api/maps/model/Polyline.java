// Stand-in for the AMap SDK's Polyline (not served here): keeps its id, points and options (width,
// colour, z-index, visibility, geodesic/dotted flags, transparency) and removes itself from its AMap.
// The stand-in's map view draws it and hit-tests clicks through draw() and hit().
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.amap.api.maps.Projection;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    /** A click this many pixels (or half the line width, if more) from the line lands on it. */
    private static final float HIT_SLOP_PX = 12f;

    private final String mId;
    private final Runnable mOnRemove;
    private final PolylineOptions mOptions = new PolylineOptions();
    private boolean mRemoved;

    /** Made by AMap.addPolyline with a map-wide unique id; onRemove takes it off that map. */
    public Polyline(String id, PolylineOptions options, Runnable onRemove) {
        mId = id;
        mOnRemove = onRemove;
        setOptions(options);
    }

    public String getId() {
        return mId;
    }

    public void remove() {
        if (!mRemoved) {
            mRemoved = true;
            mOnRemove.run();
        }
    }

    public void setOptions(PolylineOptions o) {
        if (o == null) {
            return;
        }
        mOptions.points.clear();
        mOptions.addAll(o.points).width(o.width).color(o.color).zIndex(o.zIndex).visible(o.visible)
                .geodesic(o.geodesic).setDottedLine(o.dottedLine).setDottedLineType(o.dottedLineType)
                .useGradient(o.useGradient).colorValues(o.colorValues).transparency(o.transparency)
                .aboveMaskLayer(o.aboveMaskLayer).lineCapType(o.lineCapType).lineJoinType(o.lineJoinType);
    }

    public void setPoints(List<LatLng> points) {
        mOptions.points.clear();
        mOptions.addAll(points);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(mOptions.points);
    }

    public void setGeodesic(boolean geodesic) {
        mOptions.geodesic(geodesic);
    }

    public boolean isGeodesic() {
        return mOptions.geodesic;
    }

    public void setDottedLine(boolean dotted) {
        mOptions.setDottedLine(dotted);
    }

    public boolean isDottedLine() {
        return mOptions.dottedLine;
    }

    public void setWidth(float width) {
        mOptions.width(width);
    }

    public float getWidth() {
        return mOptions.width;
    }

    public void setColor(int color) {
        mOptions.color(color);
    }

    public int getColor() {
        return mOptions.color;
    }

    public void setZIndex(float zIndex) {
        mOptions.zIndex(zIndex);
    }

    public float getZIndex() {
        return mOptions.zIndex;
    }

    public void setVisible(boolean visible) {
        mOptions.visible(visible);
    }

    public boolean isVisible() {
        return mOptions.visible;
    }

    public void setTransparency(float transparency) {
        mOptions.transparency(transparency);
    }

    /** Whether a click at (x, y) in pixels lands on this visible line. */
    public boolean hit(Projection projection, float x, float y) {
        if (mRemoved || !mOptions.visible || mOptions.points.size() < 2) {
            return false;
        }
        float slop = Math.max(HIT_SLOP_PX, mOptions.width / 2);
        Point prev = projection.toScreenLocation(mOptions.points.get(0));
        for (int i = 1; i < mOptions.points.size(); i++) {
            Point cur = projection.toScreenLocation(mOptions.points.get(i));
            if (segmentDistance(x, y, prev.x, prev.y, cur.x, cur.y) <= slop) {
                return true;
            }
            prev = cur;
        }
        return false;
    }

    private static double segmentDistance(float px, float py, float ax, float ay, float bx, float by) {
        double dx = bx - ax;
        double dy = by - ay;
        double len2 = dx * dx + dy * dy;
        double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / len2));
        return Math.hypot(px - (ax + t * dx), py - (ay + t * dy));
    }

    public void draw(Canvas canvas, Projection projection, Paint paint) {
        if (mRemoved || !mOptions.visible || mOptions.points.size() < 2) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mOptions.width);
        paint.setStrokeCap(Paint.Cap.ROUND);
        Point prev = projection.toScreenLocation(mOptions.points.get(0));
        for (int i = 1; i < mOptions.points.size(); i++) {
            Point cur = projection.toScreenLocation(mOptions.points.get(i));
            List<Integer> colors = mOptions.colorValues;
            int color = colors != null && !colors.isEmpty() ? colors.get(Math.min(i - 1, colors.size() - 1)) : mOptions.color;
            paint.setColor(color);
            paint.setAlpha((int) (alphaOf(color) * Math.max(0f, Math.min(1f, mOptions.transparency))));
            canvas.drawLine(prev.x, prev.y, cur.x, cur.y, paint);
            prev = cur;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(255);
    }

    private static int alphaOf(int color) {
        return color >>> 24;
    }
}
