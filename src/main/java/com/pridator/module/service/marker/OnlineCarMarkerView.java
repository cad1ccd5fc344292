/*
 * Supplies online-car marker bitmaps from one shared instance, reached through getInstance and the
 * lazily built InstanceHolder. Decoded bitmaps are cached per vehicle type in two static maps of
 * soft references, one for the normal icon and one for the selected icon. Repeat calls reuse a
 * bitmap until the garbage collector clears it or it is recycled.
 */
package com.pridator.module.service.marker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.pridator.commons.AbsMogoApplication;
import com.pridator.module.service.R;
import com.pridator.service.map.marker.IMogoMarker;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class OnlineCarMarkerView implements IMarkerView {

    /**
     * Keyed by vehicle type, and each non-2 type gets its own decoded copy of the gray icon, so
     * types 1 and 3 hold two separate bitmaps.
     */
    private static Map<Integer, SoftReference<Bitmap>> sRef = new HashMap<>();
    private static Map<Integer, SoftReference<Bitmap>> sTypedRef = new HashMap<>();


    private OnlineCarMarkerView() {
    }

    public static OnlineCarMarkerView getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final OnlineCarMarkerView INSTANCE = new OnlineCarMarkerView();
    }

    private Object readResolve() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setMarker(IMogoMarker marker) {

    }

    public Bitmap getSelectedBitmap(int vehicleType) {

        // Decodes again when the entry is missing, its soft reference was cleared, or the bitmap
        // was recycled; type 2 uses the same type2 drawable here as for its unselected icon.
        if (sTypedRef.get(vehicleType) == null || sTypedRef.get(vehicleType).get() == null || sTypedRef.get(vehicleType).get().isRecycled()) {
            if (vehicleType != 2) {
                sTypedRef.put(vehicleType, new SoftReference<>(BitmapFactory.decodeResource(AbsMogoApplication.getApp().getResources(), R.drawable.icon_map_marker_car_gray_selected)));
            } else {
                sTypedRef.put(vehicleType, new SoftReference<>(BitmapFactory.decodeResource(AbsMogoApplication.getApp().getResources(), R.drawable.icon_map_marker_car_type2)));
            }
        }
        return sTypedRef.get(vehicleType).get();

    }

    @Override
    public Bitmap getBitmap(int vehicleType) {

        if (sRef.get(vehicleType) == null || sRef.get(vehicleType).get() == null || sRef.get(vehicleType).get().isRecycled()) {
            if (vehicleType != 2) {
                sRef.put(vehicleType, new SoftReference<>(BitmapFactory.decodeResource(AbsMogoApplication.getApp().getResources(), R.drawable.icon_map_marker_car_gray)));
            } else {
                sRef.put(vehicleType, new SoftReference<>(BitmapFactory.decodeResource(AbsMogoApplication.getApp().getResources(), R.drawable.icon_map_marker_car_type2)));
            }
        }
        return sRef.get(vehicleType).get();
    }
}
