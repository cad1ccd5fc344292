/*
 * Models a configurable share-panel button and maps its poiType code to a local drawable icon.
 */
package com.pridator.module.share.bean

import com.pridator.module.share.R

/**
 * Default poiType for a new button; iconRes also uses its drawable as the fallback.
 */
const val BIZ_TYPE_ROAD_BLOCK = "10007"

/**
 * 分享模块固定按钮
 *
 * @see [item_share_btn.xml]
 */
class FixableButton(
    val id: Int = 0,
    val poiType: String = BIZ_TYPE_ROAD_BLOCK, // 后台对应什么业务类型 如事故子类型等
    val iconUrl: String = "",
    val title: String = "拥堵"
) {
    /**
     * The icon is chosen from poiType alone and iconUrl is never read. An unmatched code, such as
     * an empty string, gets the same drawable as 10007.
     */
    val iconRes
        get() = when (poiType) {
            "10007"-> R.drawable.share_block_up // "拥堵上报"
            "10002"-> R.drawable.share_traffic_check // "上报交警查处"
            "10003"-> R.drawable.share_road_closure // "上报道路封闭"
            "10006"-> R.drawable.share_road_construction // "上报道路施工"
            "10008"-> R.drawable.share_stagnant_water // "上报道路积水"
            "10010"-> R.drawable.share_dense_fog // "上报道路浓雾"
            "10011"-> R.drawable.share_road_icy // "上报道路结冰"
            "10013"-> R.drawable.share_accident // "上报交通事故"
            "10015"-> R.drawable.share_real_time_traffic // "实时路况"
            "9999"-> R.drawable.share_seek_help // "主动求助"
            else -> R.drawable.share_block_up
        }
}
