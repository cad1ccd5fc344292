/*
 * Base class for RecyclerView holders of V2X event cards. It gives them shared handlers for these
 * actions: like, show the poster's profile, start a chat, report the event as useful or useless,
 * and navigate to it. Each handler calls a service and records a track event with a fixed code:
 * "1" like, "2" chat, "4" navigate, "5" useful, "6" useless. All handlers except the profile one
 * then call the subclass's delayedCloseWindow. Subclasses bind data in initView and decide how the
 * card closes. The holder itself is the navigation listener: triggerStartNavi registers it under
 * the key "V2X_UI", and the route-calculation callbacks remove it again.
 */
package com.pridator.module.v2x.adapter.holder;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.commons.voice.AIAssist;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.service.onlinecar.UserDialog;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.utils.ChartingUtil;
import com.pridator.module.v2x.utils.RoadConditionUtils;
import com.pridator.module.v2x.utils.TrackUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.IMogoServiceApis;
import com.pridator.service.chat.DriverInfo;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.navi.IMogoNaviListener;
import com.pridator.service.map.navi.MogoNaviInfo;
import com.pridator.service.map.navi.MogoTraffic;
import com.pridator.utils.TipToast;
import com.pridator.utils.logger.Logger;

public abstract class V2XBaseViewHolder<T> extends RecyclerView.ViewHolder implements IMogoNaviListener {

    private static final String TAG = "V2XBaseViewHolder";

    public V2XBaseViewHolder(View itemView) {
        super(itemView);
    }


