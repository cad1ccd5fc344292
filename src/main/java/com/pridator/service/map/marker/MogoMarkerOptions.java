/*
 * Holds the settings for one map marker. Chained setters each return this and so fill it; matching
 * getters read it back. Every position overload ignores null and keeps the earlier coordinates.
 * The defaults are: period 20, visible, info window enabled, alpha 1, anchor (0.5, 1.0), zIndex 0,
 * not flat, not draggable and auto-managed.
 */
package com.pridator.service.map.marker;

import android.graphics.Bitmap;
import android.location.Location;
import android.view.View;

import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.model.MogoLatLng;

import java.util.ArrayList;
import java.util.Observable;

public class MogoMarkerOptions extends Observable {

    private double latitude;
    private double longitude;
    private String title;
    private String snippet;
    private Bitmap icon;
    private float rotate; // 旋转角度
    /**
     * The default is 20. period() clamps any value below 1 up to 1.
     */
    private int period = 20;

    private boolean flat = false;
    private boolean visible = true;
    private boolean inifoWindowEnable = true;
    private float alpha = 1.0f;
    private boolean isGps = false;

    /**
     * u and v are set together by anchor(u, v) and default to 0.5 and 1.0.
     */
    private float u = 0.5f;
    private float v = 1.0f;

    private boolean draggable = false;
    /**
     * Both offsets are set only by setInfoWindowOffset.
     */
    private int offsetX = 0;
    private int offsetY = 0;

    private int zIndex = 0;

    private String mOwner;
    private Object mObject;
    /**
     * The icon(View) overload sets this view; icon(Bitmap) sets the separate icon field. Both can
     * be set at the same time.
     */
    private View mIconView;

    /**
     * icons(...) stores the caller's list itself, so later changes to that list show here.
     */
    private ArrayList<Bitmap> icons;

    /**
     * mAutoManager is declared further down. Without this line it would default to false, so new
     * options start auto-managed.
     */
    public MogoMarkerOptions() {
        mAutoManager = true;
    }

    /**
     * For a null position the latitude and longitude stay as they were, which is 0.0 on a fresh
     * instance.
     */
    public MogoMarkerOptions position(MogoLatLng position) {
        if(position != null) {
            this.latitude(position.lat);
            this.longitude(position.lon);
        }
        return this;
    }

    /**
     * Same null rule as the MogoLatLng overload.
     */
    public MogoMarkerOptions position(MogoLocation position) {
        if(position != null) {
            this.latitude(position.getLatitude());
            this.longitude(position.getLongitude());
        }
        return this;
    }

    /**
     * Reads from an Android Location; a null location leaves the coordinates unchanged.
     */
    public MogoMarkerOptions position(Location position) {
        if (position != null) {
            this.latitude(position.getLatitude());
            this.longitude(position.getLongitude());
        }
        return this;
    }

    public MogoMarkerOptions latitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public MogoMarkerOptions longitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public MogoMarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MogoMarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MogoMarkerOptions icon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    /**
     * The list reference is kept; it is not copied.
     */
    public MogoMarkerOptions icons(ArrayList<Bitmap> bitmaps) {
        this.icons = bitmaps;
        return this;
    }

    /**
     * Values below 1 are raised to 1. For example, period(0) and period(-5) both store 1, and
     * period(30) stores 30.
     */
    public MogoMarkerOptions period(int period) {
        this.period = period;
        if (this.period < 1) {
            this.period = 1;
        }
        return this;
    }

    public MogoMarkerOptions rotate(float degree) {
        this.rotate = degree;
        return this;
    }

    public MogoMarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MogoMarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MogoMarkerOptions inifoWindowEnable(boolean enable) {
        this.inifoWindowEnable = enable;
        return this;
    }

    public MogoMarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public MogoMarkerOptions gps(boolean isGps) {
        this.isGps = isGps;
        return this;
    }

    /**
     * Sets both anchor values at once; neither is range-checked.
     */
    public MogoMarkerOptions anchor(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public MogoMarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MogoMarkerOptions setInfoWindowOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
    }

    public MogoMarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MogoMarkerOptions object(Object obj) {
        mObject = obj;
        return this;
    }

    public MogoMarkerOptions icon(View icon) {
        mIconView = icon;
        return this;
    }

    public MogoMarkerOptions owner(String owner) {
        mOwner = owner;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public ArrayList<Bitmap> getIcons() {
        return icons;
    }
    
    public int getPeriod() {
        return period;
    }

    public float getRotate() {
        return rotate;
    }

    public boolean isFlat() {
        return flat;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isInifoWindowEnable() {
        return inifoWindowEnable;
    }

    public float getAlpha() {
        return alpha;
    }

    public boolean isGps() {
        return isGps;
    }

    public float getU() {
        return u;
    }

    public float getV() {
        return v;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getzIndex() {
        return zIndex;
    }

    public View getIconView() {
        return mIconView;
    }

    public String getOwner() {
        return mOwner;
    }

    public Object getObject() {
        return mObject;
    }

    /**
     * The constructor sets this to true; autoManager(false) turns it off.
     */
    private boolean mAutoManager;

    /**
     * Sets whether this marker is managed automatically.
     */
    public MogoMarkerOptions autoManager(boolean autoManager) {
        mAutoManager = autoManager;
        return this;
    }

    public boolean isAutoManager() {
        return mAutoManager;
    }
}
