/*
 * Draws and manages the map overlays for calculated navigation routes. A lazily created singleton
 * reads the calculated paths from NaviClient, sorts them by id into CalculatePathItem objects and
 * fits the camera to their combined bounds. It then adds start and end markers and one route
 * overlay per path. The first sorted path is selected and drawn opaque, and the others are drawn
 * faded. A polyline click, arriving directly or through the click interaction, moves the selection
 * and the opacity. showCalculatedPaths must run before selection, arrow or passed-location updates
 * have anything to act on, and clearCalculatedOverlay tears all the overlays down.
 */
package com.pridator.map.navi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.pridator.map.mapview.AMapNaviViewHandler;
import com.pridator.map.overlay.RouteOverLayWrapper;
import com.pridator.module.map.R;
import com.pridator.service.map.marker.MogoMarkersHandler;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.navi.MogoCalculatePath;
import com.pridator.service.map.navi.OnCalculatePathItemClickInteraction;
import com.pridator.utils.WindowUtils;
import com.pridator.utils.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 导航时地图覆盖物绘制helper
 */
public class NaviOverlayHelper implements OnCalculatePathItemClickInteraction {

    /**
     * Also the key under which markers are removed from MogoMarkersHandler in
     * clearCalculatedOverlay.
     */
    private static final String TAG = "NaviOverlayHelper";

    /**
     * 计算线路选中时的透明度
     */
    public static final float AMAP_ROUTE_OVERLAY_TRANSPARENCY_SELECTED = 1f;
    /**
     * 计算线路未选中时的透明度
     */
    public static final float AMAP_ROUTE_OVERLAY_TRANSPARENCY_UNSELECTED = 0.3f;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private volatile static NaviOverlayHelper sInstance;

    /**
     * Cached map, refreshed by checkAMapInstance before paths are built and before the camera
     * moves; addEndPoints uses whatever value is cached then.
     */
    private AMap mAMap;

    private Context mContext;

