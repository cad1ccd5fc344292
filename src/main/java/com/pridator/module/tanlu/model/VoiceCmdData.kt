/*
 * Holds one parsed voice command as an operation, a place and an object word. `isHere` is true
 * only when the place is exactly "附近". `type` turns the object word into a numeric event type code
 * string.
 */
package com.pridator.module.tanlu.model

// 语音命令下发data
class VoiceCmdData {
    //操作类型
    var op: String
    //附近 位置
    var location: String
    //附件具体类型
    var obj: String

    constructor(op: String, location: String, obj: String) {
        this.op = op
        this.location = location
        this.obj = obj
    }

    val isHere: Boolean
        get() = "附近" == location

    val type: String
        get() {
            // Matching is exact and case-sensitive. For example, an object of "拥堵" gives "10007",
            // and an object of "路况" gives nothing here.
            when (obj) {
                "交通检查" -> return "10002"
                "封路" -> return "10003"
                "施工" -> return "10006"
                "拥堵" -> return "10007"
                "积水" -> return "10008"
                "雾" -> return "10010"
                "积冰" -> return "10011"
                "实时路况" -> return "10015"
                "交通事故" -> return "10013"
            }
            // Any object word not listed, including an empty one, falls through to an empty type
            // string.
            return ""
        }

    override fun toString(): String {
        return "VoiceCmdData(op='$op', location='$location', obj='$obj', type='$type')"
    }
}
