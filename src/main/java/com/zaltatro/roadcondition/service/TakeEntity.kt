/*
 * Plain holder for a photo request's custom flag, id and source type.
 */
package com.zaltatro.roadcondition.service

class TakeEntity(
    var isCustom: Boolean,
    //判断是否是自定义拍照
    var id: Long,
    var fromType: String = "0"
)
