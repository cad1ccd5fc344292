/*
 * Road-condition record pushed by the server, where type selects accident or block, followed by an
 * id and coordinates.
 */
package com.pridator.module.share.strategyreceiver

/**
 * 服务端推送的路况上报数据
 */
public data class AccidentStrategyPushWrapper(val type: Int, val id: Long, val lat: Double, val lon: Double){
    companion object {
        const val TYPE_ACCIDENT = 1
        const val TYPE_BLOCK =2
    }
}
