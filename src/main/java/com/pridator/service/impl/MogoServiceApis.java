/*
 * Hands out the platform's service interfaces from one ARouter provider routed at
 * /mogoservice/apis. Most getters go through getApiInstance, which first asks SingletonsHolder for
 * an instance keyed by the interface class. On a miss it builds the provider through ARouter from
 * a route path and registers it there, so later calls skip ARouter. A few getters read
 * SingletonsHolder directly with no ARouter step, and analytics, image loading and intents come
 * from their own static singletons. SingletonsHolder is the state shared by every getter, and
 * sLock serialises the create-and-register step.
 */
package com.pridator.service.impl;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.service.IMogoServiceApis;
import com.pridator.service.analytics.IMogoAnalytics;
import com.pridator.service.auth.IMogoAuthManager;
import com.pridator.service.callchat.IMogoCallChat;
import com.pridator.service.chat.IAudioStatusProvider;
import com.pridator.service.chat.IChatProvider;
import com.pridator.service.connection.IMogoSocketManager;
import com.pridator.service.datamanager.IMogoDataManager;
import com.pridator.service.entrance.IMogoEntranceButtonController;
import com.pridator.service.eventpanel.IEventPanelProvider;
import com.pridator.service.fragmentmanager.IMogoFragmentManager;
import com.pridator.service.imageloader.IMogoImageloader;
import com.pridator.service.impl.analytics.impl.MogoAnalyticsImpl;
import com.pridator.service.impl.imageloader.glide.GlideImageLoader;
import com.pridator.service.impl.intent.IntentManager;
import com.pridator.service.impl.singleton.SingletonsHolder;
import com.pridator.service.intent.IMogoIntentManager;
import com.pridator.service.locationinfo.IMogoLocationInfoService;
import com.pridator.service.main.IMainProvider;
import com.pridator.service.main.IMainViewManagerProvider;
import com.pridator.service.map.IMapProvider;
import com.pridator.service.module.ILeftPanelProvider;
import com.pridator.service.module.IMogoActionManager;
import com.pridator.service.module.IMogoAddressManager;
import com.pridator.service.module.IMogoMarkerService;
import com.pridator.service.module.IMogoModuleServiceProvider;
import com.pridator.service.module.IMogoRegisterCenter;
import com.pridator.service.module.IMogoSearchManager;
import com.pridator.service.module.IMogoSettingManager;
import com.pridator.service.network.IMogoNetwork;
import com.pridator.service.passport.IMogoPassportManager;
import com.pridator.service.share.IMogoShareManager;
import com.pridator.service.share.IMogoTanluProvider;
import com.pridator.service.share.IMogoTanluUiProvider;
import com.pridator.service.statusmanager.IMogoMsgCenter;
import com.pridator.service.statusmanager.IMogoStatusManager;
import com.pridator.service.strategy.IMogoOnlineCarListPanelProvider;
import com.pridator.service.strategy.IMogoRefreshStrategyController;
import com.pridator.service.v2x.IMogoV2xManager;
import com.pridator.service.windowview.IMogoTopViewManager;
import com.pridator.service.windowview.IMogoWindowManager;
import com.pridator.utils.logger.Logger;

/**
 * <b>线程安全</b>
 *
 * 注意事项: 如果ARouter没有初始化, 就会导致对应的service实例无法创建
 * <code>
 *  if (BuildConfig.DEBUG) {
 *      // 打印日志
 *      ARouter.openLog();
 *      // 开启调试模式
 *      ARouter.openDebug();
 *  }
 *  ARouter.init(this);
 *  </code>
 */
@Route(path = "/mogoservice/apis")
public class MogoServiceApis implements IMogoServiceApis {

    private final static String TAG = "MogoServiceApis";

    /**
     * One static lock for every interface, so threads creating two different services also wait on
     * each other; it is taken only on the miss path of getApiInstance.
     */
    private static Object sLock = new Object();

