/*
 * Drives one AMap navigation view behind the app's map-controller interface. init must run first.
 * It stores the view, applies default view options, registers this object for camera, click, POI
 * and touch events, and hands the view's AMap to the marker and polyline handlers. Finished camera
 * moves, clicks and touches are forwarded to MogoMapListenerHandler, with clicks dropped during
 * navigation. The controller methods adjust camera, zoom, tilt, style and the car cursor. Several
 * of them depend on NaviClient's navigation state.
 */
package com.pridator.map.mapview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Trace;
import android.util.Log;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.enums.MapStyle;
import com.pridator.commons.AbsMogoApplication;
import com.pridator.map.interceptor.InterceptorHandler;
import com.pridator.map.marker.MarkerHandler;
import com.pridator.map.navi.NaviClient;
import com.pridator.map.polyline.PolylineHandler;
import com.pridator.map.utils.MogoMapUtils;
import com.pridator.map.utils.ObjectUtils;
import com.pridator.module.map.R;
import com.pridator.service.map.listener.MogoMapListenerHandler;
import com.pridator.service.map.mapview.CarCursorOption;
import com.pridator.service.map.mapview.IMapNaviViewController;
import com.pridator.service.map.mapview.MapControlResult;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.utils.BitmapHelper;

import java.util.List;

