/*
 * Receives AdvanceWarningBean messages through the IMogoOnMessageListener contract and logs each
 * one as JSON under the V2X_UI tag. A null message is logged and dropped before anything else
 * runs.
 */
package com.pridator.module.v2x.listener

import com.pridator.module.common.entity.AdvanceWarningBean
import com.pridator.module.v2x.utils.ThreadUtils
import com.pridator.service.connection.IMogoOnMessageListener
import com.pridator.utils.logger.Logger
import com.pridator.utils.network.utils.GsonUtil

class V2XMessageListener_404000 : IMogoOnMessageListener<AdvanceWarningBean> {
    /**
     * Returns the class that matches the generic type, so target() and onMsgReceived both refer to
     * AdvanceWarningBean.
     */
    override fun target(): Class<AdvanceWarningBean> {
        return AdvanceWarningBean::class.java
    }

    override fun onMsgReceived(message: AdvanceWarningBean?) {
        if (message == null) {
            Logger.i("V2X_UI", "V2XMessageListener_404000：message is null!")
            return
        }
        Logger.i("V2X_UI", "V2XMessageListener_404000：" + GsonUtil.jsonFromObject(message))

        ThreadUtils.runOnUiThread {
        }
    }

    private fun getWarningDirection(): String {
        return "右"
    }

}