    /**
     * Does nothing; each service is resolved lazily when its getter is first called.
     */
    @Override
    public void init(final Context context) {
    }

    /**
     * Not kept in SingletonsHolder; this is the same static instance that MogoAnalytics delegates
     * to after its init.
     */
    @Override
    public IMogoAnalytics getAnalyticsApi() {
        return MogoAnalyticsImpl.getInstance();
    }

    /**
     * First call trace: SingletonsHolder has no IMogoSocketManager, the lock is taken, ARouter
     * builds the class routed at "/socket/manager" (MogoSocketManager), and it is registered, so
     * the next call returns it from the unlocked lookup.
     */
    @Override
    public IMogoSocketManager getSocketManagerApi(final Context context) {
        return getApiInstance(IMogoSocketManager.class, "/socket/manager");
    }

    /**
     * Read only from SingletonsHolder: with no ARouter fallback, the result is whatever that
     * holder stores for the interface, which getApiInstance treats as possibly null.
     */
    @Override
    public IMogoFragmentManager getFragmentManagerApi() {
        return SingletonsHolder.get(IMogoFragmentManager.class);
    }

    @Override
    public IMogoImageloader getImageLoaderApi() {
        return GlideImageLoader.getInstance();
    }

    @Override
    public IMogoIntentManager getIntentManagerApi() {
        return IntentManager.getInstance();
    }

    @Override
    public IMapProvider getMapServiceApi() {
        return getApiInstance(IMapProvider.class, "/map/api");
    }

    /**
     * Same direct SingletonsHolder read as getFragmentManagerApi, as are the message-center and
     * status-manager getters that follow.
     */
    @Override
    public IMogoNetwork getNetworkApi() {
        return SingletonsHolder.get(IMogoNetwork.class);
    }

    @Override
    public IMogoMsgCenter getMsgCenterApi() {
        return SingletonsHolder.get(IMogoMsgCenter.class);
    }

    @Override
    public IMogoStatusManager getStatusManagerApi() {
        return SingletonsHolder.get(IMogoStatusManager.class);
    }

    @Override
    public IMogoDataManager getDataManagerApi() {
        return getApiInstance(IMogoDataManager.class, "/datamanager/api");
    }

    @Override
    public IMogoRegisterCenter getRegisterCenterApi() {
        return getApiInstance(IMogoRegisterCenter.class, "/registercenter/api");
    }

    @Override
    public IMogoSearchManager getSearchManagerApi() {
        return getApiInstance(IMogoSearchManager.class, "/searchmanager/api");
    }

    @Override
    public IMogoSettingManager getSettingManagerApi() {
        return getApiInstance(IMogoSettingManager.class, "/settingmanager/api");
    }

    @Override
    public IMogoWindowManager getWindowManagerApi() {
        return getApiInstance(IMogoWindowManager.class, "/windowmanger/api");
    }

    @Override
    public IMogoActionManager getActionManagerApi() {
        return getApiInstance(IMogoActionManager.class, "/mogoaction/api");
    }

    @Override
    public IMogoRefreshStrategyController getRefreshStrategyControllerApi() {
        return getApiInstance(IMogoRefreshStrategyController.class, "/refreshstrategy/api");
    }

    @Override
    public IMogoAddressManager getAddressManagerApi() {
        return getApiInstance(IMogoAddressManager.class, "/addressmanager/api");
    }

    @Override
    public IMogoEntranceButtonController getEntranceButtonController() {
        return getApiInstance(IMogoEntranceButtonController.class, "/entrancebutton/api");
    }

    @Override
    public IMogoTopViewManager getTopViewManager() {
        return getApiInstance(IMogoTopViewManager.class, "/topview/api");
    }

    @Override
    public IMogoMarkerService getMarkerService() {
        return getApiInstance(IMogoMarkerService.class, "/mogomarker/api");
    }

