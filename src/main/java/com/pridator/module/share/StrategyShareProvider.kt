/*
 * An ARouter provider that, on init, looks up the service APIs under "/mogoservice/apis", builds a
 * BlockStrategy and registers an AccidentStrategyReceiver for socket message id 401013. It then
 * registers a location listener that passes each update's speed into that BlockStrategy, so block
 * detection runs off live location data.
 */
package com.pridator.module.share

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.pridator.module.share.strategyreceiver.AccidentStrategyReceiver
import com.pridator.module.share.strategyreceiver.BlockStrategy
import com.pridator.service.IMogoServiceApis
import com.pridator.service.map.location.IMogoLocationListener
import com.pridator.service.map.location.MogoLocation
import com.pridator.utils.logger.Logger

class StrategyShareProvider : IProvider {
    private lateinit var blockStrategy: BlockStrategy

    override fun init(context: Context) {
        Logger.d("StrategyShare", "策略上报Provider初始化====")
        // 注册服务端消息收取
        val iMogoServiceApis = ARouter.getInstance().build("/mogoservice/apis").navigation(context) as IMogoServiceApis
        // This must be assigned before the location listener below is registered, because that
        // listener reads this lateinit field.
        blockStrategy = BlockStrategy(context, iMogoServiceApis)
        iMogoServiceApis.getSocketManagerApi(context).registerOnMessageListener(
            401013,
            AccidentStrategyReceiver(iMogoServiceApis)
        )
        // 设置定位回调
        iMogoServiceApis.registerCenterApi.registerMogoLocationListener("/share/strategy",
            object : IMogoLocationListener {
                override fun onLocationChanged(location: MogoLocation) {
                    // The speed is multiplied by 3.6 before it is recorded, so a location speed of
                    // 10 is stored as 36.
                    blockStrategy.recordSpeed(location.speed * 3.6f)
                }
            })
    }
}
