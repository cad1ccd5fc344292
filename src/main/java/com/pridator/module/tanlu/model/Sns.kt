/*
 * Pairs a mutable list of CarsLive entries with the local user id, nickname and head image URL.
 */
package com.pridator.module.tanlu.model

class Sns(
    var sns: MutableList<CarsLive>,
    var localUserId: String,
    var localNickName: String,
    var localHeadImgUrl: String
)
