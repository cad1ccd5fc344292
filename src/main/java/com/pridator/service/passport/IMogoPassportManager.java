package com.pridator.service.passport;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * 处理用户登录安全认证相关逻辑
 */
public interface IMogoPassportManager extends IProvider {

    /**
     * 请求Ticket
     *
     * @param params 参数
     * @param callback 回调
     */
    void requestTicket(Map<String, Object> params, IMogoTicketCallback callback);
}
