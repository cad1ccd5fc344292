/*
 * Response listing launcher cards, each with text, button label, popup count, sort weight, start
 * and end times and a file path; the two constants name the card kinds.
 */
package com.pridator.module.service.network.bean;

import com.pridator.commons.data.BaseData;

import java.util.List;

public class LauncherCardAdvertisementData extends BaseData {

    /**
     * 卡片类型：1：默认的推荐配置，2：运营活动
     */
    public static final int TYPE_DEFAULT_CONFIG = 1;
    public static final int TYPE_ACTIVITY = 2;

    public List<LauncherCardAdvertisement> result;

    public static class LauncherCardAdvertisement {
        public String id;
        /**
         * Expected to hold TYPE_DEFAULT_CONFIG or TYPE_ACTIVITY, though nothing here enforces
         * that.
         */
        public int cardType;
        public String name;
        public String content;
        public int popupNum;
        public String cardContent;
        public String buttonContent;
        // 权重
        public int sort;
        // 上下线时间
        public long startTime;
        public long endTime;
        public String filePath;
    }

}