    @Override
    public IMogoShareManager getShareManager() {
        return getApiInstance(IMogoShareManager.class, "/extensions/share");
    }

    @Override
    public IMogoV2xManager getV2xManager() {
        return getApiInstance(IMogoV2xManager.class, "/v2x/panel");
    }

    @Override
    public IEventPanelProvider getEventPanelManager() {
        return getApiInstance(IEventPanelProvider.class, "/event/panel");
    }

    @Override
    public IMogoLocationInfoService getLocationInfoApi() {
        return getApiInstance(IMogoLocationInfoService.class, "/locationinfo/api");
    }

    @Override
    public IMogoPassportManager getPassportManagerApi() {
        return getApiInstance(IMogoPassportManager.class, "/passport/api");
    }

    @Override
    public IMogoAuthManager getAuthManagerApi() {
        return getApiInstance(IMogoAuthManager.class, "/authorize/api");
    }

    @Override
    public IMogoCallChat getMogoCallChatApi() {
        return getApiInstance(IMogoCallChat.class, "/callchat/ui");
    }

    @Override
    public IMogoTanluProvider getTanluApi() {
        return getApiInstance(IMogoTanluProvider.class, "/tanlulib/api");
    }

    @Override
    public IMogoTanluUiProvider getTanluUiApi() {
        return getApiInstance(IMogoTanluUiProvider.class, "/tanlu/ui");
    }

    @Override
    public IMogoOnlineCarListPanelProvider getOnlineCarPanelApi() {
        return getApiInstance(IMogoOnlineCarListPanelProvider.class, "/onlinecar/panel");
    }

    @Override
    public ILeftPanelProvider getLeftPanelProvider() {
        return getApiInstance(ILeftPanelProvider.class, "/left/panel");
    }

    @Override
    public IChatProvider getChatApi() {
        return getApiInstance(IChatProvider.class, "/chat/api");
    }

    @Override
    public IMogoModuleServiceProvider getMogoModuleServiceApi() {
        return getApiInstance(IMogoModuleServiceProvider.class, "/mogomoduleservice/api");
    }

    @Override
    public IMainProvider getMainApi() {
        return getApiInstance(IMainProvider.class, "/main/api");
    }

    @Override
    public IMainViewManagerProvider getMainViewManager() {
        return getApiInstance(IMainViewManagerProvider.class, "/main/view");
    }

    @Override
    public IAudioStatusProvider getAudioStatusManager() {
        return getApiInstance(IAudioStatusProvider.class, "/chat/audioStatus");
    }

    /**
     * Double-checked lookup keyed by apiClazz: an unlocked read, then a second read and the
     * ARouter build under sLock, so that for each interface one provider is built and then reused
     * from SingletonsHolder.
     */
    private static <T extends IProvider> T getApiInstance(final Class<T> apiClazz, final String path) {
        // Fast path without the lock: once an interface has been registered, calls return here.
        T instance = SingletonsHolder.get(apiClazz);
        if (instance == null) {
            synchronized (sLock) {
                // Read again under the lock because another thread may have registered the
                // instance while this one waited; without it ARouter would build a second
                // provider.
                instance = SingletonsHolder.get(apiClazz);
                if (instance != null) {
                    return instance;
                }

                // Because of erasure this cast only checks against IProvider; a route whose class
                // lacks apiClazz surfaces as a ClassCastException where the caller assigns the
                // result.
                instance = (T) ARouter.getInstance().build(path).navigation();
                // A failure to register is only logged; the navigated instance is still handed
                // back to this caller.
                try {
                    SingletonsHolder.registerApi(apiClazz, instance);
                    Logger.d(TAG, "keep IProvider instance to SingletonHolder: path = %s", path);
                } catch (Exception e) {
                    Logger.e(TAG, e, "error.");
                }
            }
        }

        // Holds either the instance found by the unlocked lookup or the one just built through
        // ARouter.
        return instance;
    }
}
