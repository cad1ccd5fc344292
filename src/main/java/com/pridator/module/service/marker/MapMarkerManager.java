/*
 * Turns server marker data into map markers and handles taps on them, through one shared instance.
 * Road-condition results arrive through onMsgReceived or onSyncMarkerResponse and are drawn on a
 * pool thread by drawMapMarker. purgeMarkerData reconciles them with existing markers so unchanged
 * entries keep their marker, and the results are also pushed to the data manager and analytics.
 * Online-car and record data come from two request models, and each handled response schedules
 * mAutoRefreshRunnable, which repeats both requests from mCarLatLng. Taps go through
 * switchMarkerOpenStatus, which closes the previously opened marker before opening another; init
 * must run first, since it sets the context and both models.
 */
package com.pridator.module.service.marker;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;

import com.pridator.commons.AbsMogoApplication;
import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.commons.debug.DebugConfig;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.common.entity.MarkerCarPois;
import com.pridator.module.common.entity.MarkerCardResult;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerNoveltyInfo;
import com.pridator.module.common.entity.MarkerOnlineCar;
import com.pridator.module.common.entity.MarkerResponse;
import com.pridator.module.common.entity.MarkerShareMusic;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.common.utils.CarSeries;
import com.pridator.module.service.MarkerServiceHandler;
import com.pridator.module.service.R;
import com.pridator.module.service.ServiceConst;
import com.pridator.module.service.Utils;
import com.pridator.module.service.network.RefreshCallback;
import com.pridator.module.service.network.RefreshModel;
import com.pridator.module.service.network.TimeMachineInfoModel;
import com.pridator.module.service.network.bean.TimeMachineList;
import com.pridator.module.service.onlinecar.UserDialog;
import com.pridator.module.service.utils.ViewUtils;
import com.pridator.service.bean.TimeMachineBean;
import com.pridator.service.chat.DriverInfo;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.service.map.marker.IMogoMarkerClickListener;
import com.pridator.service.map.marker.MogoMarkerOptions;
import com.pridator.service.map.marker.anim.OnMarkerAnimationListener;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.module.IMogoBizActionDoneListener;
import com.pridator.utils.ResourcesHelper;
import com.pridator.utils.ThreadPoolService;
import com.pridator.utils.UiThreadHandler;
import com.pridator.utils.WorkThreadHandler;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the tap listener for every marker drawn by drawMapMarkerImpl, receives MarkerResponse
 * messages (see target()), and is registered as the biz-action listener in init.
 */
