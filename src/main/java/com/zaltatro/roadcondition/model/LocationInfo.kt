/*
 * Holds a resolved location: administrative names and codes, street, address, coordinates, a time
 * value and a direction. The three constructors fill different subsets of these, and any field a
 * constructor leaves out keeps its property default of an empty string or zero.
 */
package com.zaltatro.roadcondition.model

class LocationInfo {
    /**
     * Sets the text fields to empty strings, which the property initializers already give them;
     * coordinates, time and direction stay at zero.
     */
    constructor() {
        provinceName = ""
        cityName = ""
        cityCode = ""
        areaName = "" // 地区名称
        areaCode = "" // 地区编码
        street="" // 道路名
        address = ""
    }

    /**
     * Sets only coordinates, address and time, so every name and code stays an empty string and
     * direction stays 0.
     */
    constructor(longitude: Double, latitude: Double, address: String,time: Long) {
        this.longitude = longitude
        this.latitude = latitude
        this.address = address
        this.time = time
    }

    /**
     * Fills every field; direction is 0 when the caller omits it.
     */
    constructor(
        provinceName: String,
        cityName: String,
        cityCode: String,
        areaName: String,
        areaCode: String,
        street :String,
        longitude: Double,
        latitude: Double,
        address: String,
        time : Long,
        direction : Float = 0F
    ) {
        this.provinceName = provinceName
        this.cityName = cityName
        this.cityCode = cityCode
        this.areaName = areaName
        this.areaCode = areaCode
        this.street = street
        this.longitude = longitude
        this.latitude = latitude
        this.address = address
        this.time = time
        this.direction = direction
    }

    var provinceName: String = ""

    var cityName: String = ""

    var cityCode: String = ""

    var areaName: String = "" // 地区名称

    var areaCode: String = "" //地区编码

    var street: String = "" // 道路名

    var address: String = ""

    var longitude: Double = 0.0

    var latitude: Double = 0.0

    var time : Long = 0

    var direction : Float = 0f //方向

}
