/*
 * Loads mock demo users from the refresh model and lets a voice wake command start a chat call to
 * one of them. initData requests the users. On success it files each user into one of three slots
 * by scene type and then registers the wake command. The command's handler picks slot 1 when the
 * intent carries no data and slot 2 when the data mentions an address. roadCallChart copies the
 * chosen user's location and profile into marker entities and passes them to ChartingUtil. release
 * only unregisters the command; loaded slots are kept.
 */
package com.pridator.module.v2x;

import android.text.TextUtils;

import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerUserInfo;
import com.pridator.module.v2x.entity.net.V2XDemoUserInfoRes;
import com.pridator.module.v2x.network.V2XRefreshCallback;
import com.pridator.module.v2x.utils.ChartingUtil;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.utils.logger.Logger;

import java.util.List;

public class V2XDemoManager {
    private static V2XDemoManager mV2XDemoManager;
    private List<V2XDemoUserInfoRes.ResultBean.UserListBean> userListBeanList;
    private V2XDemoManager(){}

    /**
     * Creates the instance on first use; the inner check stops two threads that both saw null from
     * each building one.
     */
    public static V2XDemoManager getInstance(){
        if (mV2XDemoManager == null){
            synchronized (V2XDemoManager.class){
                if (mV2XDemoManager == null){
                    mV2XDemoManager = new V2XDemoManager();
                }
            }
        }
        return mV2XDemoManager;
    }

    public void initData(){
        V2XServiceManager.getV2XRefreshModel().getMockUserInfos(new V2XRefreshCallback<V2XDemoUserInfoRes>() {
            @Override
            public void onSuccess(V2XDemoUserInfoRes v2XDemoUserInfoRes) {
                // Each successful load replaces the previously stored list.
                userListBeanList =
                        v2XDemoUserInfoRes.getResult().getUserList();
                Logger.w(V2XConst.MODULE_NAME,"V2X演示用户数据："+String.valueOf(userListBeanList));
                for(V2XDemoUserInfoRes.ResultBean.UserListBean data : userListBeanList){
                    // Scene types other than "1", "2" and "3" are ignored, and a later user with
                    // the same scene type overwrites an earlier one.
                    switch (data.getSceneType()){
                        case "1":
                            mV2XDemoUserInfoEntity1 = data;
                            break;
                        case "2":
                            mV2XDemoUserInfoEntity2 = data;
                            break;
                        case "3":
                            mV2XDemoUserInfoEntity3 = data;
                            break;
                    }
                }

                // Registration happens inside the success callback, so a failed load leaves no
                // wake command registered.
                V2XVoiceManager.INSTANCE.registerWakeCmd("com.zaltatro.imdemo.chat.callFrontCar",(s, intent) -> {
                    String mData = intent.getStringExtra("data");
                    Logger.w(V2XConst.MODULE_NAME,"mData。。。。"+mData);
                    // Choosing a slot: null or empty data calls slot 1, data containing "address"
                    // calls slot 2, and other non-empty data calls nobody; slot 3 is stored but
                    // never called here.
                    if (!TextUtils.isEmpty(mData)) {
                        if (mData.contains("address")) {
                            roadCallChart(mV2XDemoUserInfoEntity2);
                        }
                    } else {
                        roadCallChart(mV2XDemoUserInfoEntity1);
                    }
                });
            }

            @Override
            public void onFail(String s) {
            }
        });
    }

    /**
     * The three slots are set only by initData and stay null until a user with that scene type is
     * loaded.
     */
    private V2XDemoUserInfoRes.ResultBean.UserListBean mV2XDemoUserInfoEntity1;
    private V2XDemoUserInfoRes.ResultBean.UserListBean mV2XDemoUserInfoEntity2;
    private V2XDemoUserInfoRes.ResultBean.UserListBean mV2XDemoUserInfoEntity3;

    public void release() {
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zaltatro.imdemo.chat.callFrontCar");
    }

    private void roadCallChart(V2XDemoUserInfoRes.ResultBean.UserListBean data) {
        Logger.w(V2XConst.MODULE_NAME,"正在拨打电话。。。。"+data);
        try {
            // An unfilled slot makes the call a no-op.
            if (data == null){
                return;
            }
            MarkerUserInfo userInfo = new MarkerUserInfo();
            MarkerLocation location = new MarkerLocation();
            // Any exception from the nested getters is caught below and printed, and no call is
            // made.
            location.setLon(data.getLocation().getLon());
            location.setLat(data.getLocation().getLat());
            userInfo.setSn(data.getUserInfo().getSn());
            userInfo.setUserHead(data.getUserInfo().getUserHead());
            userInfo.setUserName(data.getUserInfo().getUserName());
            userInfo.setGender(data.getUserInfo().getGender());
            userInfo.setAge(data.getUserInfo().getAge());
            ChartingUtil.callChatting(userInfo, location);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Accessors return whatever initData stored, or null before loading.
     */
    public V2XDemoUserInfoRes.ResultBean.UserListBean getV2XDemoUserInfoEntity1() {
        return mV2XDemoUserInfoEntity1;
    }

    public V2XDemoUserInfoRes.ResultBean.UserListBean getV2XDemoUserInfoEntity2() {
        return mV2XDemoUserInfoEntity2;
    }

    public V2XDemoUserInfoRes.ResultBean.UserListBean getV2XDemoUserInfoEntity3() {
        return mV2XDemoUserInfoEntity3;
    }


}
