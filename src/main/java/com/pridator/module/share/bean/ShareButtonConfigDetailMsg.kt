/*
 * Holds the list of FixableButton configs carried by ShareButtonConfigResponse.
 */
package com.pridator.module.share.bean

data class ShareButtonConfigDetailMsg(
    var data: List<FixableButton>
)
