/*
 * Adapts an AMap Polyline that is already on the map to the IMogoPolyline interface, so callers
 * work with MogoLatLng and MogoPolylineOptions instead of AMap types. Every setter forwards to the
 * held Polyline and every getter reads from it, converting coordinates through ObjectUtils in both
 * directions. When the Polyline is null, setters do nothing and getters return null, false or 0.
 * The options object is kept alongside the Polyline and is replaced only when setOption can
 * convert the new one.
 */
package com.pridator.map.polyline;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.pridator.map.utils.ObjectUtils;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.polyline.IMogoPolyline;
import com.pridator.service.map.polyline.MogoPolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMapPolylineWrapper implements IMogoPolyline {

    /**
     * Options given at construction; setOption replaces them only after they convert to non-null
     * PolylineOptions.
     */
    private MogoPolylineOptions mOptions;
    private Polyline mPolyline;

    public AMapPolylineWrapper(Polyline polyline, MogoPolylineOptions options) {
        this.mPolyline = polyline;
        mOptions = options;
    }

    @Override
    public void destroy() {
        // Destroying only removes the line from the map; the Polyline reference itself is kept.
        remove();
    }

    @Override
    public void remove() {
        if (mPolyline != null) {
            mPolyline.remove();
        }
    }

    @Override
    public String getId() {
        // With no Polyline the id is null, so callers cannot key on it in that case.
        return mPolyline != null ? mPolyline.getId() : null;
    }

    @Override
    public void setPoints(List<MogoLatLng> points) {
        if (mPolyline == null) {
            return;
        }
        // A null or empty list clears the line by setting an empty point list, instead of leaving
        // the old points in place.
        if (points != null && !points.isEmpty()) {
            ArrayList<LatLng> latlngs = new ArrayList<>();
            for (MogoLatLng point : points) {
                LatLng latLng = ObjectUtils.fromMogo2(point);
                // Points that fromMogo2 cannot convert are dropped, so three inputs with one
                // unconvertible point give a two-point line.
                if (latLng == null) {
                    continue;
                }
                latlngs.add(latLng);
            }
            mPolyline.setPoints(latlngs);
        } else {
            mPolyline.setPoints(new ArrayList<>());
        }
    }

    @Override
    public List<MogoLatLng> getPoints() {
        if (mPolyline == null) {
            return null;
        }

        // A new list is built on each call; if the map reports no points the result is empty, not
        // null, unlike the null returned when there is no Polyline.
        ArrayList<MogoLatLng> points = new ArrayList<>();
        List<LatLng> polylinePoints = mPolyline.getPoints();
        if (polylinePoints != null) {
            for (LatLng polylinePoint : polylinePoints) {
                MogoLatLng mogoLatLng = ObjectUtils.fromAMap(polylinePoint);
                if (mogoLatLng == null) {
                    continue;
                }
                points.add(mogoLatLng);
            }
        }

        return points;
    }

    @Override
    public void setGeodesic(boolean geodesic) {
        if (mPolyline != null) {
            mPolyline.setGeodesic(geodesic);
        }
    }

    @Override
    public boolean isGeodesic() {
        return mPolyline != null ? mPolyline.isGeodesic() : false;
    }

    @Override
    public void setDottedLine(boolean dottedline) {
        if (mPolyline != null) {
            mPolyline.setDottedLine(dottedline);
        }
    }

    @Override
    public boolean isDottedLine() {
        return mPolyline != null ? mPolyline.isDottedLine() : false;
    }

    @Override
    public void setWidth(float width) {
        if (mPolyline != null) {
            mPolyline.setWidth(width);
        }
    }

    @Override
    public float getWidth() {
        // Without a Polyline, width, color and z-index all read as 0.
        return mPolyline != null ? mPolyline.getWidth() : 0;
    }

    @Override
    public void setColor(int color) {
        if (mPolyline != null) {
            mPolyline.setColor(color);
        }
    }

    @Override
    public int getColor() {
        return mPolyline != null ? mPolyline.getColor() : 0;
    }

    @Override
    public void setZIndex(float zIndex) {
        if (mPolyline != null) {
            mPolyline.setZIndex(zIndex);
        }
    }

    @Override
    public float getZIndex() {
        return mPolyline != null ? mPolyline.getZIndex() : 0;
    }

    @Override
    public void setVisible(boolean visible) {
        if (mPolyline != null) {
            mPolyline.setVisible(visible);
        }
    }

    @Override
    public boolean isVisible() {
        return mPolyline != null ? mPolyline.isVisible() : false;
    }

    @Override
    public boolean isDestroyed() {
        return false;
    }

    @Override
    public void setTransparency(float transparency) {
        if (mPolyline != null) {
            mPolyline.setTransparency(transparency);
        }
    }

    @Override
    public void setOption(MogoPolylineOptions optionsNew) {
        // The new options are converted first; if conversion yields null, neither mOptions nor the
        // drawn line changes.
        PolylineOptions options = ObjectUtils.fromMogo(optionsNew);
        if (options == null) {
            return;
        }

        mOptions = optionsNew;
        if (mPolyline != null) {
            mPolyline.setOptions(options);
        }
    }

}
