/*
 * Response model holding a Result with an upload flag and a poiType code.
 */
package com.pridator.module.share.bean

import com.pridator.commons.data.BaseData

data class AverateSpeedResponse(
    var result: Result
) : BaseData()
