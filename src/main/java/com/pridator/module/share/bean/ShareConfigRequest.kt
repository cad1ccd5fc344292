/*
 * Request body made of sn and adCode, serialized to JSON by toJson.
 */
package com.pridator.module.share.bean

import com.pridator.utils.network.utils.GsonUtil

class ShareConfigRequest(val sn: String, val adCode: String) {
    fun toJson(): String = GsonUtil.jsonFromObject(this)
}
