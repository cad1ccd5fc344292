/*
 * Chat ARouter provider: it initialises and tears down chat, reports room state, starts calls with
 * a DriverInfo, and fetches or updates UserInfo through RxJava Observer callbacks.
 */
package com.pridator.service.chat;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observer;

public interface IChatProvider extends IProvider {

     void initChat();

     boolean isRoomEntered();

    void requestCall(ChatInfo chatInfo, DriverInfo driverInfo);

    void unInitChat();

    /**
     * 获取用户信息
     */
    void getUserInfo(Observer<BaseResponse<UserInfo>> callback);


    /**
     * 修改用户信息
     *
     * @param cardSource  车主类型
     * @param cardIdBrand 品牌名称
     */
     void updateUserInfo(int cardSource, String cardIdBrand, Observer<BaseResponse<Object>> callback) ;
}
