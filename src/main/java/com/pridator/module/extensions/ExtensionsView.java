/*
 * View contract the presenter renders into: message state, user info, and weather as temperature
 * text, weather text and an icon resource.
 */
package com.pridator.module.extensions;

import com.pridator.commons.mvp.IView;
import com.pridator.service.chat.UserInfo;

/**
 *
 * 娱乐页面入口view层接口
 */
public interface ExtensionsView extends IView {

    void renderMsgInfo(boolean isExist, int count);

    void renderUserInfo(UserInfo userInfo);

    void renderWeatherInfo(String temperature, String weather, int resId);
}
