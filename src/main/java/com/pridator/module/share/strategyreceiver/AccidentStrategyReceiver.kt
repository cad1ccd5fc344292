/*
 * Receives pushed AccidentStrategyPushWrapper messages and turns each one into a road-condition
 * upload through apis.tanluApi. target() returns the payload class this listener handles, and
 * onMsgReceived then acts on each decoded message.
 */
package com.pridator.module.share.strategyreceiver

import com.pridator.service.IMogoServiceApis
import com.pridator.service.connection.IMogoOnMessageListener
import com.pridator.service.map.model.MogoLatLng
import com.pridator.service.share.TanluUploadParams
import com.pridator.utils.logger.Logger

/**
 * 接收服务端推送类型-路况上报
 */
class AccidentStrategyReceiver(private val apis: IMogoServiceApis) :
    IMogoOnMessageListener<AccidentStrategyPushWrapper> {

    override fun target(): Class<AccidentStrategyPushWrapper> {
        return AccidentStrategyPushWrapper::class.java
    }

    /**
     * A null message does nothing, and a type other than TYPE_ACCIDENT or TYPE_BLOCK is logged but
     * not uploaded.
     */
    override fun onMsgReceived(obj: AccidentStrategyPushWrapper?) {
        obj?.apply {
            Logger.d("StrategyShare", "Accident strategy share onMessageReceived: $this")
            when (type) {
                AccidentStrategyPushWrapper.TYPE_ACCIDENT -> {
                    // Each push type maps to its own fixed pair of string codes, and the pushed id
                    // and coordinates are passed through unchanged.
                    apis.tanluApi.uploadRoadCondition(TanluUploadParams("10013", "5", id, MogoLatLng(lat, lon)))

                }
                AccidentStrategyPushWrapper.TYPE_BLOCK -> {
                    apis.tanluApi.uploadRoadCondition(TanluUploadParams("10007", "4", id, MogoLatLng(lat, lon)))

                }
            }
        }

    }
}
