package com.pridator.service.bean;

/**
 * One quick search button: its icons and the word it searches for.
 */
public class SearchQuickSettingItemBean {
    private int resId;
    private int pressedResId;
    private String searchKeyWord;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getPressedResId() {
        return pressedResId;
    }

    public void setPressedResId(int pressedResId) {
        this.pressedResId = pressedResId;
    }

    public String getSearchKeyWord() {
        return searchKeyWord;
    }

    public void setSearchKeyWord(String searchKeyWord) {
        this.searchKeyWord = searchKeyWord;
    }
}
