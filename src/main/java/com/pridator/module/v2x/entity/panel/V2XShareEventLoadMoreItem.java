/*
 * V2XShareEventsFragment appends one of these after its share-event entries as the list's status
 * row. It carries a viewType code from V2XShareEventItemEnum, optional status text and a clickable
 * flag.
 */
package com.pridator.module.v2x.entity.panel;

import com.pridator.commons.data.BaseData;

import java.io.Serializable;

public class V2XShareEventLoadMoreItem extends BaseData implements Serializable {
    private int viewType;
    private String statusText;
    /**
     * Starts as true, and only setClickable changes it.
     */
    private boolean clickable = true;

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setStatusText(String text) {
        statusText = text;
    }

    public String getStatusText() {
        return statusText;
    }
}
