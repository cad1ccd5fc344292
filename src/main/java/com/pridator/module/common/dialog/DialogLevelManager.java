/*
 * Keeps the level and the single dialog that BaseLevelFloatDialog treats as current. Both live in
 * one process-wide instance.
 */
package com.pridator.module.common.dialog;

import java.util.HashMap;

public class DialogLevelManager {

    /**
     * Every dialog is stored under this one key, so the map never holds more than one dialog and
     * each add replaces the last.
     */
    private static final String key = "BaseLevelFloatDialog";
    private HashMap<String, BaseLevelFloatDialog> mDialog;
    /**
     * This starts at 0, the int default, until a dialog sets it.
     */
    private int curLevel;

    private DialogLevelManager() {
        mDialog = new HashMap<>();
    }

    public static DialogLevelManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public int getCurLevel() {
        return curLevel;
    }

    public void setCurLevel(int curLevel) {
        this.curLevel = curLevel;
    }

    public void add(BaseLevelFloatDialog mBaseFloatDialog) {
        mDialog.put(key, mBaseFloatDialog);
    }

    // 清空dialog
    public void clear() {
        mDialog.clear();
    }

    // 获取当前记录的dialog
    public BaseLevelFloatDialog get() {
        return mDialog.get(key);
    }

    /**
     * 单例持有者
     */
    private static class SingletonHolder {
        private static DialogLevelManager INSTANCE = new DialogLevelManager();
    }
}
