package com.pridator.module.main;

import android.content.res.Resources;

import com.pridator.commons.AbsMogoApplication;
import com.pridator.commons.debug.DebugConfig;
import com.pridator.module.common.MogoModule;
import com.pridator.module.common.MogoModulePaths;

/**
 * 应用入口：先把构建配置（res/values/launcher_config.xml）写入 DebugConfig，登记启动后加载的基础模块，再做公共初始化。
 */
public class LauncherApplication extends AbsMogoApplication {

    @Override
    protected void init() {
        Resources res = getResources();
        DebugConfig.setDebug(res.getBoolean(R.bool.config_debug));
        DebugConfig.setNetMode(res.getInteger(R.integer.config_net_mode));
        DebugConfig.setProductFlavor(res.getString(R.string.config_product_flavor));
        DebugConfig.setCarBrandFlavor(res.getString(R.string.config_car_brand_flavor));
        DebugConfig.setCarBrandType(res.getString(R.string.config_car_brand_type));
        DebugConfig.setSocketAppId(res.getString(R.string.config_socket_app_id));
        DebugConfig.setSocketSecretKey(res.getString(R.string.config_socket_secret_key));
        DebugConfig.setAnalyticsAppKey(res.getString(R.string.config_analytics_app_key));

        // 基础模块（服务模块、V2X、新手引导、路况卡片窗口），由 MogoMainService 启动后加载
        MogoModulePaths.addBaseModule(new MogoModule("/mogomoduleservice/api", "service"));
        MogoModulePaths.addBaseModule(new MogoModule("/v2x/ui", "v2x"));
        MogoModulePaths.addBaseModule(new MogoModule("/guide/showFragment", "guide"));
        MogoModulePaths.addBaseModule(new MogoModule("/tanlu/ui", "tanlu"));
        super.init();
    }
}
