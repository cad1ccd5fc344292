package com.pridator.service.bean;

import java.util.List;

/**
 * The quick search buttons, in the order they are shown.
 */
public class SearchQuickSettingItemListBean {
    private List<SearchQuickSettingItemBean> settings;

    public List<SearchQuickSettingItemBean> getSettings() {
        return settings;
    }

    public void setSettings(List<SearchQuickSettingItemBean> settings) {
        this.settings = settings;
    }
}
