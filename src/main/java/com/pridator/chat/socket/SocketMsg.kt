/*
 * Gson payload for socket frames; roomId stays 0 unless the three-argument constructor sets it.
 */
package com.pridator.chat.socket

class SocketMsg {
    constructor(msgType: Int, sn: String?) {
        this.msgType = msgType
        this.sn = sn
    }

    constructor(msgType: Int, sn: String, roomId: Int) {
        this.msgType = msgType
        this.sn = sn
        this.roomId = roomId
    }

    var msgType = 0
    var roomId = 0
    var sn: String? = null
}
