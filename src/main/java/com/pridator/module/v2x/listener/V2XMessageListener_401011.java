/*
 * Refreshes map bubble data. Unless the road-event window is showing, a background task takes the
 * message's result and passes it to the marker manager's road-event analysis. A null message or a
 * null result ends the task without any action.
 */
package com.pridator.module.v2x.listener;

import com.pridator.module.common.entity.MarkerCardResult;
import com.pridator.module.common.entity.MarkerResponse;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

/**
 * 地图气泡展示数据刷新
 */
public class V2XMessageListener_401011 implements IMogoOnMessageListener<MarkerResponse> {
    @Override
    public Class<MarkerResponse> target() {
        return MarkerResponse.class;
    }

    @Override
    public void onMsgReceived(MarkerResponse msg) {
        Logger.d("V2X_UI", "V2XMessageListener_401011==V2X地图气泡数据刷新：\n" + GsonUtil.jsonFromObject(msg));
        // While the road-event window is open, the refresh is dropped outright rather than
        // deferred.
        if (!V2XServiceManager.getMoGoV2XStatusManager().isRoadEventWindowShow()) {
            V2XUtils.runOnBackgroundThread(() -> {
                MarkerCardResult resultBean = null;
                if (msg != null) {
                    resultBean = msg.getResult();
                }
                if (resultBean == null) {
                    return;
                }
                V2XServiceManager.getMoGoV2XMarkerManager().analysisV2XRoadEvent(resultBean);
            });
        }
    }
}
