// Stand-in for the AMap SDK's PolylineOptions (not served here): the settings of a line to add; each
// setter returns the options, and AMap.addPolyline / Polyline.setOptions copy them.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    public enum LineCapType { LineCapRound }

    public enum LineJoinType { LineJoinRound }

    final List<LatLng> points = new ArrayList<>();
    float width = 10f;
    int color = 0xFF000000;
    float zIndex;
    boolean visible = true;
    boolean geodesic;
    boolean dottedLine;
    int dottedLineType;
    boolean useGradient;
    List<Integer> colorValues;
    float transparency = 1f;
    boolean aboveMaskLayer;
    LineCapType lineCapType;
    LineJoinType lineJoinType;

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        if (latLngs != null) {
            for (LatLng p : latLngs) {
                points.add(p);
            }
        }
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public PolylineOptions setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions setDottedLineType(int type) {
        this.dottedLineType = type;
        return this;
    }

    public PolylineOptions useGradient(boolean useGradient) {
        this.useGradient = useGradient;
        return this;
    }

    /** One colour per segment; the stand-in's view draws segment i in colour i (last one repeats). */
    public PolylineOptions colorValues(List<Integer> colors) {
        this.colorValues = colors == null ? null : new ArrayList<>(colors);
        return this;
    }

    /** 0 (clear) .. 1 (opaque). */
    public PolylineOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public PolylineOptions aboveMaskLayer(boolean above) {
        this.aboveMaskLayer = above;
        return this;
    }

    public PolylineOptions lineCapType(LineCapType type) {
        this.lineCapType = type;
        return this;
    }

    public PolylineOptions lineJoinType(LineJoinType type) {
        this.lineJoinType = type;
        return this;
    }
}
