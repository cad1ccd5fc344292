/*
 * Holds base host URLs and chooses one from the debug network mode.
 */
package com.pridator.module.v2x.network

import com.pridator.commons.debug.DebugConfig

class HttpConstant {

    companion object {

        const val HOST_DEV = "http://api-test.example"
        const val HOST_TEST = "http://api-test.example"
        const val HOST_DEMO = "http://api-show.example"
        const val HOST_PRODUCT = "https://api.example"

        fun getNetHost(): String {
            return when (DebugConfig.getNetMode()) {
                // Modes 1 and 2 both map to the test host and 4 maps to the demo host; any other
                // value, including unknown ones, falls back to production.
                1, 2 -> HOST_TEST
                4 -> HOST_DEMO
                else -> HOST_PRODUCT
            }
        }
    }

}
