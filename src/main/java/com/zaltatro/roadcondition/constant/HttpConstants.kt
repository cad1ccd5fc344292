/*
 * Holds the three base URLs and picks one from the debug network mode.
 */
package com.zaltatro.roadcondition.constant

import com.pridator.commons.debug.DebugConfig

class HttpConstants {

    companion object {

        const val RELEASE_BASE_URL_OWNER = "http://road.example/"

        const val DEV_BASE_URL_OWNER = "http://road-test.example/"

        const val SHOW_BASE_URL_OWNER = "http://road-show.example/"

        fun getBaseUrl(): String {
            // Mode 2 selects dev, 4 selects show and 3 selects release. Any other value, for
            // example 0 or 1, also falls back to dev, so release is reached only when the mode is
            // exactly 3.
            return when(DebugConfig.getNetMode()){
                2 -> {
                    HttpConstants.Companion.DEV_BASE_URL_OWNER
                }
                4 -> {
                    HttpConstants.Companion.SHOW_BASE_URL_OWNER
                }
                3 -> {
                    HttpConstants.Companion.RELEASE_BASE_URL_OWNER
                }
                else -> {
                    HttpConstants.Companion.DEV_BASE_URL_OWNER
                }
            }
        }
    }

}
