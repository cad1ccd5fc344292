/*
 * Handles special-vehicle push messages. Unless a road-event window is showing, a background task
 * redraws the special-vehicle markers from the message. It then forwards the cars with target id
 * 20007 to the scenario manager as a seek-help alert on the UI thread. Exceptions from either step
 * are caught and printed.
 */
package com.pridator.module.v2x.listener;

import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes;
import com.pridator.module.v2x.scenario.impl.V2XScenarioManager;
import com.pridator.module.v2x.utils.MarkerUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class V2XMessageListener_401005 implements IMogoOnMessageListener<V2XSpecialCarRes> {
    @Override
    public Class<V2XSpecialCarRes> target() {
        return V2XSpecialCarRes.class;
    }

    @Override
    public void onMsgReceived(V2XSpecialCarRes msg) {
        Logger.i("V2X_UI", "V2XMessageListener_401005：" + GsonUtil.jsonFromObject(msg));
        // While the road-event window is open, the message is dropped rather than queued.
        if (!V2XServiceManager.getMoGoV2XStatusManager().isRoadEventWindowShow()) {
            V2XUtils.runOnBackgroundThread(() -> {
                try {
                    //特殊车辆数据-通用数据
                    MarkerUtils.handlerV2XSpecialVehicleMarker(msg, V2XServiceManager.getContext(), V2XMarkerClickListener.getInstance());
                    // This runs after the marker call inside the same try, so if the marker code
                    // throws, the seek-help step is skipped as well.
                    handleSeekHelp(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * The special-car markers were just redrawn by MarkerUtils (which clears the previous ones
     * first); only the cars asking for help go on to the seek-help scenario.
     */
    private void handleSeekHelp(V2XSpecialCarRes res) {
        if (res == null) {
            return;
        }
        // A null coordinate list would throw in the loop below, and the caller's catch absorbs it.
        List<V2XSpecialCarRes.V2XMarkerEntity> coordinates = res.getCoordinates();
        List<V2XSpecialCarRes.V2XMarkerEntity> needShowList = new ArrayList<>();
        for (V2XSpecialCarRes.V2XMarkerEntity coordinatesBean : coordinates) {
            if (coordinatesBean.getTargetId() == 20007) {
                needShowList.add(coordinatesBean);
            }
        }
        // The scenario manager is called only when at least one car matched, and only on the UI
        // thread.
        if (!needShowList.isEmpty()) {
            V2XUtils.runOnUiThread(() -> {
                V2XMessageEntity entity = new V2XMessageEntity();
                entity.setType(V2XMessageEntity.V2XTypeEnum.ALERT_SEEK_WARNING);
                entity.setContent(needShowList);
                V2XScenarioManager.getInstance().handlerMessage(entity);
            });
        }
    }
}
