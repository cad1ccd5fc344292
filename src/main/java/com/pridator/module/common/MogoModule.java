/*
 * Describes one module by its route path, display name and optional broadcast action. Each setter
 * returns the same object so calls can be chained, as in new MogoModule(p,
 * n).setBroadcastAction(a).
 */
package com.pridator.module.common;

public class MogoModule {

    private String mPath; // 路径
    private String mName; // 模块名称
    private String mBroadcastAction; // 广播用来判断是否是否启动某个页面的

    /**
     * The broadcast action stays null unless setBroadcastAction is called.
     */
    public MogoModule(String mPath, String mName) {
        this.mPath = mPath;
        this.mName = mName;
    }

    public String getPath() {
        return mPath;
    }

    public MogoModule setPath(String mPath) {
        this.mPath = mPath;

        return this;
    }

    public String getName() {
        return mName;
    }

    public MogoModule setName(String mName) {
        this.mName = mName;

        return this;
    }

    public String getBroadcastAction() {
        return mBroadcastAction;
    }

    public MogoModule setBroadcastAction(String mBroadcastAction) {
        this.mBroadcastAction = mBroadcastAction;

        return this;
    }

}
