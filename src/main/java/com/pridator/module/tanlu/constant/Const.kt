/*
 * Shared constants: display names for road-condition types, request codes for the two activities,
 * a pair of navigation start and end codes, and action strings for voice commands. Each group uses
 * distinct values so that its members can be told apart.
 */
package com.pridator.module.tanlu.constant

const val TYPE_NAME_TRAFFIC_CHECK = "交通检查"
const val TYPE_NAME_ROAD_CONSTRUCTION = "施工"
const val TYPE_NAME_ROAD_ICY = "积冰"
const val TYPE_NAME_DENSE_FOG = "雾"
const val TYPE_NAME_ACCIDENT = "交通事故"
const val TYPE_NAME_BLOCK = "拥堵"
const val TYPE_NAME_STAGNANT_WATER = "积水"
const val TYPE_NAME_CLOSURE = "封路"
const val TYPE_NAME_REAL_TIME_TRAFFIC = "实时路况"

const val REQUESTCODE_MAINACTIVITY = 0
const val REQUESTCODE_MEDIAACTIVITY = 1

const val AUTO_NAVI_START = 8
const val AUTO_NAVI_END = 9

//语音唤起事件
const val VOICE_COMMAND_QUERY_TRAFFIC_CHECK = "com.zaltatro.share.traffic.police"//交通检查
const val VOICE_COMMAND_QUERY_ROAD_CLOSED = "com.zaltatro.share.road.closure.query"//封路查询
const val VOICE_COMMAND_NOVELTY_QUERY = "com.zaltatro.novelty.query"//新鲜事查询
