/*
 * Picks the API base address each time netHost is read, from the debug network mode: 1 is test, 2
 * is dev, 3 is product, 4 is demo, and any other value is product.
 */
package com.pridator.module.share.constant

import com.pridator.commons.debug.DebugConfig

class HttpConstant {

    companion object {
        const val HOST_PRODUCT = "https://api.example"
        const val HOST_DEV = "http://api-test.example"
        const val HOST_TEST = "http://api-test.example"
        const val HOST_DEMO = "http://api-demo.example" // 示范线

        /**
         * A getter with no backing field, so the mode is read again on every access and never
         * cached.
         */
        val netHost: String
            get() = when (DebugConfig.getNetMode()) {
                1 -> HOST_TEST
                2 -> HOST_DEV
                3 -> HOST_PRODUCT
                4 -> HOST_DEMO
                else -> HOST_PRODUCT
            }
    }
}
