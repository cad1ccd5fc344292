package com.pridator.service.analytics;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * Has one operation only. Each call records one event, whose parameters are keyed by name.
 */
public interface IMogoAnalytics extends IProvider {
    /**
     * 打点统计
     *
     * @param eventId 事件ID
     * @param strMap  自定义参数，<参数名称,参数内容>
     */
    void track(String eventId, Map<String, Object> strMap);
}