    /**
     * Only the first call's context is used; later callers get the existing instance and their
     * context is ignored.
     */
    public static NaviOverlayHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (NaviOverlayHelper.class) {
                if (sInstance == null) {
                    sInstance = new NaviOverlayHelper(context);
                }
            }
        }

        return sInstance;
    }

    private NaviOverlayHelper(Context context) {
        // The map is read once here and re-read later through checkAMapInstance.
        mAMap = AMapNaviViewHandler.getInstance().getAMap();
        mContext = context;

        calculateBoundArea();
    }

    /**
     * 多路线规划结果展示
     */

    private int mSelectedPathId;

    /**
     * Padding in pixels that the camera keeps around the route bounds; replaceable through
     * setCalculatePathDisplayBounds.
     */
    private Rect mBoundRect = null;

    /**
     * Null until renderPathOverlay selects the first path or a polyline click matches an item;
     * arrow and passed-location updates only touch this item.
     */
    private CalculatePathItem mSelectedCalculatePathItem;

    /**
     * Held weakly so the registered listener can be collected; every use checks both the reference
     * and its target.
     */
    private WeakReference<OnCalculatePathItemClickInteraction> weakReference;

    /**
     * Items built by the last showCalculatedPaths, in ascending path-id order; emptied by
     * clearCalculatedOverlay.
     */
    private List<CalculatePathItem> mCalculatePathItems;

    /**
     * The same list instance is returned by getCalculateStrategies, so callers holding it see it
     * cleared and refilled.
     */
    private List<MogoCalculatePath> mPaths = new ArrayList<>();

    /**
     * 显示算路结果
     */
    public void showCalculatedPaths(Runnable onAnimateListener) {
        // Old polylines and markers are removed first; otherwise each call would stack new
        // overlays on the previous ones.
        clearCalculatedOverlay();

        mCalculatePathItems = getSortedPaths();
        // With no paths the method stops here, leaving the map with the old overlays already
        // cleared.
        if (mCalculatePathItems == null || mCalculatePathItems.isEmpty()) return;

        // showPathsBound moves the camera without animation and then runs this callback at once,
        // so markers and lines are added after the camera is in place.
        showPathsBound(getBounds(), () -> {
            addEndPoints();
            renderPathOverlay(mCalculatePathItems);

            if (onAnimateListener != null) {
                onAnimateListener.run();
            }
        }, mBoundRect);
    }

    private LatLngBounds getBounds() {
        // The bounds are the union of every path's bounds, built by including each path's
        // northeast and southwest corners.
        if (mCalculatePathItems == null || mCalculatePathItems.isEmpty()) return null;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (CalculatePathItem calculatePathItem : mCalculatePathItems) {
            if (calculatePathItem == null) continue;

            try {
                LatLngBounds boundsForPath = calculatePathItem.getPath().getBoundsForPath();
                builder.include(boundsForPath.northeast);
                builder.include(boundsForPath.southwest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return builder.build();
    }

    private List<CalculatePathItem> getSortedPaths() {
        checkAMapInstance();

        Map<Integer, AMapNaviPath> aMapNaviPaths = NaviClient.getInstance(mContext).getAMapNaviPaths();
        if (aMapNaviPaths == null || aMapNaviPaths.isEmpty()) return null;

        // The TreeMap orders paths by ascending integer id, so ids {12, 3, 7} become items 3, 7,
        // 12, and id 3 becomes the default selection in renderPathOverlay.
        TreeMap<Integer, AMapNaviPath> naviPathTreeMap = new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                if (lhs != null) {
                    return lhs.compareTo(rhs);
                } else {
                    if (rhs != null) {
                        return rhs.compareTo(lhs);
                    }
                }
                return 0;
            }
        });
        naviPathTreeMap.putAll(aMapNaviPaths);

        List<CalculatePathItem> calculatePathItems = new ArrayList<>();

        for (Map.Entry<Integer, AMapNaviPath> entry : naviPathTreeMap.entrySet()) {
            // Entries with a null id or path produce no item.
            if (entry == null || entry.getKey() == null || entry.getValue() == null) continue;

            calculatePathItems.add(new CalculatePathItem(mContext, mAMap, entry.getKey(), entry.getValue()));
        }

        return calculatePathItems;
    }

    private void calculateBoundArea() {
        if (mBoundRect == null) {
            mBoundRect = new Rect();
            // An 80 dp margin is applied to all four sides.
            int margin = WindowUtils.dip2px(mContext, 80f);
            mBoundRect.left = margin;
            mBoundRect.right = margin;
            mBoundRect.top = margin;
            mBoundRect.bottom = margin;
        }
    }

    /**
     * 显示计算的线路范围 使用默认设置的bounds作为偏移量
     */
    public void showBoundsWithSettingBounds() {
        showBounds(mBoundRect);
    }

    /**
     * 显示计算的线路范围
     */
    public void showBounds(Rect rect) {
        Logger.d(TAG, "showBounds");
        showPathsBound(getBounds(), null, rect);
    }

    private void showPathsBound(LatLngBounds latLngBounds, Runnable onAnimateListener, Rect rect) {
        if (latLngBounds == null) return;

        // A null rect means zero padding on every side.
        if (rect == null) {
            rect = new Rect();
        }
        checkAMapInstance();
        // The Rect fields are passed in the order left, right, top, bottom, which is the parameter
        // order of newLatLngBoundsRect.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, rect.left, rect.right, rect.top, rect.bottom));
        if (onAnimateListener != null) {
            onAnimateListener.run();
        }
    }

    private void checkAMapInstance() {
        // The map view may have been made again since the last call.
        mAMap = AMapNaviViewHandler.getInstance().getAMap();
    }

    public void renderPathOverlay(List<CalculatePathItem> calculatePathItems) {
        // Default selection is tied to list position 0: if that item is null or has no path, no
        // item is selected here.
        if (calculatePathItems == null || calculatePathItems.size() == 0) return;

        for (int index = 0; index < calculatePathItems.size(); index++) {
            CalculatePathItem calculatePathItem = calculatePathItems.get(index);
            if (calculatePathItem == null || calculatePathItem.getPath() == null) continue;

            RouteOverLayWrapper wrapper = calculatePathItem.getOverlayWrapper(true);

            // Traffic-light icons are hidden on every planned route.
            wrapper.setTrafficLightsVisible(false);
            if (index == 0) {
                mSelectedPathId = calculatePathItem.getId();
                mSelectedCalculatePathItem = calculatePathItem;

                // NaviClient is told which route is selected, so navigation starts on the path
                // that is drawn as selected.
                NaviClient.getInstance(mContext).selectAMapRouteId(calculatePathItem.getId());
                Logger.d(TAG, "renderPathOverlay set default path");
            }
            wrapper.addToMap();
            // The selected route is drawn fully opaque (1.0) and the others at 0.3.
            wrapper.setTransparency(index == 0 ?
                    AMAP_ROUTE_OVERLAY_TRANSPARENCY_SELECTED : AMAP_ROUTE_OVERLAY_TRANSPARENCY_UNSELECTED);
        }
    }

    private List<Marker> mMarkers = new ArrayList<>();

    /**
     * Adds four markers for only the first item that has coordinates and both a start and an end
     * point, then returns.
     */
    public void addEndPoints() {
        if (mCalculatePathItems == null || mCalculatePathItems.isEmpty()) return;

        final Bitmap endPointsBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_endpoint);
        final Bitmap startPointsBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_navi_start);
        final Bitmap targetPointsBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_navi_target);

        // The centred end-point icon marks both ends, while the start and target pins are anchored
        // at their bottom centre so the pin tip sits on the coordinate.
        MarkerOptions moStartAndEnd = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(endPointsBitmap)).zIndex(0.f).anchor(0.5f, 0.5f);
        MarkerOptions startPoint = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(startPointsBitmap)).zIndex(0.f).anchor(0.5f, 1f);
        MarkerOptions endPoint = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(targetPointsBitmap)).zIndex(0.f).anchor(0.5f, 1f);
        List<MogoLatLng> coordList;
        // 只为第一条有效路线添加起终点标记
        for (CalculatePathItem calculatePathItem : mCalculatePathItems) {
            coordList = calculatePathItem.getCoordList();
            if (coordList == null || coordList.isEmpty()) continue;

            MogoLatLng driveStartPoint = calculatePathItem.getDriveStartPoint();
            MogoLatLng driveEndPoint = calculatePathItem.getDriveEndPoint();
            if (driveStartPoint == null || driveEndPoint == null) continue;

            // Each MarkerOptions object is repositioned before every addMarker call, so one
            // options object serves both ends.
            mMarkers.add(mAMap.addMarker(moStartAndEnd.position(new LatLng(driveStartPoint.lat, driveStartPoint.lon))));
            mMarkers.add(mAMap.addMarker(moStartAndEnd.position(new LatLng(driveEndPoint.lat, driveEndPoint.lon))));
            mMarkers.add(mAMap.addMarker(startPoint.position(new LatLng(driveStartPoint.lat, driveStartPoint.lon))));
            mMarkers.add(mAMap.addMarker(endPoint.position(new LatLng(driveEndPoint.lat, driveEndPoint.lon))));
            return;
        }
    }

    /**
     * 清除覆盖物
     */
    public void clearCalculatedOverlay() {

        // For every item, the overlay wrapper is destroyed and the item is released before the
        // list is emptied.
        if (mCalculatePathItems != null && !mCalculatePathItems.isEmpty()) {
            for (CalculatePathItem calculatePathItem : mCalculatePathItems) {
                if (calculatePathItem == null) continue;

                RouteOverLayWrapper overlayWrapper = calculatePathItem.getOverlayWrapper(false);
                if (overlayWrapper != null) {
                    overlayWrapper.destroy();
                }
                calculatePathItem.release();
            }

            mCalculatePathItems.clear();
        }

        if (mPaths != null) {
            mPaths.clear();
        }

        if (!mMarkers.isEmpty()) {
            for (Marker marker : mMarkers) {
                if (marker == null) continue;

                // Each marker is removed from the map and destroyed; failures are ignored so the
                // remaining markers are still cleaned up.
                try {
                    marker.remove();
                    marker.destroy();
                } catch (Exception ignored) {

                }
            }
            mMarkers.clear();
        }

        // Markers registered with MogoMarkersHandler under this class's tag are removed as well.
        MogoMarkersHandler.getInstance().remove(TAG);
    }

    /**
     * First notifies the registered interaction with the tag of the matching summary in mPaths,
     * then updates the selection and opacity from the polyline id.
     */
    public boolean handleClickedPolyline(Polyline polyline, boolean isSelected) {
        if (polyline == null) return false;

        if (mPaths != null && !mPaths.isEmpty()) {
            for (MogoCalculatePath mogoPath : mPaths) {
                // A match needs tag ids, which only getCalculateStrategies fills in, so clicks
                // made before that call reach no listener.
                if (TextUtils.equals(mogoPath.getTagId(), polyline.getId()) && weakReference != null && weakReference.get() != null) {
                    weakReference.get().onItemClicked(mogoPath.getTagId());
                    break;
                }
            }
        }

        // The result only says whether the polyline belongs to one of the current items.
        return handleClickedPolyline(polyline.getId());
    }

    /**
     * 处理选中的线路覆盖物
     *
     * @param id polyline id
     */
    private boolean handleClickedPolyline(String id) {
        if (id == null) return false;

        Logger.i(TAG, "polyline id = " + id);

        // A failed lookup leaves mSelectedCalculatePathItem null while mSelectedPathId keeps its
        // previous value, so later arrow and passed-location updates do nothing.
        mSelectedCalculatePathItem = findCalculatePathItem(id);
        if (mSelectedCalculatePathItem == null) return false;

        mSelectedPathId = mSelectedCalculatePathItem.getId();

        if (mCalculatePathItems != null) {
            for (CalculatePathItem ci : mCalculatePathItems) {
                RouteOverLayWrapper overlayWrapper = ci.getOverlayWrapper(false);
                if (overlayWrapper == null) continue;

                // Compared by identity, so exactly the matched item is drawn opaque and all others
                // faded.
                overlayWrapper.setTransparency(ci == mSelectedCalculatePathItem ?
                        AMAP_ROUTE_OVERLAY_TRANSPARENCY_SELECTED : AMAP_ROUTE_OVERLAY_TRANSPARENCY_UNSELECTED);
            }
        }

        return true;
    }

    /**
     * Matches an item by the id of its traffic-colourful polyline; the loop does not stop early,
     * so with duplicate ids the last match wins, and the result is null when none matches.
     */
    private CalculatePathItem findCalculatePathItem(String id) {
        CalculatePathItem matchedItem = null;

        if (mCalculatePathItems != null && !mCalculatePathItems.isEmpty()) {
            for (CalculatePathItem calculatePathItem : mCalculatePathItems) {
                if (calculatePathItem == null) continue;

                RouteOverLayWrapper overlayWrapper = calculatePathItem.getOverlayWrapper(false);
                if (overlayWrapper == null ||
                        overlayWrapper.getTrafficColorfulPolyline() == null ||
                        !TextUtils.equals(overlayWrapper.getTrafficColorfulPolyline().getId(), id)) {
                    continue;
                }

                matchedItem = calculatePathItem;
            }
        }
        return matchedItem;
    }

    public int getSelectedPathId() {
        return mSelectedPathId;
    }

    /**
     * 导航过程中，可以更新路线上的导航箭头
     *
     * @param info 导航信息
     */
    public void handleNaviInfoUpdate(NaviInfo info) {
        // Nothing is drawn until a path is selected, or when the selected item has no overlay
        // wrapper.
        if (mSelectedCalculatePathItem != null) {
            RouteOverLayWrapper overlayWrapper = mSelectedCalculatePathItem.getOverlayWrapper(false);
            if (overlayWrapper != null) {
                overlayWrapper.drawArrow(info);
            }
        }
    }

    /**
     * 更新行驶过的导航路线
     */
    public void handlePassedLocation(AMapNaviLocation passedLocation) {
        if (mSelectedCalculatePathItem != null) {
            RouteOverLayWrapper overlayWrapper = mSelectedCalculatePathItem.getOverlayWrapper(false);
            if (overlayWrapper != null) {
                overlayWrapper.updatePolyline(passedLocation);
            }
        }
    }

    public List<MogoCalculatePath> getCalculateStrategies() {
        // Rebuilds the summaries from scratch on each call from the current items.
        mPaths.clear();
        if (mCalculatePathItems != null && !mCalculatePathItems.isEmpty()) {
            MogoCalculatePath mogoPath;
            for (CalculatePathItem calculatePathItem : mCalculatePathItems) {
                mogoPath = new MogoCalculatePath();
                mogoPath.setFormattedDistance(calculatePathItem.getFormattedDistance());
                mogoPath.setPathId(calculatePathItem.getId());
                mogoPath.setStrategyName(calculatePathItem.getStrategyName());
                mogoPath.setFormattedTime(calculatePathItem.getFormattedTime());
                mogoPath.setTime(calculatePathItem.getTime());
                mogoPath.setDistance(calculatePathItem.getDistance());

                List<NaviLatLng> coordList = calculatePathItem.getPath().getCoordList();
                List<MogoLatLng> mogoLatLngList = new ArrayList<>();
                for (NaviLatLng naviLatLng : coordList) {
                    mogoLatLngList.add(new MogoLatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude()));
                }
                mogoPath.setCoordList(mogoLatLngList);
                mogoPath.setTrafficLights(calculatePathItem.getTrafficNumber());
                // Each summary is added before its tag check, so a path with no polyline stays in
                // the list without a tag id.
                mPaths.add(mogoPath);

                RouteOverLayWrapper overlayWrapper = calculatePathItem.getOverlayWrapper(true);
                if (overlayWrapper == null || overlayWrapper.getTrafficColorfulPolyline() == null) continue;
                // The tag id is the polyline id, which lets a clicked polyline be traced back to
                // its summary in handleClickedPolyline.
                mogoPath.setTagId(overlayWrapper.getTrafficColorfulPolyline().getId());
            }
        }

        return mPaths;
    }

    public List<MogoLatLng> getCalculatedPathPos() {
        if (mSelectedCalculatePathItem != null) {
            // Returns the selected route's coordinates, or null before any selection.
            return mSelectedCalculatePathItem.getCoordList();
        }

        return null;
    }

    @Override
    public void onItemClicked(String polylineId) {
        // Order matters: the selection is updated first, so NaviClient receives the new id, and
        // then the camera is fitted to all paths using mBoundRect. When the id matches no item,
        // NaviClient receives the previous id.
        handleClickedPolyline(polylineId);
        NaviClient.getInstance(mContext).selectAMapRouteId(getSelectedPathId());
        showBounds(mBoundRect);
    }

    public void setLineClickInteraction(OnCalculatePathItemClickInteraction interaction) {
        // Only one listener is kept; a new call replaces the previous one.
        this.weakReference = new WeakReference<>(interaction);
    }

    public void setCalculatePathDisplayBounds(Rect rect) {
        // A null rect is ignored; the new padding applies to later showCalculatedPaths,
        // showBoundsWithSettingBounds and onItemClicked calls.
        if (rect != null) {
            mBoundRect = rect;
        }
    }

    public void displayOverview(Rect rect) {
        // Fits all calculated paths using the given padding, with no padding when rect is null.
        showBounds(rect);
    }

    /**
     * Returns this helper, so item clicks go through onItemClicked.
     */
    public OnCalculatePathItemClickInteraction getItemClickInteraction() {
        return this;
    }
}
