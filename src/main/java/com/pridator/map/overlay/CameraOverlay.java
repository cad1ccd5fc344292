/*
 * Places AMap markers for the camera points reported during navigation and keeps them in step with
 * each new camera array. One shared instance decodes the icon bitmaps once and keeps a map from a
 * position-and-type key to the markers drawn for that camera. Each draw call adds markers only for
 * keys not yet in the map, then removes markers whose keys are missing from the new array, so
 * repeating a call with the same array changes nothing. removeAllCamera takes every marker off the
 * map, and destroy also recycles the icons and clears the instance.
 */
package com.pridator.map.overlay;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.pridator.module.map.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电子眼绘制类
 */
public class CameraOverlay {
    /**
     * Volatile, so a thread that reads it outside the lock in getInstance sees a fully built
     * object.
     */
    private static volatile CameraOverlay sInstance = null;
    /**
     * Set only after every icon has decoded. It is used to build the TextView and the inflated
     * view for speed markers.
     */
    private Context mContext;
    private BitmapDescriptor mCameraIcon = null;
    private BitmapDescriptor mBusLeftIcon = null;
    private BitmapDescriptor mBusRightIcon = null;
    private BitmapDescriptor mCameraRightIcon = null;
    private BitmapDescriptor mCameraLeftIcon = null;
    private BitmapDescriptor mYingjiRightIcon = null;
    private BitmapDescriptor mYingjiLeftIcon = null;
    private BitmapDescriptor mRedRightIcon = null;
    private BitmapDescriptor mRedLeftIcon = null;

    /**
     * The key is "x-type-y", built from the camera's longitude, type and latitude. For example, x
     * 116.39, type 1 and y 39.9 give "116.39-1-39.9". Speed is not part of the key, so a camera at
     * the same spot and type keeps its first marker even if its speed changes.
     */
    private final Map<String, List<Marker>> markerMap = new HashMap<>();

    /**
     * Flips for each newly drawn camera, so consecutive new markers alternate between left-facing
     * and right-facing icons. The first new camera after creation is drawn facing left.
     */
    private boolean mLastFlag = false;

