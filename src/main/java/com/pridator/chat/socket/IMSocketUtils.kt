/*
 * Wires the chat socket to SocketProxy: init sets the URL from ChatConstant, registers the shared
 * callback and then connects, and unInit disconnects. The callback serializes SocketMsg with Gson
 * for the handshake (type 0) and the heartbeat (type 1, carrying the chat room id), and passes
 * incoming text to ChatDispatchMsg.
 */
package com.pridator.chat.socket

import com.google.gson.Gson
import com.pridator.chat.net.ChatConstant
import com.pridator.chat.presenter.ChatDispatchMsg
import com.pridator.commons.network.Utils
import com.pridator.utils.PreferencesUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object IMSocketUtils {
    fun init() {
        SocketProxy.getInstance().initSocketServer(ChatConstant.getSocketUrl())
        SocketProxy.getInstance().addISocketMsgCallBack(socketMsgCallBack)
        SocketProxy.getInstance().startConnect()
    }

    fun unInit() {
        SocketProxy.getInstance().disConnect()
    }

    private val socketMsgCallBack : ISocketMsgCallBack = object : ISocketMsgCallBack {
        override fun onConnectOpen() {
        }

        // Each close leads to a reconnect, after the socket and its heartbeat are both stopped.
        override fun onConnectClose() {
            SocketProxy.getInstance().stop()
            SocketProxy.getInstance().stopHeartBeat()
            SocketProxy.getInstance().reConnect()
        }

        override fun getHandShakeMsg(): String {
            val socketMsg = SocketMsg(0, Utils.getSn())
            return Gson().toJson(socketMsg)
        }

        override fun getHeartBeatMsg(): String {
            val socketMsg = SocketMsg(1, Utils.getSn(), PreferencesUtils.instance().getChatRoomId())
            return Gson().toJson(socketMsg)
        }

        override fun handleMessage(message: String) {
            // Dispatch moves to Dispatchers.Main whatever thread delivered the message.
            GlobalScope.launch(Dispatchers.Main) {
                ChatDispatchMsg.handleMessage(message)
            }
        }

        override fun handleError(e: Exception) {
            SocketProxy.getInstance().stopHeartBeat()
        }
    }
}
