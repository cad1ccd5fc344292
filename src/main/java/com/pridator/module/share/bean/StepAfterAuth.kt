/*
 * Describes an action to run after authentication succeeds. Its type is compared against the
 * constants below, and uploadType holds a poiType code.
 */
package com.pridator.module.share.bean

/**
 * 用于拼接用户认证成功后的操作
 */
class StepAfterAuth(
    var type: Int, // 0 - 展开/收起分享界面 ; 1 - 保存上报内容并上报
    var uploadType: String, // 上报的业务类型值(参见FixableButton.poiType)
    var forcePlayVoice: Boolean = false //上报成功后是否强制播放语音（在部分情况下，需要做喊话）
)

/**
 * Type codes for StepAfterAuth.type.
 */
const val STEP_AFTER_AUTH_TYPE_SHOW_DIALOG = 1
const val STEP_AFTER_AUTH_TYPE_UPLOAD = 2
const val STEP_AFTER_AUTH_TYPE_SEEK_HELP = 3
