/*
 * Splits totalSpace into count equal slots with fixed gaps between them; for example, 100, 10 and
 * 3 give (100 - 20) / 3 = 26. count must be nonzero.
 */
package com.pridator.module.navi.uitls

class ViewUtils {

    companion object {

        @JvmStatic
        fun calEqualSpace(
            totalSpace: Int,
            space: Int,
            count: Int
        ): Int {
            return (totalSpace - space * (count - 1)) / count
        }
    }
}
