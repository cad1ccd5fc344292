/*
 * Query parameters made of coordinates, a radius and a type. The optional keyWord is set only by
 * the four-argument constructor and stays null otherwise.
 */
package com.pridator.module.tanlu.model

class LocationCarsWithRadius(
    var coordinates: List<Double>,
    /**车辆距离路径的距离*/
    var radius: Int,
    /**查询位置的类型*/
    var type: String
) {
    /**关键字搜索*/
    var keyWord: String? = null

    constructor(coordinates: List<Double>, radius: Int, type: String, keyWord: String) : this(
        coordinates,
        radius,
        type
    ) {
        this.keyWord = keyWord
    }
}
