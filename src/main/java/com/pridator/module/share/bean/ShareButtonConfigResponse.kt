/*
 * Response whose result holds the button config list and is null when absent.
 */
package com.pridator.module.share.bean

import com.pridator.commons.data.BaseData

class ShareButtonConfigResponse : BaseData() {
    var result: ShareButtonConfigDetailMsg? = null
}