    private CameraOverlay(Context ctx) {
        // If any decode throws, the error is printed, every icon after it stays null, and mContext
        // is never set.
        try {
            mCameraIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.navi_camera));
            mBusLeftIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.navi_layer_bus_left));
            mBusRightIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.navi_layer_bus_right));
            mCameraLeftIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.navi_layer_camera_left));
            mCameraRightIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.navi_layer_camera_right));
            mYingjiLeftIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.navi_layer_emergency_left));
            mYingjiRightIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.navi_layer_emergency_right));
            mRedLeftIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.navi_layer_light_left));
            mRedRightIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.navi_layer_light_right));
            mContext = ctx;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking over a volatile field creates the instance once (again after
     * destroy). Only the creating call's Context is kept, and later arguments are ignored.
     */
    public static CameraOverlay getInstance(Context context) {
        if (null == sInstance) {
            synchronized (CameraOverlay.class) {
                if (null == sInstance) {
                    sInstance = new CameraOverlay(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Adds markers for new cameras, then removes markers for cameras no longer present. Marker
     * objects are owned by markerMap, so only this class should remove them.
     */
    public void draw(AMap aMap, AMapNaviCameraInfo[] cameras) {
        try {
            for (int i = 0; cameras != null && i < cameras.length; i++) {
                AMapNaviCameraInfo camera = cameras[i];
                // A type 0 camera with speed 0 has no limit to show. It gets no marker and no key,
                // so the removal pass has nothing of its own to clear.
                if (camera.getCameraType() == 0 && camera.getCameraSpeed() == 0) {
                    continue;
                }
                // A null map ends the call before the stale-marker pass. This happens only when at
                // least one camera passes the filter above.
                if (null == aMap) {
                    return;
                }
                String desc = camera.getX() + "-" + camera.getCameraType() + "-" + camera.getY();
                Log.e("CameraOverlay", "摄像头类型=" + camera.getCameraType() + ",距离:" + camera.getCameraDistance());
                // Keys already in the map keep their markers untouched. A duplicate entry in the
                // same array is drawn only once.
                if (!markerMap.containsKey(desc)) {
                    boolean isLeftTrafficEnable = false;
                    // For example, with mLastFlag false, this camera is drawn facing left with
                    // anchor x 1, so the icon's right edge sits on the point. The next new camera
                    // then gets anchor x 0 and the right-facing icon. The y anchor of 0.7 is the
                    // same on both sides.
                    if (mLastFlag) {
                        mLastFlag = false;
                        isLeftTrafficEnable = false;
                    } else {
                        mLastFlag = true;
                        isLeftTrafficEnable = true;
                    }
                    List<Marker> markers = new ArrayList<>();

                    switch (camera.getCameraType()) {
                        case 1:
                        case 3:
                            Marker emMarker = aMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(camera.getY(), camera.getX())).anchor(isLeftTrafficEnable ? 1f : 0f, 0.7f)
                                    .icon(isLeftTrafficEnable ? mCameraLeftIcon : mCameraRightIcon));
                            emMarker.setVisible(true);
                            markers.add(emMarker);
                            break;
                        case 5:
                            Marker emMarker2 = aMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(camera.getY(), camera.getX())).anchor(isLeftTrafficEnable ? 1f : 0f, 0.7f)
                                    .icon(isLeftTrafficEnable ? mYingjiLeftIcon : mYingjiRightIcon));
                            emMarker2.setVisible(true);
                            markers.add(emMarker2);
                            break;
                        case 4:
                            Marker emMarker3 = aMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(camera.getY(), camera.getX())).anchor(isLeftTrafficEnable ? 1f : 0f, 0.7f)
                                    .icon(isLeftTrafficEnable ? mBusLeftIcon : mBusRightIcon));
                            emMarker3.setVisible(true);
                            markers.add(emMarker3);
                            break;
                        case 0:
                            // speed limit camera: shows the limit as text
                            TextView textView = new TextView(mContext);
                            textView.setTextColor(Color.RED);
                            textView.setGravity(Gravity.CENTER);
                            int speedInt = camera.getCameraSpeed();
                            // For example, 120 gets size 20 so that three digits fit, and 80 gets
                            // size 24. The unit is scaled pixels, the TextView default.
                            if (speedInt > 99) {
                                textView.setTextSize(20);
                            } else {
                                textView.setTextSize(24);
                            }
                            textView.setText(String.valueOf(speedInt));
                            textView.setBackgroundResource(isLeftTrafficEnable ? R.drawable.navi_layer_speed_left : R.drawable.navi_layer_speed_right);
                            // fromView renders the view into a bitmap at this point, so the text,
                            // size and background must already be set.
                            BitmapDescriptor emDescriptor = BitmapDescriptorFactory.fromView(textView);
                            Marker emMarker4 = aMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(camera.getY(), camera.getX())).anchor(isLeftTrafficEnable ? 1f : 0f, 0.7f)
                                    .icon(emDescriptor));
                            emMarker4.setVisible(true);
                            markers.add(emMarker4);
                            break;
                        case 2:
                            Marker emMarker5 = aMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(camera.getY(), camera.getX())).anchor(isLeftTrafficEnable ? 1f : 0f, 0.7f)
                                    .icon(isLeftTrafficEnable ? mRedLeftIcon : mRedRightIcon));
                            emMarker5.setVisible(true);
                            markers.add(emMarker5);
                            break;
                        case 8:
                        case 9:
                            // interval speed section: 8 marks the start, 9 the end
                            View view = View.inflate(mContext, R.layout.camera_interval_speed, null);
                            // The background drawable follows the same left/right choice as the
                            // anchor, so the pointer side matches the anchor side.
                            view.setBackgroundResource(isLeftTrafficEnable ? R.drawable.amap_camera_interval_speed_left : R.drawable.amap_camera_interval_speed_right);
                            TextView tvSpeed = view.findViewById(R.id.tv_speed);
                            TextView tvType = view.findViewById(R.id.tv_type);
                            tvSpeed.setText(String.valueOf(camera.getCameraSpeed()));
                            tvType.setText(camera.getCameraType() == 8 ? "起点" : "终点");
                            BitmapDescriptor emDescriptor2 = BitmapDescriptorFactory.fromView(view);
                            Marker emMarker6 = aMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(camera.getY(), camera.getX())).anchor(isLeftTrafficEnable ? 1f : 0f, 0.7f)
                                    .icon(emDescriptor2));
                            emMarker6.setVisible(true);
                            markers.add(emMarker6);
                            break;
                        // Any other type, for example 6, uses the generic icon centred on the
                        // point. The side flag has still been flipped above, so the next new
                        // camera takes the opposite side.
                        default:
                            Marker cameraMarker = aMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(camera.getY(), camera.getX())).anchor(0.5f, 0.5f)
                                    .icon(mCameraIcon));
                            cameraMarker.setVisible(true);
                            markers.add(cameraMarker);
                            break;
                    }
                    markerMap.put(desc, markers);
                }
            }

            // Keys are collected here and removed after the loop, because removing from a HashMap
            // while iterating its keySet throws ConcurrentModificationException.
            List<String> staleKeys = new ArrayList<>();
            for (String key : markerMap.keySet()) {
                boolean isExist = false;

                // A key survives only if some camera in the new array gives the same string. When
                // cameras is null every key counts as stale, so draw(map, null) removes all
                // markers.
                for (int i = 0; (cameras != null) && (i < cameras.length); ++i) {
                    AMapNaviCameraInfo camera = cameras[i];
                    String desc = camera.getX() + "-" + camera.getCameraType() + "-" + camera.getY();
                    if (desc.equals(key)) {
                        isExist = true;
                    }
                }

                if (!isExist) {

                    List<Marker> markers = markerMap.get(key);
                    staleKeys.add(key);
                    if (markers != null) {
                        for (int i = 0; i < markers.size(); i++) {
                            // Removing the markers takes them off the map view. Clearing the list
                            // afterwards leaves nothing holding them once the key is dropped.
                            markers.get(i).remove();
                        }
                        markers.clear();
                    }
                }
            }

            for (int i = 0; i < staleKeys.size(); i++) {
                markerMap.remove(staleKeys.get(i));
            }
        } catch (Throwable e) {
            // Any exception is printed and the rest of the pass is skipped. Markers and keys stay
            // as they were at that point.
            e.printStackTrace();
        }
    }

    /**
     * Removes every tracked marker from the map view and empties markerMap. The next draw then
     * draws every camera again, and mLastFlag continues from its current value.
     */
    public void removeAllCamera() {
        try {

            for (String key : markerMap.keySet()) {
                List<Marker> markers = markerMap.get(key);
                if (markers != null) {
                    for (int i = 0; i < markers.size(); i++) {
                        markers.get(i).remove();
                    }
                    markers.clear();
                }
            }
            markerMap.clear();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        try {
            // Markers are removed first, while the icons they use still exist. Only after that are
            // the icons recycled.
            removeAllCamera();
            markerMap.clear();
            if (mCameraIcon != null) {
                mCameraIcon.recycle();
            }

            if (mBusLeftIcon != null) {
                mBusLeftIcon.recycle();
                mBusLeftIcon = null;
            }
            if (mBusRightIcon != null) {
                mBusRightIcon.recycle();
                mBusRightIcon = null;
            }
            if (mCameraRightIcon != null) {
                mCameraRightIcon.recycle();
                mCameraRightIcon = null;
            }
            if (mCameraLeftIcon != null) {
                mCameraLeftIcon.recycle();
                mCameraLeftIcon = null;
            }
            if (mYingjiRightIcon != null) {
                mYingjiRightIcon.recycle();
                mYingjiRightIcon = null;
            }
            if (mYingjiLeftIcon != null) {
                mYingjiLeftIcon.recycle();
                mYingjiLeftIcon = null;
            }
            if (mRedRightIcon != null) {
                mRedRightIcon.recycle();
                mRedRightIcon = null;
            }
            if (mRedLeftIcon != null) {
                mRedLeftIcon.recycle();
                mRedLeftIcon = null;
            }
            // The icons are gone: the next getInstance decodes them again.
            sInstance = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
