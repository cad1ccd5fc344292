/*
 * Polls for time machine records near the car, offers one to the user by voice, and shows a record
 * dialog that closes itself. The singleton is its own callback for both the network model and the
 * voice prompt. onSuccess prompts for a single TimeMachineBean, at most once per 10 seconds, and
 * hands a TimeMachineList to the model for road event analysis. One Handler carries two messages.
 * The refresh message re-queries and reschedules itself every 30 seconds; the close message
 * dismisses the dialog 30 seconds after it is shown. The loop starts only through
 * startAutoRefresh, and stopAutoRefresh cancels only the refresh message.
 */
package com.pridator.module.v2x;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.commons.voice.AIAssist;
import com.pridator.commons.voice.IMogoVoiceCmdCallBack;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.service.network.bean.TimeMachineList;
import com.pridator.module.v2x.listener.V2XLocationListener;
import com.pridator.module.v2x.network.TimeMachineModel;
import com.pridator.module.v2x.network.V2XRefreshCallback;
import com.pridator.service.bean.TimeMachineBean;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.utils.logger.Logger;

public class TimeMachineMarkerService implements V2XRefreshCallback<Object> , IMogoVoiceCmdCallBack{

    private final String TAG = "TimeMachineMarkerService";

    private TimeMachineModel machineModel;

    private static final int REFRESH_WHAT =1;
    private static final int CLOSE_DIALOG_WHAT =2;
    //每30秒刷新一次
    private final int refreshTime = 10 * 3000;
    // 时光机弹出框30秒后关闭
    private final int closeDialogTime = 10 * 3000;
    /**
     * Time of the last voice prompt; starting at 0 means the first result always prompts.
     */
    private volatile long mLastTime =0;

    /**
     * Set by startAutoRefresh and cleared by stopAutoRefresh, and exposed through startRefresh();
     * it is not checked before a refresh loop is scheduled.
     */
    private boolean isStartRefresh = false;
    /**
     * Dialog currently shown for the chosen record; each confirmed prompt replaces it.
     */
    private Dialog mDialog;

    /**
     * 单例
     */
    public static TimeMachineMarkerService getInstance() {
        return SingleTon.instance;
    }

    private static class SingleTon {
        private static final TimeMachineMarkerService instance = new TimeMachineMarkerService();
    }
    private TimeMachineMarkerService() {
        machineModel = TimeMachineModel.getInstance();
    }



    /**
     * Record last offered by voice; onCmdAction shows this one, so a newer prompt changes what a
     * later confirmation displays.
     */
    private TimeMachineBean timeMachineBean;
    @Override
    public void onSuccess(Object data) {
         if(data instanceof TimeMachineBean){
             TimeMachineBean timeMachineBean = (TimeMachineBean) data;
             if(timeMachineBean!=null) {
                 Logger.d(TAG, "showTimeMachine:" + timeMachineBean.toString());
                 Logger.d("noTimeSpan", String.valueOf(System.currentTimeMillis() - mLastTime));

                 // Throttle: a result 4 s after the last prompt is dropped and not remembered,
                 // while one after 12 s prompts and restarts the 10 s window.
                 if (System.currentTimeMillis() - mLastTime >= 10 * 1000) {
                     mLastTime = System.currentTimeMillis();
                     this.timeMachineBean = timeMachineBean;
                     Context context = ContextHolderUtil.getContext();
                     // Passing this as the voice callback routes the answer to onCmdAction,
                     // onCmdSelected or onCmdCancel.
                     AIAssist.getInstance(context).speakQAndACmd("检测到附近的时光机信息，是否进行查看",
                             new String[]{"查看"},new String[]{"不查看"}, this);
                 }
             }
        }else if(data instanceof TimeMachineList){
             // List results are never prompted for; they only feed the model's road event
             // analysis.
             TimeMachineList timeMachineList = (TimeMachineList)data;
             machineModel.analysisTimeMachineRoadEvent(timeMachineList.getResult());
         }

    }

    /**
     * Created with no Looper argument, the Handler binds to the Looper of the thread that first
     * builds the singleton, so that thread must have one.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(REFRESH_WHAT ==msg.what ){
                refreshTimeMachine(V2XServiceManager.getV2XStatusManager().getLocation());
                // Rescheduling after every refresh keeps the loop alive until stopAutoRefresh
                // removes REFRESH_WHAT.
                mHandler.sendEmptyMessageDelayed(REFRESH_WHAT,refreshTime);
            }else{
                // Any other message, in practice CLOSE_DIALOG_WHAT, dismisses the dialog.
                closeDialog();
            }

        }
    };
    /**
     *  刷新时光机气泡
     * @param location
     */
    public void refreshTimeMachine(MogoLocation location) {
        try {
            // With no known location the query is skipped; the next timer tick tries again.
            if (machineModel != null && location != null) {
                Logger.d(TAG, "时光机：执行气泡刷新操作。");
                machineModel.searchNearTimeMachine(new MogoLatLng(location.getLatitude(), location.getLongitude()), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean startRefresh() {
        return isStartRefresh;
    }


    /**
     * 开启自动刷新
     */
    public void startAutoRefresh() {

        isStartRefresh = true;
        //注册定位监听类
        V2XServiceManager.getMogoRegisterCenter().registerMogoLocationListener(TAG,
            V2XLocationListener.getInstance());
        Logger.d(V2XConst.MODULE_NAME, "时光机：开启时光机刷新。");
        // The first query runs at once, and the Handler takes over 30 seconds later.
        refreshTimeMachine(V2XServiceManager.getV2XStatusManager().getLocation());

        mHandler.sendEmptyMessageDelayed(REFRESH_WHAT,refreshTime);
    }

    /**
     * 关闭自动刷新
     */
    public void stopAutoRefresh() {
        isStartRefresh = false;
        Logger.w(TAG, "时光机：关闭时光机刷新。");
        if (mHandler != null) {
            // CLOSE_DIALOG_WHAT is left queued, so a shown dialog still closes on schedule after
            // refresh stops.
            mHandler.removeMessages(REFRESH_WHAT);
        }
    }



    /**
     * 首页已启动时才查询可显示的时光机信息
     */
    public void showTimeMachine() {
        // Until the main page has launched, nothing is queried.
        if (!V2XServiceManager.getMoGoStatusManager().isMainPageLaunched()) {
            return;
        }
       // The answer arrives through onSuccess, which applies the prompt throttle.
       machineModel.getCanShowTimeMachineBean(this);
    }

    @Override
    public void onCmdSelected(String cmd) {

    }

    @Override
    public void onCmdAction(String cmd) {
        // Closing first also cancels the old close timer, so at most one dialog and one pending
        // close exist.
        closeDialog();
        mDialog = MogoApisHandler.getInstance().getApis().getLeftPanelProvider().showRecordDialog(
                timeMachineBean);
        //延时关闭弹出框
        mHandler.sendEmptyMessageDelayed(CLOSE_DIALOG_WHAT,closeDialogTime);
    }

    private void closeDialog() {
        mHandler.removeMessages(CLOSE_DIALOG_WHAT);
        if(mDialog!=null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    @Override
    public void onCmdCancel(String cmd) {

    }

    @Override
    public void onFail(String msg) {

    }
}
