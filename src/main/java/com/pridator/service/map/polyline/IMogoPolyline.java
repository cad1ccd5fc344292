/*
 * Abstracts a polyline drawn on a map: callers read and change its points, color, width, stacking
 * order, visibility, geodesic and dotted styles through getter/setter pairs, or replace several
 * settings at once with setOption; it also exposes remove and isDestroyed.
 */
package com.pridator.service.map.polyline;

import com.pridator.service.map.IDestroyable;
import com.pridator.service.map.model.MogoLatLng;

import java.util.List;

public interface IMogoPolyline extends IDestroyable {
    int getColor();

    void setColor(int color);

    List<MogoLatLng> getPoints();

    void setPoints(List<MogoLatLng> latLngs);

    float getWidth();

    void setWidth(float width);

    float getZIndex();

    void setZIndex(float zIndex);

    boolean isVisible();

    void setVisible(boolean visible);

    boolean isGeodesic();

    void setGeodesic(boolean geodesic);

    boolean isDottedLine();

    void setDottedLine(boolean dottedLine);

    /**
     * Transparency has a setter but no matching getter.
     */
    void setTransparency(float transparency);

    String getId();

    void setOption(MogoPolylineOptions mogoPolylineOptions);

    void remove();

    boolean isDestroyed();
}
