/*
 * Holds shared scheme keys, action values, request codes, navigation broadcast fields,
 * road-condition type codes, upload-source codes and config keys for the road-condition module.
 * Most are compile-time string or integer constants; a few are plain vals, and one array groups
 * the automatic upload sources.
 */
package com.zaltatro.roadcondition.constant

const val SCHEME_MAIN_TYPE = "type"

const val SCHEME_SPLASH_TYPE = "channelType"

const val PARAM_MAIN_PAGE_ACTION = "action"

const val VAL_ACTION_TQZ = "tqz"

const val VAL_ACTION_DHLX = "dhlx"

const val VAL_ACTION_PLAY_DIRECTLY = "play"

const val REQUESTCODE_MEDIAACTIVITY = 1

const val REQUESTCODE_MAINACTIVITY = 0

const val AUTONAVI_STANDARD_BROADCAST_SEND = "AUTONAVI_STANDARD_BROADCAST_SEND"
const val AUTONAVI_STANDARD_BROADCAST_EXTRA_STATE = "EXTRA_STATE" // state：广播类型
const val AUTONAVI_STANDARD_BROADCAST_ROAD_INFO = "EXTRA_ROAD_INFO" // infoId ：路况信息 ID
const val AUTO_NAVI_START = 8//导航开始
const val AUTO_NAVI_END = 9//导航结束

const val CUSTOM_SEND_CMD: String = "custom_send_cmd"
const val VOICE_PREVIOUS_INFO_CMD: String = "voice_previous_info_cmd"
const val VOICE_NEXT_INFO_CMD: String = "voice_next_info_cmd"

const val VALUE_DICT_DATA_TYPE = "deva_infomation_type"
const val DEF_NEWS_TYPE = "0"//default
const val DEF_NEWS_LABEL = "拥堵"
const val DEF_NEWS_VALUE = "traffic_jam"

const val TANLU_TRAFFIC_CHECK = "10002"
const val TANLU_ROAD_CLOSURE = "10003"
const val TANLU_ROAD_WORK = "10006"
const val TANLU_ROAD_CONGESTION = "10007"
const val TANLU_ROAD_PONDING = "10008"
const val TANLU_ROAD_HEAVY_FOG = "10010"
const val TANLU_ROAD_ICING = "10011"
const val TANLU_ROAD_ACCIDENT = "10013"
const val TANLU_ROAD_CURRENT = "10015"

const val INFORMATION_DATA_SIZE_LIMIT = 50

const val DEFAULT_VIDEO_DURATION = 10


const val INFORMATION_DEFAULT_MAP_RADIUS = 10

/**
 * 用户弹窗确定上报
 */
const val UPLOAD_FROM_USER = "1"

/**
 * 语音上报
 */
const val UPLOAD_FROM_VOICE = "2"

/**
 * 堵车弹窗确定上报
 */
const val UPLOAD_FROM_STRATEGY_BLOCK_AUTO = "3"

/**
 * 认证上报（空策略中区分云端还是本地）
 */
const val UPLOAD_FROM_STRATEGY_CLOUD_CHECK = "4"

/**
 * 事故自动上报策略
 */
const val UPLOAD_FROM_STRATEGY_ACCIDENT_AUTO = "5"

/**
 * 是否需要验证车主信息
 */
const val CONFIG_NEED_AUTH = "0001"

/**
 * 是否能够滑动主页单车定位到主屏中间
 */
const val CONFIG_ACTIVE_POSITION = "0002"


/**
 * Declared as val rather than const val, so these are read as top-level properties at runtime and
 * cannot be used where a compile-time constant is required, such as annotation arguments.
 */
val SOCKET_PRODUCT_LINE = 4
val SOCKET_MSG_TYPE = 262145

val STRATEGY_TYPE_PHOTO = "0FOoOuB7"
val STRATEGY_TYPE_VIDEO = "gVCl9VdW"

/**
 * Contains only the strategy-driven sources 3, 4 and 5 and leaves out user (1) and voice (2), so a
 * contains check on a source code is true only for those three.
 */
val STRATEGY_UPLOAD_TYPE_ARRAY = arrayOf(
    UPLOAD_FROM_STRATEGY_BLOCK_AUTO,
    UPLOAD_FROM_STRATEGY_CLOUD_CHECK,
    UPLOAD_FROM_STRATEGY_ACCIDENT_AUTO
)
