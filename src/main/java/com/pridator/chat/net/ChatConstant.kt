/*
 * Holds the chat server endpoints and picks one by DebugConfig's net mode, which is read again on
 * every call, so a mode change applies to the next lookup.
 */
package com.pridator.chat.net

import com.pridator.commons.debug.DebugConfig

object ChatConstant {


    /**
     * 开发环境
     */
    const val HOST_DEV: String = "http://dev.example"
    /**
     * 测试环境
     */
    const val HOST_TEST: String = "http://test.example"

    /**
     * 正式环境
     */
    const val HOST_PRODUCT: String = "https://api.example"

    /**
     * demo环境
     */
    const val HOST_DEMO: String = "http://demo.example"


    /**
     * 测试url
     */
    const val SOCKET_DEV: String = "ws://test.example/ws"

    /**
     * 发版url
     */
    const val SOCKET_PRODUCT: String = "wss://api.example/ws"

    /**
     * Modes 1, 2 and 4 pick the dev, test and demo hosts, while 3 or any unknown value yields
     * production.
     */
    fun getNetHost(): String {
        return when (DebugConfig.getNetMode()) {
            1 -> HOST_DEV
            2 -> HOST_TEST
            4 -> HOST_DEMO
            3 -> HOST_PRODUCT
            else -> HOST_PRODUCT
        }
    }


    /**
     * Only two socket URLs exist: modes 1, 2 and 4 share SOCKET_DEV, and every other value gets
     * production.
     */
    fun getSocketUrl(): String {
        return when (DebugConfig.getNetMode()) {
            1 -> SOCKET_DEV
            2 -> SOCKET_DEV
            4 -> SOCKET_DEV
            3 -> SOCKET_PRODUCT
            else -> SOCKET_PRODUCT
        }
    }
}
