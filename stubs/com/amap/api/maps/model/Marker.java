// Stand-in for the AMap SDK's Marker (not served here): keeps its options and state (position, icon,
// anchor, alpha, visibility, z-index, attached object, info-window flag), runs a given animation with
// a Handler, and removes itself from its AMap. The stand-in's map view draws it and hit-tests clicks
// through draw() and hit().
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.animation.Animation;

import java.util.ArrayList;

public final class Marker {
    /** Half the size, in pixels, of the square a marker without icon is drawn and hit-tested as. */
    private static final int BARE_HALF_SIZE = 12;
    private static int sTopOrder;

    private final AMap mMap;
    private final Runnable mOnRemove;
    private final MarkerOptions mOptions = new MarkerOptions();
    private Object mObject;
    private boolean mClickable = true;
    private boolean mInfoWindowShown;
    private boolean mRemoved;
    private Point mPixels;
    private Animation mAnimation;
    private int mTopOrder;

    /** Made by AMap.addMarker; onRemove takes it off that map. */
    public Marker(AMap map, MarkerOptions options, Runnable onRemove) {
        mMap = map;
        mOnRemove = onRemove;
        setMarkerOptions(options);
    }

    public void setMarkerOptions(MarkerOptions o) {
        if (o == null) {
            return;
        }
        mOptions.position(o.position).title(o.title).snippet(o.snippet).icon(o.icon).icons(o.icons)
                .anchor(o.anchorU, o.anchorV).period(o.period).rotateAngle(o.rotateAngle).setFlat(o.flat)
                .visible(o.visible).infoWindowEnable(o.infoWindowEnable).alpha(o.alpha).setGps(o.gps)
                .draggable(o.draggable).setInfoWindowOffset(o.infoWindowOffsetX, o.infoWindowOffsetY)
                .zIndex(o.zIndex);
        mPixels = null;
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }

    public void remove() {
        if (!mRemoved) {
            mRemoved = true;
            mInfoWindowShown = false;
            mOnRemove.run();
        }
    }

    public void destroy() {
        remove();
        mObject = null;
        mAnimation = null;
    }

    public void showInfoWindow() {
        mInfoWindowShown = mOptions.infoWindowEnable && !mRemoved;
    }

    public void hideInfoWindow() {
        mInfoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return mInfoWindowShown;
    }

    public void setAlpha(float alpha) {
        mOptions.alpha(alpha);
    }

    public void setAnchor(float u, float v) {
        mOptions.anchor(u, v);
    }

    public void setDraggable(boolean draggable) {
        mOptions.draggable(draggable);
    }

    public void setIcon(BitmapDescriptor icon) {
        mOptions.icon(icon);
        mOptions.icons(null);
    }

    public void setIcons(ArrayList<BitmapDescriptor> icons) {
        mOptions.icons(icons);
    }

    public void setInfoWindowEnable(boolean enable) {
        mOptions.infoWindowEnable(enable);
        if (!enable) {
            mInfoWindowShown = false;
        }
    }

    public void setPeriod(int period) {
        mOptions.period(period);
    }

    public void setPosition(LatLng position) {
        mOptions.position(position);
        mPixels = null;
    }

    /** The position; for a marker pinned with setPositionByPixels, the place under that pixel now. */
    public LatLng getPosition() {
        if (mPixels != null && mMap != null) {
            return mMap.getProjection().fromScreenLocation(mPixels);
        }
        return mOptions.position;
    }

    /** Pins the marker to a screen pixel: it stays there while the camera moves. */
    public void setPositionByPixels(int x, int y) {
        mPixels = new Point(x, y);
    }

    public void setRotateAngle(float angle) {
        mOptions.rotateAngle(angle);
    }

    public void setSnippet(String snippet) {
        mOptions.snippet(snippet);
    }

    public void setTitle(String title) {
        mOptions.title(title);
    }

    /** Draws (and hit-tests) this marker above the others of the same z-index. */
    public void setToTop() {
        mTopOrder = ++sTopOrder;
    }

    public void setVisible(boolean visible) {
        mOptions.visible(visible);
    }

    public void setZIndex(float zIndex) {
        mOptions.zIndex(zIndex);
    }

    public float getZIndex() {
        return mOptions.zIndex;
    }

    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    /** Runs the animation set last (see Animation.run); nothing without one. */
    public void startAnimation() {
        if (mAnimation != null && !mRemoved) {
            mAnimation.run(this);
        }
    }

    /** Order among markers of one z-index: later setToTop first. */
    public int getTopOrder() {
        return mTopOrder;
    }

    private BitmapDescriptor currentIcon() {
        ArrayList<BitmapDescriptor> icons = mOptions.icons;
        if (icons != null && !icons.isEmpty()) {
            long frame = (android.os.SystemClock.uptimeMillis() / (16L * mOptions.period)) % icons.size();
            return icons.get((int) frame);
        }
        return mOptions.icon;
    }

    private RectF bounds(Projection projection) {
        LatLng position = getPosition();
        if (position == null) {
            return null;
        }
        Point p = projection.toScreenLocation(position);
        BitmapDescriptor icon = currentIcon();
        Bitmap bitmap = icon == null ? null : icon.getBitmap();
        float w = bitmap == null ? 2 * BARE_HALF_SIZE : bitmap.getWidth();
        float h = bitmap == null ? 2 * BARE_HALF_SIZE : bitmap.getHeight();
        float left = p.x - mOptions.anchorU * w;
        float top = p.y - mOptions.anchorV * h;
        return new RectF(left, top, left + w, top + h);
    }

    /** Whether a click at (x, y) in pixels lands on this visible, clickable marker's icon. */
    public boolean hit(Projection projection, float x, float y) {
        if (mRemoved || !mOptions.visible || !mClickable) {
            return false;
        }
        RectF r = bounds(projection);
        return r != null && r.contains(x, y);
    }

    /** Draws the icon (or a small square without one) at the marker's place. */
    public void draw(Canvas canvas, Projection projection, Paint paint) {
        if (mRemoved || !mOptions.visible) {
            return;
        }
        RectF r = bounds(projection);
        if (r == null) {
            return;
        }
        BitmapDescriptor icon = currentIcon();
        Bitmap bitmap = icon == null ? null : icon.getBitmap();
        paint.setColor(0xFF3388FF);
        paint.setAlpha((int) (255 * Math.max(0f, Math.min(1f, mOptions.alpha))));
        canvas.save();
        canvas.rotate(-mOptions.rotateAngle, r.centerX(), r.centerY());
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, r.left, r.top, paint);
        } else {
            canvas.drawRect(r, paint);
        }
        canvas.restore();
        paint.setAlpha(255);
    }
}
