/*
 * Message to send over the socket. parse turns an untyped map into this type by way of a JSON
 * string, so only keys matching the field names are filled.
 */
package com.zaltatro.socket.network.model;

import com.pridator.utils.network.utils.GsonUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * socket消息发送实体
 */
public class SocketSendData {

    public boolean ack;
    public long msg_id;
    public int product_line;
    public byte[] payload;
    public String app_id;
    public int header_type;

    public static SocketSendData parse(Map map) {
        return GsonUtil.objectFromJson(new JSONObject(map).toString(), SocketSendData.class);
    }
}
