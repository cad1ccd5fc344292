package com.pridator.module.tanlu.model

// 点赞请求pojo类
data class ThumbsUpRequest(var sn:String ,var userId:String? ,var poiType:String,var infoId:String)
