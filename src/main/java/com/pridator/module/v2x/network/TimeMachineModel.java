/*
 * Fetches nearby time-machine records from the server and decides which one, if any, should be
 * shown to the driver. searchNearTimeMachine signs a fixed query around a position and hands the
 * response to a V2XRefreshCallback. analysisTimeMachineRoadEvent replaces a shared static set with
 * a given bean list. getCanShowTimeMachineBean reads that set through getTimeMachineRoadEventList,
 * which stamps each bean with its distance to the car and sorts nearest first. It then picks the
 * first bean within 200 that was not chosen recently, and records the choice time in
 * mAlertTimeMachine.
 */
package com.pridator.module.v2x.network;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.commons.network.SubscribeImpl;
import com.pridator.commons.network.Utils;
import com.pridator.module.common.network.HttpUrlUtil;
import com.pridator.module.common.network.OperHttpUrl;
import com.pridator.module.service.network.bean.TimeMachineList;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.utils.TimeUtils;
import com.pridator.service.bean.TimeMachineBean;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.network.IMogoNetwork;
import com.pridator.utils.SignUtil;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class TimeMachineModel {

    private static final String TAG = "TimeMachineMarkerService";

    /**
     * Holder idiom: the instance, and with it the network lookup in the constructor, is created on
     * the first getInstance call, and the JVM's class initialization makes that creation happen
     * once.
     */
    private static class SingleTon {
        private static final TimeMachineModel instance = new TimeMachineModel();
    }

    public static TimeMachineModel getInstance() {
        return TimeMachineModel.SingleTon.instance;
    }

    private TimeMachineApiService mApiService;

    /**
     * Static, so every caller shares the latest list; being a set, beans equal to one another are
     * kept once. It keeps the order of the last list given, and the distance order exists only in
     * the copy that getTimeMachineRoadEventList builds.
     */
    private static CopyOnWriteArraySet<TimeMachineBean> timeMachineRoadEventEntities =
            new CopyOnWriteArraySet<>();

    /**
     * Maps a bean id to the TimeUtils.getNowString text of when that bean was last chosen for
     * display; this class writes entries but never removes them.
     */
    public static ConcurrentHashMap<String, String> mAlertTimeMachine = new ConcurrentHashMap<>();

    private TimeMachineModel() {
        IMogoNetwork networkService = (IMogoNetwork) ARouter.getInstance()
                .build("/networkservices/api")
                .navigation(ContextHolderUtil.getContext());

        HttpUrlUtil.getInstance().init(new OperHttpUrl());
        mApiService = networkService.create(TimeMachineApiService.class, HttpUrlUtil.getInstance().getBaseUrl());
    }


    /**
     * 附近时光机-搜索时光机
     *
     * @param location
     * @param callback
     */
    public void searchNearTimeMachine(MogoLatLng location, final V2XRefreshCallback<Object> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("lat", String.valueOf(location.lat));
        param.put("sn", Utils.getSn());
        param.put("lon", String.valueOf(location.lon));
        param.put("radius", "1000");
        param.put("searchType", "0");
        param.put("size", "100");

        // The signature is computed over the six parameters above and only then added, so sig is
        // not part of its own input, and any parameter put after this line would not be covered by
        // it.
        String sig = SignUtil.createSign(param);
        param.put("sig", sig);
        // The request runs on the IO scheduler and both callbacks below fire on the main thread;
        // each super call runs first, so SubscribeImpl's own handling comes before the caller's.
        mApiService.searchNearTimeMachine(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeImpl<TimeMachineList>(
                        RequestOptions.create(ContextHolderUtil.getContext())) {
                    @Override
                    public void onSuccess(TimeMachineList data) {
                        super.onSuccess(data);
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String msg, int state) {
                        super.onError(msg, state);
                        if (callback != null) {
                            callback.onFail(msg);
                        }
                    }
                });
    }


    /**
     * 计算并更新最新的事件数据列表（固定的）
     *
     * @param timeMachineList
     */
    public void analysisTimeMachineRoadEvent(List<TimeMachineBean> timeMachineList) {
        // A null or empty list leaves the previous events in place instead of clearing them; a
        // non-empty one replaces the set wholesale rather than merging.
        if (timeMachineList != null && !timeMachineList.isEmpty()) {
            Logger.d(TAG, "analysisTimeMachineRoadEvent:" + timeMachineList.toString());
            timeMachineRoadEventEntities.clear();
            timeMachineRoadEventEntities.addAll(timeMachineList);
        }
    }

    /**
     * 获取实时时光机事件列表（用于分析最需要展示的时光机）
     *
     * @return
     */
    public CopyOnWriteArrayList<TimeMachineBean> getTimeMachineRoadEventList() {
        Logger.d(TAG, "getTimeMachineRoadEventList:" + timeMachineRoadEventEntities.toString());
        // A fresh list on each call, but it holds the same bean objects as the set, so the
        // distance written below is also stored on the shared beans.
        CopyOnWriteArrayList<TimeMachineBean> entities = new CopyOnWriteArrayList<>();
        // 计算距离
        //车机位置
        MogoLocation carLocation = V2XServiceManager.getV2XStatusManager().getLocation();
        for (TimeMachineBean entity : timeMachineRoadEventEntities) {
            double distance = com.pridator.module.service.Utils.calculateLineDistance(
                    new MogoLatLng(entity.getLat(), entity.getLon()),
                    new MogoLatLng(carLocation.getLatitude(), carLocation.getLongitude()));
            entity.setDistance(distance);
            entities.add(entity);
        }
        // 按距离排序
        for (int i = 0; i < entities.size(); i++){
            // Insertion sort by ascending distance: each new element is swapped leftwards past
            // larger neighbours. Example, distances 300, 50, 120: i=1 swaps to give 50, 300, 120;
            // i=2 moves 120 left once to give 50, 120, 300 and does not pass 50. Equal distances
            // are never swapped, so ties keep set order.
            for (int j = i; j > 0;j--){
                if (entities.get(j).getDistance() < entities.get(j - 1).getDistance()){
                    TimeMachineBean temp = entities.get(j - 1);
                    entities.set(j - 1, entities.get(j));
                    entities.set(j, temp);
                }
            }
        }

        return entities;
    }

    /**
     * 获取最需要被展示的时光机
     *
     * @param callback
     */
    public void getCanShowTimeMachineBean(V2XRefreshCallback<Object> callback) {
        // Observable.just takes a value that is already computed, so getTimeMachineRoadEventList
        // and its distance work run on the calling thread; only the map step runs on the IO
        // scheduler.
        Observable.just(getTimeMachineRoadEventList())
                .map(timeMachineBeans -> {
                    Logger.d(TAG, "getCanShowTimeMachineBean:" + timeMachineBeans.toString());
                    if (timeMachineBeans != null && !timeMachineBeans.isEmpty()) {
                        for (TimeMachineBean bean : timeMachineBeans) {
                            if (bean.getDistance() < 200) {
                                //判断是否需要被提示
                                String lastTime = mAlertTimeMachine.get(bean.getId());
                                Logger.d(TAG, "LastTime:" + lastTime);
                                boolean isAlreadyAlert = false;
                                if (!TextUtils.isEmpty(lastTime)) {
                                    // TimeUtils is given 60000 as the unit for the span since the
                                    // stored time; with the check below, a bean chosen less than 5
                                    // of those units ago is skipped and the next nearest bean
                                    // within 200 is tried.
                                    long timeSpan = TimeUtils.getTimeSpanByNow(lastTime, 60000);
                                    Logger.d(TAG, "timeSpan:" + timeSpan);
                                    if (timeSpan < 5) {
                                        //不在5分钟间隔以外
                                        isAlreadyAlert = true;
                                    }
                                }
                                Logger.d(TAG, "isAlreadyAlert:" + isAlreadyAlert);
                                // Recording the time before returning is what makes later calls
                                // skip this bean until its span reaches 5 again.
                                if (!isAlreadyAlert) {
                                    //如果这次要显示，记录起来不再显示
                                    mAlertTimeMachine.put(bean.getId(), TimeUtils.getNowString());
                                    return bean;
                                }
                            }
                        }
                    }
                    return null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TimeMachineBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TimeMachineBean value) {
                        if (callback != null) {
                            Logger.d(TAG, "getCanShowTimeMachineBean-onNext:" + value.toString());
                            callback.onSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
