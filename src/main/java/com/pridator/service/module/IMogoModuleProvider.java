package com.pridator.service.module;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.service.map.listener.IMogoMapListener;
import com.pridator.service.map.location.IMogoLocationListener;
import com.pridator.service.map.marker.IMogoMarkerClickListener;
import com.pridator.service.map.navi.IMogoNaviListener;

/**
 * 模块提供者，类型见 ModuleType
 */
public interface IMogoModuleProvider extends IProvider {

    /**
     * 模块名
     *
     * @return 名字
     */
    String getModuleName();

    /**
     * 获取模块类型
     *
     * @return 类型和 ModuleType 一一对应
     */
    int getType();

    // ---------- view start ----------

    /**
     * 创建 View
     *
     * @param ctx 上下文
     * @return View
     */
    View createView(Context ctx);

    // ---------- view end ----------


    // ---------- fragment start ----------

    /**
     * 创建 Fragment
     *
     * @return fragment
     * <p>
     * 需要的参数可以通过 fragment 的 bundle 传入
     * </p>
     *
     * @param ctx 上下文
     * @param intent {数据 bundle}
     */
    Fragment createFragment(Context ctx, Bundle intent);

    // ---------- fragment end ----------


    // ---------- app list start ----------

    /**
     * 应用包名
     *
     * @return 应用包名
     *
     * @deprecated 应用应该在应用层管理，此处去除！
     */
    @Deprecated
    default String getAppPackage() {
        // Returns an empty string rather than null, so callers that read the deprecated app
        // package or name need no null check.
        return "";
    }

    /***
     * 应用名字
     *
     * @return 应用名字
     *
     * @deprecated 应用应该在应用层管理，此处去除！
     */
    @Deprecated
    default String getAppName() {
        // Same empty-string default as getAppPackage.
        return "";
    }

    // ---------- app list end ----------


    // ------------ 模块的管理生命周期 start ---------------

    /**
     * 模块的生命周期音诶管理
     *
     * @return 模块生命周期
     *
     * @deprecated 业务模块，不应该将其内部的数据交由通用层再次管理
     */
    @Deprecated
    default IMogoModuleLifecycle getCardLifecycle() {
        // Null by default, so a provider that does not override this has no lifecycle. Callers
        // must check for null before registering the result.
        return null;
    }

    /**
     * 获取地图监听器
     *
     * @return 地图中的监听器
     * @see IMogoMapListener
     *
     * @deprecated 由于是内聚模块，可以直接版本更新，此时老版本的兼容被人为的分开，可以交由 IMogoRegisterCenter 注销并
     * 提倡用户
     */
    @Deprecated
    default IMogoMapListener getMapListener() {
        // All the deprecated listener getters below return null by default. Callers must skip a
        // null result instead of registering it.
        return null;
    }

    /**
     * 获取导航监听器
     *
     * @return 导航中的监听器
     * @see IMogoNaviListener
     *
     * @deprecated 由于是内聚模块，可以直接版本更新，此时老版本的兼容被人为的分开，可以交由 IMogoRegisterCenter 注销并
     * 提倡用户
     */
    @Deprecated
    default IMogoNaviListener getNaviListener() {
        return null;
    }

    /**
     * 定位监听
     *
     * @return 获取监听
     *
     * @deprecated 由于是内聚模块，可以直接版本更新，此时老版本的兼容被人为的分开，可以交由 IMogoRegisterCenter 注销并
     * 提倡用户
     */
    @Deprecated
    default IMogoLocationListener getLocationListener() {
        return null;
    }

    /**
     * 数据点点击监听
     *
     * @return 点击监听
     *
     * @deprecated 由于是内聚模块，可以直接版本更新，此时老版本的兼容被人为的分开，可以交由 IMogoRegisterCenter 注销并
     * 提倡用户
     */
    @Deprecated
    default IMogoMarkerClickListener getMarkerClickListener() {
        return null;
    }

    // ------------ 模块的管理生命周期 end ---------------

    /**
     * 可以由模块清理内存等操作！
     */
    default void onDestroy() {
        // The default only logs under the tag IMogoModuleProvider. Override it to release anything
        // the module holds.
        Log.d("IMogoModuleProvider", "onDestroy");
    }

}