    /**
     * The TTS line and the tip run before the null check, so the user hears and sees the like even
     * when noveltyInfo is null. Only the like request and the track event need the event.
     */
    public void triggerZan(MarkerExploreWay noveltyInfo) {

        try {
            AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice("已点赞", null);
            showTip("已点赞");

            if (noveltyInfo != null) {
                V2XServiceManager.getV2XMarkerService().getV2XRefreshModel()
                        .giveLikeLiveVideo(null, noveltyInfo.getSn());
                //车况打点（点赞）
                TrackUtils.trackV2xRoadEvent(noveltyInfo.getInfoId(),
                        noveltyInfo.getSn(), "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the card is scheduled to close whether the like succeeded
        // or threw.
        delayedCloseWindow();
    }

    /**
     * 触发用户动态
     */
    public void triggerIVReportHead(final MarkerExploreWay noveltyInfo) {
        // A null noveltyInfo or user info throws inside the try and is only logged, so no dialog
        // opens. Unlike the other triggers, this one never calls delayedCloseWindow, so the card
        // stays open behind the dialog.
        try {
            final DriverInfo driverInfo = new DriverInfo();
            driverInfo.setAge(noveltyInfo.getUserInfo().getAgeNumber());
            final String gender = noveltyInfo.getUserInfo().getGender();
            driverInfo.setGender(gender == null ? null : gender);
            final String sn = noveltyInfo.getUserInfo().getSn();
            // A null sn or userName is stored as an empty string, while age and head are copied
            // unchanged.
            driverInfo.setSn(sn == null ? "" : sn);
            final String userName = noveltyInfo.getUserInfo().getUserName();
            driverInfo.setUserName(userName == null ? "" : userName);
            driverInfo.setUserHead(noveltyInfo.getUserInfo().getUserHead());
            UserDialog dialog = new UserDialog(
                    ContextHolderUtil.getContext(), driverInfo);
            dialog.show();
        } catch (Exception e) {
            Log.d(TAG, "点击头像发生错误--triggerIVReportHead" + e);
            e.printStackTrace();
        }
    }

    /**
     * 触发聊天
     */
    public void triggerCallChart(MarkerExploreWay noveltyInfo) {
        // A null location or user info lands in the catch and shows the user-info error tip. The
        // chat track event ("2") is recorded only when callChatting returned normally.
        try {
            final MarkerLocation markerLocation = new MarkerLocation();
            markerLocation.setLat(noveltyInfo.getLocation().getLat());
            markerLocation.setLon(noveltyInfo.getLocation().getLon());
            ChartingUtil.callChatting(noveltyInfo.getUserInfo(), markerLocation);
            TrackUtils.trackV2xRoadEvent(noveltyInfo.getInfoId(), noveltyInfo.getSn(), "2");
        } catch (Exception e) {
            e.printStackTrace();
            TipToast.tip("用户信息异常");
        }
        delayedCloseWindow();
    }

    /**
     * 触发反馈无用
     */
    public void triggerReportErr(MarkerExploreWay noveltyInfo) {
        try {
            // The last argument is 3 on this useless path and 2 in triggerReportTrue;
            // IllegalParkVH sends the same pair.
            RoadConditionUtils.sendShareReceiverInfo(noveltyInfo.getInfoId(), noveltyInfo.getPoiType(),3);
            //车况打点（没有了）
            TrackUtils.trackV2xRoadEvent(noveltyInfo.getInfoId(),
                    noveltyInfo.getSn(), "6");
        } catch (Exception e) {
            e.printStackTrace();
            TipToast.tip("路况信息异常");
        }
        delayedCloseWindow();
    }

    /**
     * 触发反馈有用
     */
    public void triggerReportTrue(MarkerExploreWay noveltyInfo) {
        try {

            // Sends 2 for useful, paired with track code "5".
            RoadConditionUtils.sendShareReceiverInfo(noveltyInfo.getInfoId(), noveltyInfo.getPoiType(),2);
            //车况打点（还有）
            TrackUtils.trackV2xRoadEvent(noveltyInfo.getInfoId(),
                    noveltyInfo.getSn(), "5");
        } catch (Exception e) {
            e.printStackTrace();
            TipToast.tip("路况信息异常");
        }
        delayedCloseWindow();
    }

    /**
     * 触发去这里/开始导航
     */
    public void triggerStartNavi(MarkerExploreWay noveltyInfo) {
        try {
            // The listener is registered before naviTo so that the route-calculation callbacks
            // below reach this holder. "V2X_UI" is the key every unregister call uses.
            V2XServiceManager.getMogoRegisterCenter().registerMogoNaviListener("V2X_UI", this);
            MogoLatLng mogoLatLng = new MogoLatLng(noveltyInfo.getLocation().getLat(),
                    noveltyInfo.getLocation().getLon());
            V2XServiceManager.getNavi().naviTo(mogoLatLng);
            TrackUtils.trackV2xRoadEvent(noveltyInfo.getInfoId(),
                    noveltyInfo.getSn(), "4");
        } catch (Exception e) {
            e.printStackTrace();
            // If anything above throws, the listener is removed again so it does not stay
            // registered with no route pending.
            V2XServiceManager.getMogoRegisterCenter().unregisterMogoNaviListener("V2X_UI");
            TipToast.tip("路况信息异常");
        }
       // The card closes even when navigation failed to start.
       delayedCloseWindow();
    }

    public void showTip(String tipText) {
        TipToast.tip(tipText);
    }


    /**
     * Called by the adapter side to bind one data item; subclasses also store the event that their
     * action handlers later read.
     */
    public abstract void initView(T data);

    /**
     * Each subclass closes its own scenario here, usually after a delay so the spoken or toast
     * feedback can be seen.
     */
    public abstract void delayedCloseWindow();

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi() {
    }

    @Override
    public void onStopNavi() {
    }

    @Override
    public void onCalculateSuccess() {
        // On a successful route, guidance starts with the negation of the monitor setting, so true
        // is passed when monitor mode is off. The listener is then unregistered, so this holder
        // reacts to one calculation only.
        Logger.w(V2XBaseViewHolder.TAG, "onCalculateSuccess");
        IMogoServiceApis apis = MogoApisHandler.getInstance().getApis();
        V2XServiceManager.getNavi().startNavi(!apis.getSettingManagerApi().isMonitor());
        V2XServiceManager.getMogoRegisterCenter().unregisterMogoNaviListener("V2X_UI");
    }

    @Override
    public void onoCalculateFailed() {
        // A failed calculation also unregisters, so the listener never outlives the single naviTo
        // request that added it.
        V2XServiceManager.getMogoRegisterCenter().unregisterMogoNaviListener("V2X_UI");
    }

    @Override
    public void onUpdateTraffic(MogoTraffic trafficStatuses) {

    }

    @Override
    public void onNaviInfoUpdate(MogoNaviInfo naviInfo) {

    }
}
