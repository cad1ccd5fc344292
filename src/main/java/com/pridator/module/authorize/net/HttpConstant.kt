/*
 * Keeps the API host constants and chooses one from DebugConfig's network mode.
 */
package com.pridator.module.authorize.net

import com.pridator.commons.debug.DebugConfig

/**
 * 这里存放HTTP参数的配置.
 */

class HttpConstant private constructor() {

    companion object {
        const val HOST_DEV = "http://api-test.example"
        const val HOST_TEST = "http://api-test.example"
        const val HOST_DEMO = "http://api-show.example"
        const val HOST_PRODUCT = "https://api.example"
        /**
         * Evaluated on each read: modes 1 and 2 give the test host, 4 the demo host, and any other
         * value, 3 included, production.
         */
        val netHost: String
            get() = when (DebugConfig.getNetMode()) {
                1, 2 -> HOST_TEST
                4 -> HOST_DEMO
                else -> HOST_PRODUCT
            }
    }
}
