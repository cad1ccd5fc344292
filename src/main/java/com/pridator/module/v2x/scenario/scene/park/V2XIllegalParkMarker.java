/*
 * Draws one map marker per illegal-parking record and removes them again after a fixed timeout.
 * drawPOI first clears all existing V2X POIs, builds a MarkerShowEntity for each record, and posts
 * each draw to the work thread, staggered by index. Each drawn marker pops up with a two-stage
 * scale animation. After scheduling, countDownV2XEvent starts or restarts a 30 s timer on the
 * handler, and when it fires clearPOI removes these markers, clears lines and alarm POIs, and
 * resets the map zoom.
 */
package com.pridator.module.v2x.scenario.scene.park;

import android.os.Handler;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.scenario.view.IV2XMarker;
import com.pridator.module.v2x.utils.MarkerUtils;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.service.map.marker.anim.OnMarkerAnimationListener;
import com.pridator.utils.WorkThreadHandler;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class V2XIllegalParkMarker implements IV2XMarker<List<MarkerExploreWay>> {
    /**
     * Holds only the markers actually drawn. It is replaced on every drawPOI call and filled later
     * by the delayed draw tasks, so it can still be empty right after drawPOI returns.
     */
    public ArrayList<IMogoMarker> mIllegalParkMarkerList;
    /**
     * Milliseconds before the drawn markers are cleared (30 000 = 30 s).
     */
    private int mExpireTime = 30*1000;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, and
     * the timeout runs there.
     */
    private Handler handlerV2XEvent = new Handler();
    /**
     * Created on the first countdown and reused, so removeCallbacks can cancel the pending run.
     */
    private Runnable runnableV2XEvent;

    @Override
    public void drawPOI(List<MarkerExploreWay> data) {
        try {
            mIllegalParkMarkerList = new ArrayList<>();
            V2XServiceManager.getMoGoV2XMarkerManager().clearALLPOI();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    MarkerExploreWay exploreWay = data.get(i);
                    MarkerShowEntity entity = new MarkerShowEntity();
                    entity.setBindObj(exploreWay);
                    entity.setChecked(false);
                    entity.setTextContent(exploreWay.getAddr());
                    entity.setMarkerLocation(exploreWay.getLocation());
                    // clearPOI passes this same type tag to removeMarkers to take these markers
                    // off the map.
                    entity.setMarkerType("CARD_TYPE_NOVELTY");
                    // Each draw is delayed by index × 100 ms, so the third record (i = 2) appears
                    // 200 ms after this call and the markers show one after another.
                    WorkThreadHandler.getInstance().postDelayed(()->{
                        IMogoMarker marker = V2XServiceManager.getIMogoMarkerService().drawMarker(entity);
                        if (marker != null) {
                            // First stage grows the marker from 0 to 1.2× over 300 ms with
                            // acceleration.
                            marker.startScaleAnimation(0f, 1.2f, 0f, 1.2f, 300, new AccelerateInterpolator(),new OnMarkerAnimationListener() {
                                @Override
                                public void onAnimStart() {
                                    Logger.d("V2X_UI", " onAnimStart ---1----> ");
                                }

                                @Override
                                public void onAnimEnd() {
                                    // The marker may have been removed during the first stage, so
                                    // the second stage is skipped then.
                                    if (marker.isDestroyed()) return;
                                    // Second stage settles the marker from 1.2× back to normal
                                    // size over 100 ms.
                                    marker.startScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, 100, new LinearInterpolator(),null);
                                }
                            });
                            marker.setOwner("V2X_UI");
                            marker.setObject(entity);
                            mIllegalParkMarkerList.add(marker);
                        }
                    }, i *100);
                }
            }
            // The timer is restarted even for null or empty data, so clearPOI still runs 30 s
            // later.
            countDownV2XEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearPOI() {
        MarkerUtils.resetMapZoom(16f);
        V2XServiceManager.getMarkerManager().removeMarkers("CARD_TYPE_NOVELTY");
        V2XServiceManager.getMoGoV2XPolylineManager().clearLine();
        V2XServiceManager.getMoGoV2XMarkerManager().clearAlarmPOI();
        V2XServiceManager.getMoGoV2XMarkerManager().drawableLastAllPOI();
    }

    public void countDownV2XEvent() {
        // The first call creates the task, and later calls cancel the pending one. Each new
        // drawPOI therefore restarts the full 30 s instead of adding a second clear.
        if (runnableV2XEvent == null) {
            runnableV2XEvent = () -> {
                Logger.d("V2X_UI", "V2X===违章停车 30秒倒计时结束。。。");
                clearPOI();
            };
        } else {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
        }
        Logger.d("V2X_UI", "V2X===违章停车 POI 展示开始倒计时：" + mExpireTime);
        handlerV2XEvent.postDelayed(runnableV2XEvent, mExpireTime);
    }
}