public class MapMarkerManager implements IMogoMarkerClickListener
        , IMogoOnMessageListener<MarkerResponse>, IMogoBizActionDoneListener {

    private static final String TAG = "MapMarkerManager";

    /**
     * Application context; non-null once init has run, which also makes later init calls return
     * early.
     */
    private Context mContext;
    /**
     * 单例
     */
    private static MapMarkerManager mMarkerManager;
    /**
     * Padding rectangle used to fit online cars on screen; built lazily from dimension resources
     * on the first handled online-car response, then reused.
     */
    private Rect mMarkerDisplayBounds;
    /**
     * Kept after closeMarker, so a repeated tap on the same marker counts as unchanged and
     * onMarkerClicked only reshows its dialog.
     */
    private IMogoMarker mLastCheckMarker;//最后点击的marker
    /**
     * Runs online-car queries; created in init.
     */
    private RefreshModel mRefreshModel;
    /**
     * Runs nearby record queries; created in init.
     */
    private TimeMachineInfoModel mRecordModel;
    /**
     * Last position from syncLocation, or the first position passed to getOnlineCarDataImpl if
     * none was synced; the auto-refresh runnable requests around it.
     */
    private MogoLatLng mCarLatLng;

    private MapMarkerManager() {
    }

    /**
     * Lazily creates the single instance while holding the class lock; every call takes the lock.
     */
    public static MapMarkerManager getInstance() {
        synchronized (MapMarkerManager.class) {
            synchronized (MapMarkerManager.class) {
                if (mMarkerManager == null) {
                    mMarkerManager = new MapMarkerManager();
                }
            }
        }
        return mMarkerManager;
    }

    /**
     * init
     */
    public void init(Context context) {
        // Only the first call initializes; later calls, even with another context, keep the first
        // application context and models.
        if (mContext != null) {
            return;
        }
        Logger.d(TAG, "初始化");
        // Storing the application context keeps the singleton from holding the caller's context.
        mContext = context.getApplicationContext();
        mRefreshModel = new RefreshModel(mContext);
        mRecordModel = new TimeMachineInfoModel(mContext);
        // Lets onBizActionDone open a marker by its entity or by index.
        MarkerServiceHandler.getActionManager().registerBizActionDoneListener(this);
    }

    /**
     * Always returns false. A tap on a new marker opens it and reports a click event; a repeated
     * tap on the open marker only refreshes its dialog, and each update method returns early
     * unless the owner is the online-car or record type.
     */
    @Override
    public boolean onMarkerClicked(IMogoMarker marker) {
        Logger.d(TAG, "onMarkerClicked 点击了大而全中的Marker：" + marker);
        try {
            boolean isChanged = switchMarkerOpenStatus(marker);
            if (!isChanged) {
                updateCarUserInfoWindow(marker);
                updateRecordDataDialog(marker);
                return false;
            }
            // 点击事件上报
            Map<String, Object> map = new HashMap<>();
            // Markers whose object is not a MarkerShowEntity still report the event with an empty
            // map, while an entity-backed marker with an empty sn sends no event at all.
            if (marker.getObject() instanceof MarkerShowEntity) {
                String carSN = getCarSnFromMarker(marker);
                if (TextUtils.isEmpty(carSN)) {
                    return false;
                } else {
                    map.put("sn", carSN);
                    // Road-condition entries add their info id and poi type; online cars use the
                    // fixed type value 10000.
                    if (((MarkerShowEntity) marker.getObject()).getBindObj() instanceof MarkerExploreWay) {
                        MarkerExploreWay exploreWay = (MarkerExploreWay) ((MarkerShowEntity) marker.getObject()).getBindObj();
                        map.put("dbid", exploreWay.getInfoId());
                        map.put("type", exploreWay.getPoiType());
                    } else if (((MarkerShowEntity) marker.getObject()).getBindObj() instanceof MarkerOnlineCar) {
                        map.put("type", "10000");
                    }
                }
            }
            MarkerServiceHandler.getMogoAnalytics().track("v2x_road_click", map);
        } catch (Exception t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * 切换marker的打开或者关闭状态
     *
     * @param marker
     * @return true标识状态被修改，否则没有改变
     */
    private boolean switchMarkerOpenStatus(IMogoMarker marker) {
        // Example: open A, then tap B, and A is closed, B opened and true returned; tap B again
        // and nothing changes, so false is returned.
        if (mLastCheckMarker != null) {
            if (marker.equals(mLastCheckMarker)) {
                Logger.d(TAG, "onMarkerClicked 与上一次点击的Marker一样，不做处理：" + marker);
                return false;
            } else {
                // Closing first means the previous marker gets its unchecked icon back before the
                // new one is shown as checked.
                closeMarker(mLastCheckMarker);
            }
        }
        openMarker(marker);
        return true;
    }

    /**
     * Records the marker as last opened and swaps in its checked icon according to owner.
     * Online-car owners get the selected bitmap plus the user dialog, record owners get the record
     * dialog, and other owners are rebuilt through the adapter. The interaction flag and the
     * recentering run for every owner.
     */
    private void openMarker(IMogoMarker marker) {
        if (marker == null) return;
        mLastCheckMarker = marker;
        if (TextUtils.equals(marker.getOwner(), "CARD_TYPE_USER_DATA")) {
            // 在线车
            updateCarUserInfoWindow(marker);
        } else if (TextUtils.equals(marker.getOwner(), "CARD_TYPE_RECORD_DATA")) {
            // 录距
            updateRecordDataDialog(marker);
        } else {
            Object object = marker.getObject();
            if (object != null) {
                // Other owners must carry a MarkerShowEntity; checked is set before the view is
                // built, so the view is created from the checked entity.
                MarkerShowEntity markerShowEntity = (MarkerShowEntity) object;
                markerShowEntity.setChecked(true);
                IMarkerView new_markerView = MapMarkerAdapter.getMarkerView(
                        mContext,
                        markerShowEntity,
                        marker.getMogoMarkerOptions()
                );
                if (new_markerView instanceof OnlineCarMarkerViewNew) { //在线车
                    try {
                        // Vehicle type picks the bitmap; if the bind object or its car info cannot
                        // supply it, type 0 is used.
                        marker.setIcon(new_markerView.getBitmap(((MarkerOnlineCar) markerShowEntity.getBindObj()).getCarInfo().getVehicleType()));
                    } catch (Exception e) {
                        marker.setIcon(new_markerView.getBitmap(0));
                    }
                } else if (new_markerView instanceof RecordMarkerView) { // 录距
                    marker.setIcon(new_markerView.getBitmap(((TimeMachineBean) markerShowEntity.getBindObj()).getSourceType()));
                } else {
                    // Any other view is rendered to a bitmap from its Android view.
                    marker.setIcon(ViewUtils.fromView(new_markerView.getView()));
                }
                // Raised above other markers so the opened one is not covered.
                marker.setToTop();
            }
        }
        MarkerServiceHandler.getMogoStatusManager().setUserInteractionStatus("MapMarkerManager",true,false);
        // The second argument is true only on the F80X car series.
        MarkerServiceHandler.getMapUIController().moveToCenter(marker.getPosition(), CarSeries.getSeries() == CarSeries.CAR_SERIES_F80X);
    }

    /**
     * 更新在线车的 marker 弹出的 UserDialog 的用户信息
     */
    private void updateCarUserInfoWindow(IMogoMarker marker) {
        // Skips destroyed markers and any owner other than online car; every failure is logged and
        // no dialog shows.
        if (marker == null || marker.isDestroyed()) return;
        try {
            String owner = marker.getOwner();
            if (!TextUtils.equals(owner, "CARD_TYPE_USER_DATA"))
                return;
            // The selected icon is set before the dialog opens.
            marker.setIcon(new OnlineCarMarkerViewNew(mContext, (MarkerShowEntity) marker.getObject(),
                    marker.getMogoMarkerOptions()).getSelectedBitmap(getCarVehicleType(marker)));
            MarkerOnlineCar marker_car = (MarkerOnlineCar) ((MarkerShowEntity) marker.getObject()).getBindObj();
            // Copies user, car and location fields into a DriverInfo for the dialog; missing user
            // info, car info or location throws and ends in the catch below.
            DriverInfo driverInfo = new DriverInfo();
            driverInfo.setAge(marker_car.getUserInfo().getAgeNumber());
            driverInfo.setCarTypeName(marker_car.getCarInfo().getCarTypeName());
            driverInfo.setGender(marker_car.getUserInfo().getGender());
            driverInfo.setLat(marker_car.getLocation().getLat());
            driverInfo.setLon(marker_car.getLocation().getLon());
            driverInfo.setLocationInfo(marker_car.getLocation().getAddress());
            driverInfo.setSn(marker_car.getUserInfo().getSn());
            driverInfo.setUserHead(marker_car.getUserInfo().getUserHead());
            driverInfo.setUserName(marker_car.getUserInfo().getUserName());
            driverInfo.setCarBrandName(OnlineCarMarkerViewNew.getCarBrandNameBySn(marker_car.getUserInfo().getSnPrefix(), marker_car.getUserInfo().getSn()));
            // Built with the holder's context, not the stored application context.
            UserDialog use_dialog = new UserDialog(ContextHolderUtil.getContext(), driverInfo);
            use_dialog.show();
            // On dismiss, the last opened marker is closed only if it is still an online car, so a
            // marker of another kind opened meanwhile stays open. mLastCheckMarker stays set, so
            // tapping the same car again just reshows the dialog.
            use_dialog.setOnDismissListener(dialog -> {
                try {
                    if (mLastCheckMarker == null) return;
                    if (TextUtils.equals(mLastCheckMarker.getOwner(), "CARD_TYPE_USER_DATA")) {
                        closeMarker(mLastCheckMarker);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, e, "openMarker");
        }
    }

    /**
     * Restores the unselected icon. Online cars get a fresh OnlineCarMarkerViewNew bitmap
     * directly; other markers are unchecked and rebuilt through the adapter the same way
     * openMarker builds them. Does not clear mLastCheckMarker.
     */
    private void closeMarker(IMogoMarker marker) {
        if (marker == null) return;
        String owner = marker.getOwner();
        if (TextUtils.equals(owner, "CARD_TYPE_USER_DATA")) {
            try {
                marker.setIcon(new OnlineCarMarkerViewNew(mContext, (MarkerShowEntity) marker.getObject(),
                        marker.getMogoMarkerOptions()).getBitmap(getCarVehicleType(marker)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Object object = marker.getObject();
            if (object != null) {
                MarkerShowEntity markerShowEntity = (MarkerShowEntity) object;
                markerShowEntity.setChecked(false);
                IMarkerView markerView = MapMarkerAdapter.getMarkerView(
                        mContext,
                        markerShowEntity,
                        marker.getMogoMarkerOptions()
                );
                if (markerView instanceof OnlineCarMarkerViewNew) {
                    // 在线车
                    try {
                        marker.setIcon(markerView.getBitmap(((MarkerOnlineCar) markerShowEntity.getBindObj()).getCarInfo().getVehicleType()));
                    } catch (Exception e) {
                        marker.setIcon(markerView.getBitmap(0));
                    }
                } else if (markerView instanceof RecordMarkerView) {
                    // 录距
                    marker.setIcon(markerView.getBitmap(((TimeMachineBean) markerShowEntity.getBindObj()).getSourceType()));
                } else {
                    marker.setIcon(ViewUtils.fromView(markerView.getView()));
                }
            }
        }
    }

    /**
     * Returns 0 for any marker whose object chain is not an online car with car info, including
     * null objects.
     */
    private int getCarVehicleType(IMogoMarker marker) {
        try {
            return ((MarkerOnlineCar) ((MarkerShowEntity) marker.getObject()).getBindObj()).getCarInfo().getVehicleType();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 绘制网络请求返回的数据
     *
     * @param response
     */
    public synchronized void drawMapMarker(MarkerResponse response) {
        // Empty responses are dropped. While the search UI shows, only results with sign type
        // service_navi_path_event are drawn.
        if (response == null || response.getResult() == null) {
            return;
        }
        if (MarkerServiceHandler.getMogoStatusManager().isSearchUIShow() &&
                !"service_navi_path_event".equals(response.getResult().getSignType())) {
            return;
        }
        Logger.d(TAG, "draw marker");
        // Saved as the latest result because dispatchDataToBiz reads the field when the posted
        // task runs; a newer response arriving first means the newer result is dispatched.
        mLastDataResult = response.getResult();
        UiThreadHandler.post(this::dispatchDataToBiz);
        // Drawing runs on the calling thread, which is a pool thread when called through
        // runOnTargetThread, while the dispatch runs later on the UI thread.
        drawMarkerByCurrentType(mLastDataResult);
        // Counts are reported only while the main page is resumed.
        if (MarkerServiceHandler.getMogoStatusManager().isMainPageOnResume()) {
            trackData(mLastDataResult);
        }
    }

    /**
     * Repeats the search-UI check against the result itself, so the rule also holds when called
     * with a result directly.
     */
    private synchronized void drawMarkerByCurrentType(MarkerCardResult result) {
        if (result == null) {
            return;
        }
        if (MarkerServiceHandler.getMogoStatusManager().isSearchUIShow() &&
                !"service_navi_path_event".equals(result.getSignType())) {
            return;
        }
        drawAllMarker(result);
    }

    /**
     * Only road-condition entries are drawn here, with no cap on their count.
     */
    private void drawAllMarker(MarkerCardResult result) {
        drawRoadConditionMarker(result.getExploreWay(), Integer.MAX_VALUE);
    }

    /**
     * Draws up to max_num cars, reusing live markers matched by sn and creating the rest at low
     * z-index, then starts each car's smooth move. A null or empty list removes every online-car
     * marker. With isNeedFit and a rect, the map fits the given position plus the first six cars.
     */
    private void drawOnlineCarMarkers(
            List<MarkerOnlineCar> onlineCars,
            int max_num,
            boolean isNeedClear,
            boolean isNeedFit,
            Rect rect,
            MogoLatLng mogoLatLng
    ) {
        if (onlineCars == null || onlineCars.isEmpty()) {
            MarkerServiceHandler.getMarkerManager().removeMarkers("CARD_TYPE_USER_DATA");
            return;
        }
        if (isNeedClear) {
            MarkerServiceHandler.getMarkerManager().removeMarkers("CARD_TYPE_USER_DATA");
        }
        int size = getAppropriateSize(max_num, onlineCars);
        // Destroys markers whose key is missing from the new list and returns the survivors keyed
        // for reuse.
        Map<String, IMogoMarker> existCarMap = purgeMarkerData(onlineCars, "CARD_TYPE_USER_DATA");
        List<MogoLatLng> points = new ArrayList<>();
        for (int i = 0; i < size; ++i) {
            final MarkerOnlineCar onlineCar = onlineCars.get(i);
            MarkerLocation location = onlineCar.getLocation();
            final MarkerShowEntity entity = new MarkerShowEntity();
            entity.setBindObj(onlineCar);
            entity.setMarkerLocation(location);
            entity.setMarkerType(onlineCar.getType());
            if (onlineCar.getUserInfo() != null) {
                entity.setTextContent(onlineCar.getUserInfo().getUserName());
                entity.setIconUrl(onlineCar.getUserInfo().getUserHead());
            }
            // Only indexes 0 to 5 feed the fit bounds; with ten cars, cars 6 to 9 may fall outside
            // the fitted view.
            if (i <= 5) {
                points.add(new MogoLatLng(location.getLat(), location.getLon()));
            }
            // 校验是否已经存在
            IMogoMarker cacheMarker = existCarMap.get(getPrimaryKeyFromEntity(onlineCar));
            IMogoMarker marker;
            // A destroyed cached marker is redrawn from the new entity; a live one keeps its old
            // entity and only its position is animated by startSmooth.
            if (cacheMarker == null || cacheMarker.isDestroyed()) {
                marker = drawMapMarker(entity, ServiceConst.MARKER_Z_INDEX_LOW);
            } else {
                marker = cacheMarker;
            }
            if (marker != null) {
                // Made visible again in case it had been hidden.
                marker.setVisible(true);
            }
            startSmooth(marker, onlineCar, location);
        }
        if (isNeedFit && rect != null) {
            MarkerServiceHandler.getMapUIController().showBounds(TAG, mogoLatLng, points, rect, false);
        }
    }

    /**
     * Draws road events at high z-index. Entries whose getCanLive is true are skipped, and entries
     * that already have a live marker are left as they are. A null or empty list removes every
     * road-condition marker.
     */
    private void drawRoadConditionMarker(List<MarkerExploreWay> exploreWayList, int max_num) {
        if (exploreWayList == null || exploreWayList.isEmpty()) {
            MarkerServiceHandler.getMarkerManager().removeMarkers("CARD_TYPE_ROAD_CONDITION");
            return;
        }
        int size = getAppropriateSize(max_num, exploreWayList);
        Map<String, IMogoMarker> existCarMap = purgeMarkerData(exploreWayList, "CARD_TYPE_ROAD_CONDITION");
        Logger.i(TAG, "existCarMap: size = %d", existCarMap.size());
        for (int i = 0; i < size; ++i) {
            MarkerExploreWay onePacketExploreWay = exploreWayList.get(i);
            // Skipped entries still count toward size, and purgeMarkerData keeps their existing
            // markers, since it matches every entry in the list.
            if (onePacketExploreWay.getCanLive()) continue;
            MarkerLocation location = onePacketExploreWay.getLocation();
            final MarkerShowEntity entity = new MarkerShowEntity();
            entity.setBindObj(onePacketExploreWay);
            entity.setMarkerLocation(location);
            entity.setMarkerType("CARD_TYPE_ROAD_CONDITION");
            entity.setTextContent(onePacketExploreWay.getAddr());
            // 校验是否已经存在
            String sn = getPrimaryKeyFromEntity(onePacketExploreWay);
            IMogoMarker cacheMarker = existCarMap.get(sn);
            if (cacheMarker == null || cacheMarker.isDestroyed()) {
                Logger.d(TAG, "draw road condition, sn = %s", sn);
                try {
                    if (DebugConfig.isRoadEventAnimated()) {
                        // With animation on, each new marker is delayed by 100 ms per list index,
                        // so index 3 appears after 300 ms; the index counts all entries, including
                        // skipped and existing ones.
                        post2AddAndStartAnimation(entity, i * 100L);
                    } else {
                        drawMapMarker(entity, ServiceConst.MARKER_Z_INDEX_HIGH);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Adds the marker on the work thread after the delay, then pops it in: scale from 0 to 1.2 and
     * alpha from 0 to 1 over 300 ms, followed by a 100 ms shrink back to 1.0 if the marker still
     * exists.
     */
    private void post2AddAndStartAnimation(MarkerShowEntity entity, long delay) {
        if (entity == null) return;
        WorkThreadHandler.getInstance().postDelayed(
                () -> {
                    if (entity == null) return;
                    IMogoMarker marker_animation = drawMapMarker(entity, ServiceConst.MARKER_Z_INDEX_HIGH);
                    if (marker_animation == null) return;
                    marker_animation.startScaleAnimationWithAlpha(
                            0.f,
                            1.2f,
                            0.f,
                            1.2f,
                            0.f,
                            1.f,
                            300,
                            new LinearInterpolator(),
                            new OnMarkerAnimationListener() {
                                @Override
                                public void onAnimStart() {
                                    Logger.d(TAG, " onAnimStart ---1----> ");
                                }

                                @Override
                                public void onAnimEnd() {
                                    if (marker_animation == null || marker_animation.isDestroyed()) return;
                                    marker_animation.startScaleAnimation(
                                            1.2f,
                                            1.f,
                                            1.2f,
                                            1.f,
                                            100,
                                            new LinearInterpolator(),
                                            null);
                                }
                            }
                    );
                },
                delay
        );
    }

    /**
     * Reconciles the existing markers of one type with new data by primary key. Markers whose key
     * no new entry has are removed from the list and destroyed; the rest are returned keyed for
     * reuse. If either side is null or empty, nothing is destroyed and an empty map comes back, so
     * callers draw every entry anew.
     */
    private Map<String, IMogoMarker> purgeMarkerData(final List newDataList, String markerType) {
        long t_start = System.currentTimeMillis();
        Map<String, IMogoMarker> existCarMapForUpdate = new HashMap<>();

        List<IMogoMarker> markerList = MarkerServiceHandler.getMarkerManager().getMarkers(markerType);
        if (markerList != null && !markerList.isEmpty() && newDataList != null && !newDataList.isEmpty()) {
            Map<String, IMogoMarker> remarkMap = new HashMap();
            // Destroyed or entity-less markers key as null. Markers sharing a key collapse to the
            // last one, and the earlier ones are neither returned nor destroyed here.
            for (IMogoMarker marker : markerList) {
                remarkMap.put(getPrimaryKeyFromMarker(marker), marker);
            }
            for (Object entity : newDataList) {
                String mapKey = getPrimaryKeyFromEntity(entity);
                if (remarkMap.containsKey(mapKey)) {
                    existCarMapForUpdate.put(mapKey, remarkMap.get(mapKey));
                }
            }

            Set<String> dataSet = remarkMap.keySet();
            for (String sn : dataSet) {
                if (!existCarMapForUpdate.containsKey(sn)) {
                    IMogoMarker marker = remarkMap.get(sn);
                    markerList.remove(marker);
                    marker.destroy();
                }
            }
            remarkMap.clear();
            Logger.i("timer", "purge data cost " + (System.currentTimeMillis() - t_start) + "ms");
        }
        return existCarMapForUpdate;
    }

    /**
     * Road events use their info id; an empty id, or any other type, falls back to the sn. An
     * unsupported type gives the empty string, so all such entries share one key.
     */
    private String getPrimaryKeyFromEntity(Object entity) {
        if (entity instanceof MarkerExploreWay) {
            String id = ((MarkerExploreWay) entity).getInfoId();
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        }
        return getCarSnFromEntity(entity);
    }

    /**
     * Null for destroyed markers or markers without a MarkerShowEntity; otherwise the bind
     * object's key.
     */
    private String getPrimaryKeyFromMarker(IMogoMarker marker) {
        if (marker == null || marker.getObject() == null || marker.isDestroyed()) {
            return null;
        }
        if (!(marker.getObject() instanceof MarkerShowEntity)) {
            return null;
        }
        return getPrimaryKeyFromEntity(((MarkerShowEntity) marker.getObject()).getBindObj());
    }

    /**
     * Reads the sn from whichever supported type the object is; a null user info or any other
     * exception leaves the empty string.
     */
    private String getCarSnFromEntity(Object object) {
        String sn = "";
        try {
            if (object instanceof MarkerOnlineCar) {
                sn = ((MarkerOnlineCar) object).getUserInfo().getSn();
            } else if (object instanceof MarkerShareMusic) {
                sn = ((MarkerShareMusic) object).getUserInfo().getSn();
            } else if (object instanceof MarkerNoveltyInfo) {
                sn = ((MarkerNoveltyInfo) object).getSn();
            } else if (object instanceof MarkerExploreWay) {
                sn = ((MarkerExploreWay) object).getUserInfo().getSn();
            }
        } catch (Exception e) {
        }
        return sn;
    }

    /**
     * Null for missing, destroyed or entity-less markers; otherwise the bind object's sn, which
     * may be empty.
     */
    private String getCarSnFromMarker(IMogoMarker marker) {
        if (marker == null || marker.getObject() == null || marker.isDestroyed()) {
            return null;
        }
        if (!(marker.getObject() instanceof MarkerShowEntity)) {
            return null;
        }
        return getCarSnFromEntity(((MarkerShowEntity) marker.getObject()).getBindObj());
    }

    /**
     * Caps a count at the list size: max 20 with 7 entries gives 7, and a null list gives 0.
     */
    private int getAppropriateSize(int max, List list) {
        if (list == null) {
            return 0;
        }
        return Math.min(max, list.size());
    }


    /**
     * 数据统计上报
     *
     * @param result MarkerCardResult
     */
    private void trackData(MarkerCardResult result) {
        if (result == null) {
            return;
        }
        List<MarkerExploreWay> exploreWays = result.getExploreWay();
        JSONArray dataV2x = new JSONArray();
        int dataLength = exploreWays == null ? 0 : exploreWays.size();
        Map<String, Integer> mapV2x = new HashMap<>();
        // Counts road events per poi type; types A, A, B give A as 2 and B as 1, sent as a JSON
        // array of type and num objects.
        for (int i = 0; i < dataLength; i++) {
            MarkerExploreWay way = exploreWays.get(i);
            String type = way.getPoiType();
            if (!mapV2x.containsKey(type)) {
                mapV2x.put(type, 0);
            }
            mapV2x.put(type, mapV2x.get(type) + 1);
        }
        if (!mapV2x.isEmpty()) {
            Set<Map.Entry<String, Integer>> entrySet = mapV2x.entrySet();
            for (Map.Entry<String, Integer> entry : entrySet) {
                // A null poi type is counted but left out of the report.
                if (entry != null && entry.getKey() != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("type", entry.getKey());
                        jsonObject.put("num", entry.getValue());
                        dataV2x.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            // Nothing is sent when no entry had a non-null type.
            if (dataV2x.length() == 0) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("data", dataV2x.toString());
            MarkerServiceHandler.getMogoAnalytics().track("v2x_data_get", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last road-condition result accepted by drawMapMarker, written under its lock and read on the
     * UI thread by dispatchDataToBiz.
     */
    private MarkerCardResult mLastDataResult;

    /**
     * Pushes the latest road events to the data manager, sending an empty list instead of null.
     */
    private void dispatchDataToBiz() {
        if (mLastDataResult == null) {
            return;
        }
        List<MarkerExploreWay> exploreWayList = mLastDataResult.getExploreWay();
        dispatchDataToBis("CARD_TYPE_ROAD_CONDITION", exploreWayList == null ? new ArrayList<>() : exploreWayList);
    }

    /**
     * Empty biz names are ignored; sync failures are only printed.
     */
    private void dispatchDataToBis(String biz, Object data) {
        if (TextUtils.isEmpty(biz)) {
            return;
        }
        try {
            Logger.d(TAG, "dispatch data to %s", biz);
            MarkerServiceHandler.getDataManager().syncData(biz, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 填充 poiType 类型和数量
     *
     * @param poi_store   存储数据的 jsonArray
     * @param types       type 类型
     * @param total_count 总数
     * @return JSONObject
     */
    private static synchronized JSONObject fillPoiTypeTrackBody(JSONArray poi_store, String types, int total_count) {
        JSONObject jsonObject_type = new JSONObject();
        try {
            jsonObject_type.put("poitype", types);
            jsonObject_type.put("num", total_count);
            if (poi_store != null) {
                poi_store.put(jsonObject_type);
            }
            return jsonObject_type;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 填充 poiChildType 类型和数量
     *
     * @param poi_store    存储数据的 jsonArray
     * @param childTypes   typeChild 的类型
     * @param poiChild_num 本次需要设置的数量
     */
    private static synchronized void fillPoiChildTypeTrackBody(JSONArray poi_store, String childTypes, int poiChild_num) {
        // Appends a contenttype and num object to poi_store when one is given; a JSON failure is
        // printed and nothing is appended.
        JSONObject jsonObject_type_children = new JSONObject();
        try {
            jsonObject_type_children.put("contenttype", childTypes);
            jsonObject_type_children.put("num", poiChild_num);
            if (poi_store != null) {
                poi_store.put(jsonObject_type_children);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 添加marker
     *
     * @param entity the marker data entity
     * @return Marker
     */
    public synchronized IMogoMarker drawMapMarker(MarkerShowEntity entity, int z_index) {
        // Any exception while building or adding the marker is logged and becomes a null result,
        // so callers must null-check.
        try {
            return drawMapMarkerImpl(entity, z_index);
        } catch (Exception e) {
            Logger.e(TAG, e, "drawMapMarker");
            return null;
        }
    }

    /**
     * Builds options from the entity (owner as marker type, position, z-index, entity as object),
     * picks the icon from the adapter's view, adds the marker under the entity's type and links
     * view, marker and entity to each other. Returns null when the entity or its location is
     * missing.
     */
    private IMogoMarker drawMapMarkerImpl(MarkerShowEntity entity, int z_index) {
        if (entity == null || entity.getMarkerLocation() == null) {
            return null;
        }
        MogoMarkerOptions mogoMarkerOptions = new MogoMarkerOptions()
                .owner(entity.getMarkerType())
                .zIndex(z_index)
                .object(entity)
                .latitude(entity.getMarkerLocation().getLat())
                .longitude(entity.getMarkerLocation().getLon());
        IMarkerView view = MapMarkerAdapter.getMarkerView(mContext, entity, mogoMarkerOptions);
        if (view instanceof OnlineCarMarkerViewNew) {
            // 在线车
            try {
                mogoMarkerOptions.icon(view.getBitmap(((MarkerOnlineCar) entity.getBindObj()).getCarInfo().getVehicleType()));
            } catch (Exception e) {
                mogoMarkerOptions.icon(view.getBitmap(0));
            }
            // Bitmap icons for online cars and records are centered on the point; view icons keep
            // the default anchor.
            mogoMarkerOptions.anchor(0.5f, 0.5f);
        } else if (view instanceof RecordMarkerView) {
            mogoMarkerOptions.icon(view.getBitmap(((TimeMachineBean) entity.getBindObj()).getSourceType()));
            mogoMarkerOptions.anchor(0.5f, 0.5f);
        } else {
            mogoMarkerOptions.icon(view.getView());
        }
        IMogoMarker marker = MarkerServiceHandler.getMarkerManager().addMarker(entity.getMarkerType(), mogoMarkerOptions);
        // The owner is set on the returned marker as well, so the owner checks used on tap see the
        // marker type.
        marker.setOwner(entity.getMarkerType());
        view.setMarker(marker);
        // Every marker drawn here reports taps to onMarkerClicked.
        marker.setOnMarkerClickListener(this);
        // Lets onBizActionDone reach the marker from its entity.
        entity.setMarker(marker);
        return marker;
    }

    @Override
    public Class<MarkerResponse> target() {
        return MarkerResponse.class;
    }

    @Override
    public void onMsgReceived(MarkerResponse message) {
        // Dropped whenever ignoreDrawRequest holds, even for navigation-path results that
        // onSyncMarkerResponse would let through.
        if (ignoreDrawRequest()) {
            return;
        }
        Logger.d(TAG, "接收到了地图大而全数据");
        runOnTargetThread(() -> drawMapMarker(message));
    }

    /**
     * 同步接收大而全数据并绘制
     */
    public void onSyncMarkerResponse(MarkerResponse message) {
        // Unlike onMsgReceived, results with sign type service_navi_path_event are drawn even when
        // drawing is otherwise ignored; a null message or result passes this check, and
        // drawMapMarker then drops it.
        if (ignoreDrawRequest() && message != null && message.getResult() != null
                && !"service_navi_path_event".equals(message.getResult().getSignType())) {
            return;
        }
        Logger.d(TAG, "接收到了地图大而全数据");
        runOnTargetThread(() -> drawMapMarker(message));
    }

    /**
     * 同步位置信息
     *
     * @param lng
     * @param lat
     */
    public void syncLocation(double lng, double lat) {
        // Stored as latitude then longitude, although the parameters arrive as longitude then
        // latitude.
        this.mCarLatLng = new MogoLatLng(lat, lng);
    }

    /**
     * Passed to marker.startSmooth as its duration and, times 1000, gives the 15000 ms
     * auto-refresh delay.
     */
    private static final int SMOOTH_DURATION = 15;

    /**
     * 获取自动刷新车辆的数据
     *
     * @param radius 最小取 2000
     */
    public void getOnlineCarDataByAutoRefreshStrategy(MogoLatLng latLng, int radius) {
        // Cancels any pending refresh so the next cycle starts from this request.
        UiThreadHandler.removeCallbacks(mAutoRefreshRunnable);
        // Radius is raised to at least 2000, for example 500 becomes 2000.
        if (radius < 2 * 1000) {
            radius = 2 * 1000;
        }
        // Auto refresh asks for at most 20 cars, without forcing the request, push info or fitting
        // the map.
        getOnlineCarDataImpl(latLng, false, false, 20, radius, false);
        getRecordDataImpl(latLng, radius);
    }

    /**
     * Cancels the pending refresh and requests with the caller's limits; no record request is
     * made. When isFit is true, existing car markers are cleared and the map fits the results.
     */
    public void getOnlineCarDataByVoiceControl(MogoLatLng latLng, boolean mustRequest, boolean isPushInfo, int limit, int range) {
        UiThreadHandler.removeCallbacks(mAutoRefreshRunnable);
        getOnlineCarDataImpl(latLng, mustRequest, isPushInfo, limit, range, true);
    }

    /**
     * 停止自动刷新
     */
    public void stopAutoRefresh() {
        UiThreadHandler.removeCallbacks(mAutoRefreshRunnable);
    }

    /**
     * In debug builds the request is skipped unless online-car requests are enabled. If drawing is
     * ignored, car markers are removed instead of requested, and this path schedules no refresh.
     */
    private void getOnlineCarDataImpl(MogoLatLng latLng, boolean mustRequest, boolean isPushInfo, int limit, final int range, final boolean isFit) {
        if (DebugConfig.isDebug()) {
            if (!DebugConfig.isRequestOnlineCarData()) {
                return;
            }
        }
        if (mCarLatLng == null) {
            mCarLatLng = latLng;
        }
        Logger.d(TAG, "内部 - 请求执行");
        if (latLng == null) {
            Logger.d(TAG, "内部 - 定位为空");
            return;
        }
        if (ignoreOnlineCarRequest()) {
            Logger.d(TAG, "内部 - 忽略请求");
            removeCarMarkers();
            return;
        }
        Logger.d(TAG, "内部 - 请求开始");
        mRefreshModel.queryOnLineCarWithRoute(latLng, mustRequest, isPushInfo, range, limit, false, new RefreshCallback() {
            @Override
            public void onSuccess(Object data) {
                // A null result or an open search UI ends here without drawing or rescheduling the
                // refresh.
                MarkerCardResult result = ((MarkerResponse) data).getResult();
                if (result == null) {
                    return;
                }
                List<MarkerOnlineCar> onlineCars = result.getOnlineCar();
                if (MarkerServiceHandler.getMogoStatusManager().isSearchUIShow()) return;
                int num = onlineCars == null ? 0 : onlineCars.size();
                if (mMarkerDisplayBounds == null) {
                    mMarkerDisplayBounds = new Rect(
                            ResourcesHelper.getDimensionPixelSize(AbsMogoApplication.getApp(), R.dimen.module_service_marker_bounds_leftMargin),
                            ResourcesHelper.getDimensionPixelSize(AbsMogoApplication.getApp(), R.dimen.module_service_marker_bounds_topMargin),
                            ResourcesHelper.getDimensionPixelSize(AbsMogoApplication.getApp(), R.dimen.module_service_marker_bounds_rightMargin),
                            ResourcesHelper.getDimensionPixelSize(AbsMogoApplication.getApp(), R.dimen.module_service_marker_bounds_bottomMargin)
                    );
                }
                Logger.d(TAG, "内部 - 请求完毕");
                runOnTargetThread(() -> {
                    Logger.d(TAG, "内部 - 请求完毕开始处理");
                    // Reports the car count under type 10000, even when it is 0.
                    trackData(num);
                    drawOnlineCarMarkers(
                            onlineCars,
                            Integer.MAX_VALUE,
                            isFit,
                            isFit,
                            mMarkerDisplayBounds,
                            latLng
                    );
                    // Each handled response schedules the next refresh 15000 ms later, which keeps
                    // the cycle going.
                    UiThreadHandler.postDelayed(mAutoRefreshRunnable, SMOOTH_DURATION * 1000L);
                });
            }

            /**
             * 数据统计上报
             * @param num  num
             */
            private void trackData(int num) {
                JSONArray dataOnline = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", "10000");
                    jsonObject.put("num", num);
                    dataOnline.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (dataOnline.length() == 0) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("data", dataOnline.toString());
                MarkerServiceHandler.getMogoAnalytics().track("v2x_data_get", map);
            }
        });
    }

    /**
     * Cancelled by stopAutoRefresh and by both public online-car request methods before they
     * request.
     */
    private Runnable mAutoRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.d(TAG, "内部 - 自动刷新在线车辆");
            // Repeats with the last synced car position and a fixed 2000 radius.
            getOnlineCarDataImpl(mCarLatLng, false, false, 20, 2000, false);
            getRecordDataImpl(mCarLatLng, 2000);
        }
    };

    /**
     * Replaces all record markers with the new results: existing ones are removed first, then each
     * bean is drawn at low z-index on the pool thread. An empty result removes them all, while a
     * null response or an open search UI changes nothing; neither case schedules a refresh.
     */
    public void getRecordDataImpl(MogoLatLng latLng, int radius) {
        mRecordModel.searchNearTimeMachine(latLng, radius, new RefreshCallback<TimeMachineList>() {
            @Override
            public void onSuccess(TimeMachineList object) {
                if (object == null) {
                    return;
                }
                if (MarkerServiceHandler.getMogoStatusManager().isSearchUIShow()) {
                    return;
                }
                if (object.getResult() != null && !object.getResult().isEmpty()) {
                    List<IMogoMarker> markerList = MarkerServiceHandler.getMarkerManager().getMarkers("CARD_TYPE_RECORD_DATA");
                    if (markerList != null && !markerList.isEmpty()) {
                        MarkerServiceHandler.getMarkerManager().removeMarkers("CARD_TYPE_RECORD_DATA");
                    }
                    Logger.d(TAG, "内部 - 请求完毕开始处理");
                    runOnTargetThread(() -> {
                        // Each bean gets a fresh unchecked entity with its address as text and its
                        // own coordinates as location.
                        for (TimeMachineBean bean : object.getResult()) {
                            final MarkerShowEntity entity = new MarkerShowEntity();
                            entity.setBindObj(bean);
                            entity.setChecked(false);
                            entity.setTextContent(bean.getAddress());
                            MarkerLocation location = new MarkerLocation();
                            location.setLat(bean.getLat());
                            location.setLon(bean.getLon());
                            entity.setMarkerLocation(location);
                            entity.setMarkerType("CARD_TYPE_RECORD_DATA");
                            drawMapMarker(entity, ServiceConst.MARKER_Z_INDEX_LOW);
                        }
                        // Rescheduled only when records were found and drawn.
                        UiThreadHandler.postDelayed(mAutoRefreshRunnable, SMOOTH_DURATION * 1000L);
                    });
                } else {
                    MarkerServiceHandler.getMarkerManager().removeMarkers("CARD_TYPE_RECORD_DATA");
                }
            }
        });
    }

    private boolean ignoreOnlineCarRequest() {
        return ignoreDrawRequest();
    }

    private void removeCarMarkers() {
        MarkerServiceHandler.getMarkerManager().removeMarkers("CARD_TYPE_USER_DATA");
    }


    /**
     * Animates a car along its recent pois. Nothing happens for a null marker, fewer than two
     * pois, or a track whose first and last points lie 500 or more apart by
     * Utils.calculateLineDistance. Points closer than 0.2 to the point before them are dropped.
     */
    private void startSmooth(IMogoMarker marker, MarkerOnlineCar onlineCar, MarkerLocation location) {
        if (marker == null) {
            return;
        }
        List<MarkerCarPois> pois = onlineCar.getPois();
        if (filterErrorPoint(pois)) {
            return;
        }
        if (pois == null || pois.size() < 2) {
            return;
        }
        List<MogoLatLng> markerMogoList = new ArrayList<>();
        MarkerCarPois pointPoi;
        double pre_lon = 0.f, pre_lat = 0.f;
        double lat, lon;
        for (int j = 0; j < pois.size(); j++) {
            pointPoi = pois.get(j);
            if (pointPoi != null && (pointPoi.getCoordinates() != null && pointPoi.getCoordinates().size() == 2)) {
                float distance;
                try {
                    // Coordinates hold longitude at index 0 and latitude at index 1; parsing
                    // through the string form accepts any boxed number, and an unparseable point
                    // is skipped without moving the previous position.
                    lat = Double.valueOf("" + pointPoi.getCoordinates().get(1));
                    lon = Double.valueOf("" + pointPoi.getCoordinates().get(0));
                    distance = Utils.calculateLineDistance(pre_lon, pre_lat, lon, lat);
                } catch (Exception e) {
                    continue;
                }
                if (distance < 0.2f) {
                } else {
                    try {
                        markerMogoList.add(new MogoLatLng(lat, lon));
                    } catch (Exception e) {
                    }
                }
                // The previous position advances for every parsed point, including dropped ones;
                // it starts at (0, 0), so the first point is measured from there.
                pre_lon = lon;
                pre_lat = lat;
            }
        }
        // Even one remaining point is enough to start the move.
        if (markerMogoList.size() >= 1) {
            marker.startSmooth(markerMogoList, SMOOTH_DURATION);
        } else {
            Logger.d(TAG, "静止小车，但是有相同的连续坐标");
        }
    }

    /**
     * True only when the first and last pois parse and lie 500 or more apart; fewer than two pois
     * or any parse error returns false, letting startSmooth continue.
     */
    private boolean filterErrorPoint(List<MarkerCarPois> pois) {
        if (pois == null || pois.size() < 2) {
            return false;
        }
        MarkerCarPois firstPoint = pois.get(0);
        MarkerCarPois lastPoint = pois.get(pois.size() - 1);
        try {
            double lastLat = Double.valueOf("" + lastPoint.getCoordinates().get(1));
            double lastLon = Double.valueOf("" + lastPoint.getCoordinates().get(0));
            double firstLat = Double.valueOf("" + firstPoint.getCoordinates().get(1));
            double firstLon = Double.valueOf("" + firstPoint.getCoordinates().get(0));
            float distance = Utils.calculateLineDistance(new MogoLatLng(firstLat, firstLon), new MogoLatLng(lastLat, lastLon));
            if (distance >= 500) {
                Logger.d(TAG, "filter point");
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Drawing is ignored while the search or V2X UI shows, or unless the main page is both
     * launched and resumed.
     */
    private boolean ignoreDrawRequest() {
        return MarkerServiceHandler.getMogoStatusManager().isSearchUIShow()
                || MarkerServiceHandler.getMogoStatusManager().isV2XShow()
                || !MarkerServiceHandler.getMogoStatusManager().isMainPageLaunched()
                || !MarkerServiceHandler.getMogoStatusManager().isMainPageOnResume();

    }

    /**
     * Runs work on the shared thread pool; the drawing methods it calls are synchronized on this
     * instance, so they draw one at a time.
     */
    private void runOnTargetThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        ThreadPoolService.execute(runnable);
    }

    @Override
    public void onBizActionDone(String biz, int position, Object data) {
        Logger.d(TAG, "biz = %s, position = %s", biz, position);
        // An entity that already knows its marker opens that marker; otherwise position indexes
        // the markers of type biz, and an out-of-range index is only logged.
        if (data instanceof MarkerShowEntity) {
            MarkerShowEntity showEntity = (MarkerShowEntity) data;
            if (showEntity.getMarker() != null) {
                switchMarkerOpenStatus(showEntity.getMarker());
                return;
            }
        }
        List<IMogoMarker> markers = MarkerServiceHandler.getMarkerManager().getMarkers(biz);
        if (markers != null) {
            try {
                switchMarkerOpenStatus(markers.get(position));
            } catch (Exception e) {
                Logger.e(TAG, e, "occur error.");
            }
        }
    }

    /**
     * Reconciles existing markers of a type with new beans by id and returns the beans that still
     * need markers. Matched beans are removed from the passed list, which must be mutable; their
     * markers are shown again. Unmatched markers are removed and destroyed, and i steps back so
     * none is skipped: markers A, B with beans B, C destroy A, show B and return C.
     */
    public List<TimeMachineBean> getMachineBeanList(List<TimeMachineBean> machineBeans, String markerType) {
        List<IMogoMarker> markerList = MarkerServiceHandler.getMarkerManager().getMarkers(markerType);
        if (markerList == null || markerList.isEmpty()) {
            return machineBeans;
        }
        for (int i = 0; i < markerList.size(); i++) {
            IMogoMarker marker = markerList.get(i);
            MarkerShowEntity showEntity = (MarkerShowEntity) marker.getObject();
            TimeMachineBean bindObj = (TimeMachineBean) showEntity.getBindObj();
            boolean found = false;
            for (int j = 0; j < machineBeans.size(); j++) {
                TimeMachineBean timeMachineBean = machineBeans.get(j);
                if (bindObj.getId().equals(timeMachineBean.getId())) {
                    found = true;
                    machineBeans.remove(j);
                    if (marker == null || marker.isDestroyed()) {
                        drawMapMarker(showEntity, ServiceConst.MARKER_Z_INDEX_LOW);
                    } else {
                        marker.setVisible(true);
                    }
                    break;
                }
            }
            if (!found) {
                markerList.remove(i);
                i--;
                marker.destroy();
            }
        }
        return machineBeans;
    }

    /**
     * 更新录距的 marker 弹出的 UserDialog 的用户信息
     */
    private void updateRecordDataDialog(IMogoMarker marker) {
        // Only live record-owned markers open the left panel's record dialog; cast or lookup
        // failures are logged.
        if (marker == null || marker.isDestroyed()) return;
        try {
            String owner = marker.getOwner();
            if (!TextUtils.equals(owner, "CARD_TYPE_RECORD_DATA"))
                return;
            TimeMachineBean bindObj = (TimeMachineBean) ((MarkerShowEntity) marker.getObject()).getBindObj();
            MogoApisHandler.getInstance().getApis().getLeftPanelProvider().showRecordDialog(bindObj);
        } catch (Exception e) {
            Logger.e(TAG, e, "openMarker");
        }
    }

    /**
     * Reports the road-condition card type as this module's name.
     */
    public String getCurrentModuleName() {
        return "CARD_TYPE_ROAD_CONDITION";
    }
}
