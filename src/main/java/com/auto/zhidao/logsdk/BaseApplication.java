/*
 * Application base whose onCreate gets the CrashSystem singleton and installs it as the default
 * uncaught-exception handler. Callers can then register crash callbacks or switch debug file
 * naming.
 */
package com.auto.zhidao.logsdk;

import android.app.Application;

public abstract class BaseApplication extends Application {

    protected CrashSystem crashSystem;

    @Override
    public void onCreate() {
        super.onCreate();
        crashSystem = CrashSystem.getInstance(this);
        crashSystem.init();
    }

    public void addCrashCallback(CrashSystem.CrashCallback crashCallback) {
        // crashSystem stays null until onCreate runs, so calls made earlier are silently ignored.
        if (crashSystem != null) {
            crashSystem.addCallback(crashCallback);
        }
    }

    protected void setDebug(boolean debug){
        if (crashSystem != null) {
            crashSystem.setDebug(debug);
        }
    }

}
