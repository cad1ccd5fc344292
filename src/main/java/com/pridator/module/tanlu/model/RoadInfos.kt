/*
 * Wraps a list of MarkerExploreWay entries in a BaseData subclass.
 */
package com.pridator.module.tanlu.model

import com.pridator.commons.data.BaseData
import com.pridator.module.common.entity.MarkerExploreWay

data class RoadInfos(
    var data: List<MarkerExploreWay>
) : BaseData()
