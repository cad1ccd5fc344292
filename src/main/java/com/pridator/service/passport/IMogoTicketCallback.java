package com.pridator.service.passport;

/**
 * Ticket请求回调
 * 注意，所有的回调都在非UI线程
 */
public interface IMogoTicketCallback {

    /**
     * 认证成功
     *
     * @param ticket 分配的敏感信息ticket，请自己处理好保存验证等逻辑
     */
    void onTicketGot(String ticket);

    /**
     * 登录成功
     *
     * @param token  分配的登录成功之后的token
     * @param userId 分配的userId
     */
    void onLoginSuccess(String token, String userId);

    /**
     * 请求错误
     *
     * @param code 错误
     * @param msg  请求错误描述
     */
    void onError(int code, String msg);
}