public class AMapNaviViewHandler implements IMapNaviViewController,
        AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnPOIClickListener, AMap.OnMapTouchListener {

    private String TAG = "AMapNaviViewHandler";

    private AMapNaviView mMapView;
    private Context mContext;

    private static volatile AMapNaviViewHandler sInstance;

    /**
     * Starting zoom applied in initOptions. changeZoom(boolean) overwrites it with each stepped
     * level.
     */
    private float mDefaultZoomLevel = 16;

    /**
     * Last car-overlay visibility set by showMyLocation. setCarCursorOption does nothing while
     * this is false.
     */
    private boolean isVisible = false;

    /**
     * Fallback cursor: a drawable scaled to the location-size dimension, plus a navigation cursor
     * resource. It is built at field initialization, so the application object must exist before
     * the first getInstance.
     */
    private final CarCursorOption DEFAULT_OPTION = new CarCursorOption.Builder()
            .carCursorBmp(BitmapHelper.drawableToBitmap(AbsMogoApplication.getApp().getResources().getDrawable(R.drawable.map_api_ic_current_location2),
                    (int) AbsMogoApplication.getApp().getResources().getDimension(R.dimen.map_current_location_size),
                    (int) AbsMogoApplication.getApp().getResources().getDimension(R.dimen.map_current_location_size)))
            .naviCursorRes(R.drawable.ic_amap_navi_cursor).build();

    /**
     * Current cursor option. setCarCursorOption replaces it with a clone or with DEFAULT_OPTION.
     */
    private CarCursorOption mCarCursorOption = DEFAULT_OPTION;

    private AMapNaviViewHandler() {

    }

    public static AMapNaviViewHandler getInstance() {
        if (null == sInstance) {
            synchronized (AMapNaviViewHandler.class) {
                if (null == sInstance) {
                    sInstance = new AMapNaviViewHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * 高德导航地图 视图初始化
     *
     * @param mapView 导航视图
     */
    public void init(final AMapNaviView mapView) {

        // mapView must be non-null, or getContext throws. Options are set before listeners, and
        // both are set before the marker and polyline handlers receive the AMap.
        this.mMapView = mapView;
        mContext = mapView.getContext();

        initOptions();
        initListener();


        // 地图上的Marker 初始化
        MarkerHandler.getInstance().init(mContext, getAMap());
        // 地图上的PolyLine 初始化
        PolylineHandler.getInstance().init(mContext, getAMap());
    }

    /**
     * 初始化导航视图选项参数
     */
    private void initOptions() {

        if (mMapView == null) {
            return;
        }
        AMapNaviViewOptions options = mMapView.getViewOptions();
        if (options != null) {
            // Starts with the default car image; setCarCursorOption later swaps in a navigation
            // cursor resource.
            options.setCarBitmap(DEFAULT_OPTION.getCarCursorBmp());
            options.setCompassEnabled(false);
            // 隐藏拥堵条
            options.setTrafficBarEnabled(false);
            options.setTrafficLayerEnabled(false);
            // 隐藏底部路线信息.
            options.setRouteListButtonShow(false);
            options.setLayoutVisible(false);
            options.setAutoDrawRoute(false);
            options.setRealCrossDisplayShow(false);
            options.setModeCrossDisplayShow(false);
            options.setLaneInfoShow(false);
            options.setNaviArrowVisible(false);
            options.setAfterRouteAutoGray(true);
            // The float zoom is truncated to an int, so 16.0 becomes 16.
            options.setZoom((int) mDefaultZoomLevel);
            // 偏移车所呈现的位置
            options.setPointToCenter(0.66, 0.5);
            options.setTilt(0);
            mMapView.setViewOptions(options);
        }
    }

    /**
     * 添加导航地图监听
     */
    private void initListener() {
        // Unlike initOptions, this dereferences mMapView without a check, so it relies on init
        // having assigned it.
        mMapView.setAMapNaviViewListener(new MapNaviViewListener());
        mMapView.setOnCameraChangeListener(this);
        getAMap().setOnMapClickListener(this);
        getAMap().setOnPOIClickListener(this);
        getAMap().setOnMapTouchListener(this);
    }

    /**
     * Null before init. changeZoom(float), moveToCenter and getZoomLevel dereference it without a
     * guard, so they need init first.
     */
    public AMap getAMap() {
        return null == mMapView ? null : mMapView.getMap();
    }


    /**
     * Releases the shared NaviClient and drops this singleton. The next getInstance builds a new
     * one that needs init again.
     */
    public synchronized void release() {
        NaviClient.getInstance(mContext).release();
        sInstance = null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        Log.d(TAG, "onCameraChange()" + cameraPosition.toString());
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.d(TAG, "onCameraChangeFinish()" + cameraPosition);
        // Only the finished camera state is forwarded, as target, zoom, tilt and bearing.
        if (cameraPosition != null) {
            Trace.beginSection("timer.onCameraChangeFinish");
            MogoMapListenerHandler.getInstance().onMapChanged(ObjectUtils.fromAMap(cameraPosition.target), cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
            Trace.endSection();
        }
    }

    /**
     * Map and POI clicks reach the host listeners except while navigating (InterceptorHandler).
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (InterceptorHandler.getInstance().ignoreMapClicked(mContext)) {
            return;
        }
        MogoMapListenerHandler.getInstance().onMapClick(ObjectUtils.fromAMap(latLng));
    }

    @Override
    public void onPOIClick(Poi poi) {
        if (InterceptorHandler.getInstance().ignorePoiClicked(mContext)) {
            return;
        }
        MogoMapListenerHandler.getInstance().onPOIClick(ObjectUtils.fromAMap(poi));
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Touches are forwarded even while navigating, unlike map and POI clicks.
        MogoMapListenerHandler.getInstance().onTouch(event);
    }

    @Override
    public void setShowMode(final int mode) {
        if (mMapView == null) {
            return;
        }
        mMapView.setShowMode(mode);
    }

    @Override
    public void setNaviMode(final int mode) {
        if (mMapView == null) {
            return;
        }
        mMapView.setNaviMode(mode);
    }

    @Override
    public void setTilt(final int tilt) {
        if (mMapView == null) {
            return;
        }
        // The tilt takes effect only when the whole options object is written back to the view.
        AMapNaviViewOptions options = mMapView.getViewOptions();
        options.setTilt(tilt);
        mMapView.setViewOptions(options);
    }

    @Override
    public void setMapStyle(final int mapStyle, final String styleDataPath) {
        if (mMapView == null) {
            return;
        }
        AMapNaviViewOptions options = mMapView.getViewOptions();
        // mapStyle is translated through MapStyle.getEnum; styleDataPath is passed through
        // unchanged.
        options.setMapStyle(MapStyle.getEnum(mapStyle), styleDataPath);
        mMapView.setViewOptions(options);
    }

    @Override
    public MogoLatLng getCameraPosition() {
        return null == mMapView ? null : ObjectUtils.fromAMap(getAMap().getCameraPosition().target);
    }

    @Override
    public Point getScreenLocation(final MogoLatLng location) {
        return null == mMapView ? null : getAMap().getProjection().toScreenLocation(ObjectUtils.fromMogo2(location));
    }

    @Override
    public void setTrafficEnabled(final boolean isEnabled) {
        mMapView.setTrafficLine(isEnabled);
    }

    @Override
    public MapControlResult changeZoom(final boolean isZoomIn) {
        if (mMapView == null) {
            return MapControlResult.FAIL;
        }

        // Rounds the current zoom to the nearest whole level. For example, 15.6 plus 0.5 is 16.1,
        // which truncates to 16.
        mDefaultZoomLevel = (int) (getZoomLevel() + 0.5f);
        // At the limit (20 when zooming in, 3 when zooming out) it returns TARGET without moving
        // the camera.
        if (isZoomIn) {
            if (mDefaultZoomLevel >= 20) {
                return MapControlResult.TARGET;
            }
        } else {
            if (mDefaultZoomLevel <= 3) {
                return MapControlResult.TARGET;
            }
        }
        // Steps by two levels and clamps. For example, 19 zoomed in gives 21, clamped to 20; 5
        // zoomed out gives 3.
        if (isZoomIn) {
            mDefaultZoomLevel = mDefaultZoomLevel + 2;
            if (mDefaultZoomLevel > 20) {
                mDefaultZoomLevel = 20;
            }
        } else {
            mDefaultZoomLevel = mDefaultZoomLevel - 2;
            if (mDefaultZoomLevel < 1) {
                mDefaultZoomLevel = 1;
            }
        }

        changeZoom((int) mDefaultZoomLevel);
        return MapControlResult.SUCCESS;
    }

    @Override
    public MapControlResult changeZoom(final float zoomLevel) {
        // Moves the camera without animation and always reports SUCCESS.
        getAMap().moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        return MapControlResult.SUCCESS;
    }

    @Override
    public void moveToCenter(final MogoLatLng location, final boolean isAnimation) {

        if (location == null) {
            return;
        }

        // A zero latitude or longitude is treated as no location and ignored.
        if (location.lat == 0 || location.lon == 0) {
            return;
        }

        if (isAnimation) {
            getAMap().animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.lat, location.lon)));
        } else {
            getAMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.lat, location.lon)));
        }
    }

    @Override
    public void showMyLocation(final boolean isShow) {
        if (mMapView == null) {
            return;
        }

        // While navigating, the car overlay is forced visible whatever isShow says.
        if (NaviClient.getInstance(mContext).isNaviing()) {
            mMapView.setCarOverlayVisible(true);
            isVisible = true;
        } else {
            isVisible = isShow;
            mMapView.setCarOverlayVisible(isVisible);
        }
    }

    @Override
    public void setLockZoom(final int zoomLevel) {
        if (this.mMapView == null) {
            return;
        }
        this.mMapView.setLockZoom(zoomLevel);
    }

    @Override
    public void displayOverview(Rect paddings) {
        // Acts only while navigating: it switches the view to show mode 3 and asks NaviClient to
        // display the overview within paddings. Otherwise it does nothing.
        if (NaviClient.getInstance(mContext).isNaviing()) {
            setShowMode(3);
            NaviClient.getInstance(mContext).displayOverview(paddings);
        }
    }

    @Override
    public float getZoomLevel() {
        // Returns the raw float zoom; changeZoom(boolean) rounds it.
        return getAMap().getCameraPosition().zoom;
    }

    @Override
    public MogoLatLng getCameraNorthEastPosition() {
        return null == mMapView ? null : ObjectUtils.fromAMap(getAMap().getProjection().getVisibleRegion().latLngBounds.northeast);
    }

    @Override
    public MogoLatLng getCameraSouthWestPosition() {
        return null == mMapView ? null : ObjectUtils.fromAMap(getAMap().getProjection().getVisibleRegion().latLngBounds.southwest);
    }

    @Override
    public MogoLatLng getWindowCenterLocation() {
        // Returns the same camera target as getCameraPosition.
        return null == mMapView ? null : ObjectUtils.fromAMap(getAMap().getCameraPosition().target);
    }

    @Override
    public void setPointToCenter(double x, double y) {
        AMapNaviViewOptions viewOptions = mMapView.getViewOptions();
        viewOptions.setPointToCenter(x, y);
        mMapView.setViewOptions(viewOptions);
    }

    @Override
    public void showBounds(final String type, final MogoLatLng current, final List<MogoLatLng> points, final Rect paddings, final boolean isCurrentPosBound) {
        if (mMapView == null) {
            return;
        }
        try {
            // Any exception while building the bounds or moving the camera, including a null
            // paddings, is printed and the camera is left unchanged.
            LatLngBounds latLngBounds = MogoMapUtils.getLatLngBounds(current, points, isCurrentPosBound);
            getAMap().moveCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, paddings.left, paddings.right, paddings.top, paddings.bottom));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void forceRender() {
        if (mMapView == null) {
            return;
        }
        getAMap().runOnDrawFrame();
    }

    @Override
    public void setCarCursorOption(final CarCursorOption option) {

        // Cursor changes made while the overlay is hidden are dropped, not stored for later.
        if (!isVisible) {
            return;
        }

        if (mMapView == null) {
            return;
        }

        // A new option is cloned, so later edits by the caller do not reach it. A null option or a
        // failed clone falls back to DEFAULT_OPTION. Passing the current object skips cloning.
        if (option != mCarCursorOption) {
            if (option != null) {
                try {
                    mCarCursorOption = option.clone();
                } catch (Exception e) {
                    mCarCursorOption = DEFAULT_OPTION;
                }
            } else {
                mCarCursorOption = DEFAULT_OPTION;
            }
        }

        AMapNaviViewOptions options = mMapView.getViewOptions();
        if (options == null) {
            return;
        }

        // Only the navigation cursor resource is applied, decoded from resources. A zero resource
        // id falls back to the default one.
        if (mCarCursorOption.getNaviCursorRes() != 0) {
            options.setCarBitmap(BitmapFactory.decodeResource(mContext.getResources(), mCarCursorOption.getNaviCursorRes()));
        } else {
            options.setCarBitmap(BitmapFactory.decodeResource(mContext.getResources(), DEFAULT_OPTION.getNaviCursorRes()));
        }

        mMapView.setViewOptions(options);
    }

    @Override
    public void changeBearing(final float bearing) {
        if (mMapView == null) {
            return;
        }
        // Turns the camera to the given bearing without animation.
        getAMap().moveCamera(CameraUpdateFactory.changeBearing(bearing));
    }
}
