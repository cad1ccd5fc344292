/*
 * Keeps two process-wide static lists of MogoModule: modules that were launched and base modules.
 * Both add methods reject a null module and any module whose path is empty once spaces are
 * removed. The getters return the live lists rather than copies, so any change a caller makes
 * reaches the shared state.
 */
package com.pridator.module.common;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MogoModulePaths {

    public static final String PATH_MODULE_APPS = "/appslist/ui";
    public static final String PATH_MODULE_MAP = "/map/ui";

    private static List<MogoModule> mMogoModules = new ArrayList<>();// 被启动的module
    private static List<MogoModule> mMogoBaseModules = new ArrayList<>(); //基本module

    @Deprecated
    public static void addModule(String path) {
        // This overload always throws, so only the MogoModule overload can register a module.
        throw new IllegalArgumentException("this method can't be invoked.");
    }

    public static void addModule(MogoModule module) {
        // A path of "  " becomes "" after the replace and is rejected, just as "" is. A path of "
        // a " passes the check and is stored with its spaces unchanged.
        if (module == null || TextUtils.isEmpty(module.getPath().replace(" ", ""))) {
            throw new IllegalArgumentException("module path can't be empty or null or blank");
        }
        mMogoModules.add(module);
    }

    public static void addBaseModule(MogoModule module) {
        if (module == null || TextUtils.isEmpty(module.getPath().replace(" ", ""))) {
            throw new IllegalArgumentException("module path can't be empty or null or blank");
        }
        mMogoBaseModules.add(module);
    }

    public static List<MogoModule> getModules() {
        return mMogoModules;
    }

    public static List<MogoModule> getBaseModules() {
        return mMogoBaseModules;
    }

}
