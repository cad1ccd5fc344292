/*
 * Builder-style holder for polyline settings: each setter stores one value and returns this, so
 * calls chain, and the getters hand the values to whatever draws the line. Defaults give a
 * visible, solid, opaque black line of width 10 at z-index 0. Points accumulate in one list that
 * can be replaced or appended to, and a flag records changes made through points and the varargs
 * add only.
 */
package com.pridator.service.map.polyline;

import android.graphics.Color;

import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.model.MogoLatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MogoPolylineOptions {

    /** 构建新数组 初始化大小为0 **/
    private List<MogoLatLng> mPoints = new ArrayList<>();
    private float mWidth = 10;
    private int mColor = Color.BLACK;
    private float mZIndex = 0;
    private boolean mIsVisible = true;
    private boolean mIsGeodesic = false;
    private boolean mIsDottedLine = false;
    private boolean mIsGradient = false;
    private float mTransparency = 1;
    /** 是否绘制在蒙罩面上 **/
    private boolean mIsAboveMaskLayer = false;
    /** 路线点是否已更新 **/
    private boolean mIsPointsUpdated = false;
    /**
     * Null until colorValues is called; there is no default list.
     */
    private List<Integer> mColorValues;

    /**
     * 设置路线点集合
     */
    public MogoPolylineOptions points(List<MogoLatLng> pointList) {
        // Clears, then copies, so later edits to pointList do not reach these options; a null
        // pointList throws from addAll after the list has already been cleared.
        mPoints.clear();
        mPoints.addAll(pointList);
        // Nothing in this class resets the flag, so once true it stays true.
        mIsPointsUpdated = true;
        return this;
    }

    /**
     * 设置路线点集合
     */
    public MogoPolylineOptions add(MogoLatLng... mogoLatlng) {
        // A null array is skipped and leaves the flag untouched; null elements inside a non-null
        // array are still added.
        if(mogoLatlng != null){
            mPoints.addAll(Arrays.asList(mogoLatlng));
            mIsPointsUpdated = true;
        }
        return this;
    }

    /**
     * 设置路线点集合
     */
    public MogoPolylineOptions add(double lon, double lat) {
        // Arguments arrive as lon, lat but are passed on as (lat, lon), the same order
        // add(MogoLocation) uses, e.g. add(116.4, 39.9) stores latitude 39.9; this overload does
        // not set the updated flag.
        mPoints.add(new MogoLatLng(lat, lon));
        return this;
    }

    /**
     * 设置路线点集合
     */
    public MogoPolylineOptions add(MogoLocation mogoLocation) {
        // A null location is ignored, and a non-null one also leaves the updated flag unchanged.
        if(mogoLocation != null){
            mPoints.add(new MogoLatLng(mogoLocation.getLatitude(), mogoLocation.getLongitude()));
        }
        return this;
    }

    /**
     * 设置路线宽度
     */
    public MogoPolylineOptions width(float width) {
        mWidth = width;
        return this;
    }

    /**
     * 设置路线颜色
     */
    public MogoPolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    /**
     * 设置所在坐标前后的z
     */
    public MogoPolylineOptions zIndex(float zIndex) {
        mZIndex = zIndex;
        return this;
    }

    /**
     * 是否显示
     */
    public MogoPolylineOptions visible(boolean isVisible) {
        mIsVisible = isVisible;
        return this;
    }

    /**
     * 是否开始调节地球弧度，类似于飞机航线
     */
    public MogoPolylineOptions geodesic(boolean isGeodesic) {
        mIsGeodesic = isGeodesic;
        return this;
    }

    public MogoPolylineOptions dottedLine(boolean isDottedLine) {
        this.mIsDottedLine = isDottedLine;
        return this;
    }

    public MogoPolylineOptions useGradient(boolean isGradient) {
        this.mIsGradient = isGradient;
        return this;
    }

    public MogoPolylineOptions transparency(float transparency) {
        this.mTransparency = transparency;
        return this;
    }

    /**
     * 设置绘制在蒙罩面上
     */
    public MogoPolylineOptions aboveMaskLayer(boolean isAboveMaskLayer) {
        mIsAboveMaskLayer = isAboveMaskLayer;
        return this;
    }

    /**
     * 设置每个点对应的颜色值
     */
    public MogoPolylineOptions colorValues(List<Integer> colors) {
        // Keeps the caller's list itself, not a copy, so later edits to it show through
        // getColorValues.
        mColorValues = colors;
        return this;
    }

    public List<MogoLatLng> getPoints() {
        // Returns the internal list, so a caller editing it changes these options directly without
        // setting the flag.
        return mPoints;
    }

    public float getWidth() {
        return mWidth;
    }

    public int getColor() {
        return mColor;
    }

    public float getZIndex() {
        return mZIndex;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public boolean isGeodesic() {
        return mIsGeodesic;
    }

    public boolean isDottedLine() {
        return mIsDottedLine;
    }

    public boolean isGradient() {
        return mIsGradient;
    }

    public float getTransparency() {
        return mTransparency;
    }
    public boolean isAboveMaskLayer() { return mIsAboveMaskLayer; }

    /**
     * True only after points or the varargs add has run with non-null input.
     */
    public boolean isPointsUpdated() { return mIsPointsUpdated; }

    public List<Integer> getColorValues() { return mColorValues; }

}
