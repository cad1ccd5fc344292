/*
 * Groups authorization type keys as string constants in a companion object; each value is exactly
 * its constant's name, and the keys can be read without an instance.
 */
package com.pridator.module.authorize.authprovider

/**
 * 授权调用常量
 */
class AuthorizeInvokerConstant {

    /**
     * const val makes each key a compile-time constant that is inlined where it is used.
     */
    companion object {
        /*调车聊*/
        const val AUTHORIZE_TYPE_CALL_CHAT = "AUTHORIZE_TYPE_CALL_CHAT"
        const val AUTHORIZE_TYPE_TAN_LU = "AUTHORIZE_TYPE_TAN_LU"
        /*新玩法*/
        const val AUTHORIZE_TYPE_NOVELTY = "AUTHORIZE_TYPE_NOVELTY"
        /*辅助驾驶*/
        const val AUTHORIZE_TYPE_AUXILIARY_DRIVING =
            "AUTHORIZE_TYPE_AUXILIARY_DRIVING"
        /*启动器常规内容*/
        const val AUTHORIZE_TYPE_LAUNCHER_MAIN =
            "AUTHORIZE_TYPE_LAUNCHER_MAIN"
        /*启动器 听音乐*/
        const val AUTHORIZE_TYPE_LAUNCHER_SHARE_MUSIC =
            "AUTHORIZE_TYPE_LAUNCHER_SHARE_MUSIC"
        const val AUTHORIZE_TYPE_LAUNCHER_SHARE = "AUTHORIZE_TYPE_LAUNCHER_SHARE"
        const val AUTHORIZE_TYPE_LAUNCHER_SHARE_NOVELTY =
            "AUTHORIZE_TYPE_LAUNCHER_SHARE_NOVELTY"
    }
}
