/*
 * Callback for road-info queries that reports a location, the result list (which may be null), or
 * a failure.
 */
package com.pridator.module.tanlu.callback

import com.pridator.module.common.entity.MarkerExploreWay

/**
 * 路况信息查询回调
 */
interface RoadInfoCallback {
    fun onLocatSuccess(lat: Double, lon: Double)
    fun onQueryRoadInfoSuccess(roadInfoList: List<MarkerExploreWay>?)
    fun onQueryRoadInfoFail(msg: String, code: Int)
}
