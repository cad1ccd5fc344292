/*
 * Payload of AverateSpeedResponse: an upload flag and a poiType code.
 */
package com.pridator.module.share.bean

data class Result(
    var upload: Boolean,
    var poiType : String
) {
 }
