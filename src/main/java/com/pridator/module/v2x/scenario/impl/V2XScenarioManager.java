/*
 * Singleton that routes each V2X message to a scenario singleton chosen by message type and caches
 * that choice per type. Work is posted to the UI thread. There a cached scenario is reused;
 * otherwise the switch picks one, and unknown types are logged and dropped without caching. Before
 * init, the online car list panel is hidden except for animation and car-for-help messages, and
 * the scenario is then cached under its type.
 */
package com.pridator.module.v2x.scenario.impl;

import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.scenario.IV2XScenarioManager;
import com.pridator.module.v2x.scenario.scene.animation.V2XAnimationScenario;
import com.pridator.module.v2x.scenario.scene.fatigue.V2XFatigueDrivingScenario;
import com.pridator.module.v2x.scenario.scene.help.V2XCarForHelpScenario;
import com.pridator.module.v2x.scenario.scene.light.V2XRoadLightScenario;
import com.pridator.module.v2x.scenario.scene.livecar.V2XPushLiveCarScenario;
import com.pridator.module.v2x.scenario.scene.park.V2XIllegalParkScenario;
import com.pridator.module.v2x.scenario.scene.push.V2XPushEventScenario;
import com.pridator.module.v2x.scenario.scene.road.V2XRoadEventScenario;
import com.pridator.module.v2x.scenario.scene.seek.V2XSeekHelpScenario;
import com.pridator.module.v2x.scenario.scene.warning.V2XFrontWarningScenario;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

import java.util.HashMap;

public class V2XScenarioManager implements IV2XScenarioManager {

    private static V2XScenarioManager mV2XScenarioManager;

    /**
     * Scenario handled most recently; shared by every posted task and overwritten on each message.
     */
    private AbsV2XScenario mV2XScenario;



    /**
     * Cache from message type to scenario; the road warning and construction types both map to the
     * same road event instance.
     */
    private HashMap<Integer, AbsV2XScenario> mV2XScenarioSet = new HashMap<>();

    private V2XScenarioManager() {
    }

    /**
     * Double-checked lazy creation; the class lock is the same one handlerMessage takes.
     */
    public static V2XScenarioManager getInstance() {
        if (mV2XScenarioManager == null) {
            synchronized (V2XScenarioManager.class) {
                if (mV2XScenarioManager == null) {
                    mV2XScenarioManager = new V2XScenarioManager();
                }
            }
        }
        return mV2XScenarioManager;
    }


    @Override
    public void handlerMessage(V2XMessageEntity v2XMessageEntity) {

        // Logging runs before the null check, so a null message is still logged.
        Logger.d("V2X_UI", "处理V2X场景：" + GsonUtil.jsonFromObject(v2XMessageEntity));

        // The lock only covers posting the task; the lambda body runs later on the UI thread,
        // where all cache reads and writes happen.
        synchronized (V2XScenarioManager.class) {

            V2XUtils.runOnUiThread(() -> {

                if (v2XMessageEntity != null) {

                    // Example: a first ALERT_SEEK_WARNING message misses here, the switch picks
                    // the seek help scenario, and it is cached; a second message of that type hits
                    // and skips the switch.
                    mV2XScenario = mV2XScenarioSet.get(v2XMessageEntity.getType());

                    if (mV2XScenario == null) {


                        switch (v2XMessageEntity.getType()) {

                            case V2XMessageEntity.V2XTypeEnum.ALERT_ROAD_WARNING:
                            case V2XMessageEntity.V2XTypeEnum.ALERT_THE_ROAD_CONSTRUCTION:
                                mV2XScenario = V2XRoadEventScenario.getInstance();
                                break;

                            case V2XMessageEntity.V2XTypeEnum.ALERT_SEEK_WARNING:
                                mV2XScenario = V2XSeekHelpScenario.getInstance();
                                break;

                            case V2XMessageEntity.V2XTypeEnum.ALERT_FATIGUE_DRIVING:
                                mV2XScenario = V2XFatigueDrivingScenario.getInstance();
                                break;

                            case V2XMessageEntity.V2XTypeEnum.ALERT_PUSH_WINDOW_WARNING:
                                mV2XScenario = V2XPushEventScenario.getInstance();
                                break;

                            case V2XMessageEntity.V2XTypeEnum.ALERT_PUSH_LIVE_CAR_WARNING:
                                mV2XScenario = V2XPushLiveCarScenario.getInstance();
                                break;

                            case V2XMessageEntity.V2XTypeEnum.ALERT_ANIMATION_WARNING:// 车辆场景动画
                                mV2XScenario = V2XAnimationScenario.getInstance();
                                break;

                            case V2XMessageEntity.V2XTypeEnum.ALERT_ILLEGAL_PARK_WARNING:
                                mV2XScenario = V2XIllegalParkScenario.getInstance();
                                break;

                            case V2XMessageEntity.V2XTypeEnum.ALERT_CAR_FOR_HELP:
                                mV2XScenario = V2XCarForHelpScenario.getInstance();
                                break;

                            case V2XMessageEntity.V2XTypeEnum.ALERT_THE_FRONT_WEAKNESS:
                                mV2XScenario = V2XFrontWarningScenario.getInstance();
                                break;

                            case V2XMessageEntity.V2XTypeEnum.ALERT_THE_ROAD_LIGHT:
                                mV2XScenario = V2XRoadLightScenario.getInstance();
                                break;

                            default:
                                Logger.e("V2X_UI", "当前V2X消息类型未定义。");
                                // Returning leaves the cache untouched, so each later message of
                                // an unknown type is logged again.
                                return;

                        }

                    }
                    if (mV2XScenario != null) {
                        // 动画场景不收起其它面板
                        if (v2XMessageEntity.getType() != V2XMessageEntity.V2XTypeEnum.ALERT_ANIMATION_WARNING && v2XMessageEntity.getType() != V2XMessageEntity.V2XTypeEnum.ALERT_CAR_FOR_HELP)
                            hidOtherPanel();
                        mV2XScenario.init(v2XMessageEntity);
                        // On a cache hit this rewrites the same instance; it only adds an entry on
                        // the first use of a type.
                        mV2XScenarioSet.put(v2XMessageEntity.getType(), mV2XScenario);
                    }

                }


            });
        }

    }

    private void hidOtherPanel() {
        try {
            // Failures from the panel provider are printed so hiding never stops the scenario's
            // init.
            V2XServiceManager.getMogoOnlineCarListPanelProvider().hidePanel();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
