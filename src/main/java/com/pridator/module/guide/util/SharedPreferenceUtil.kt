/*
 * Reads and writes the guide preferences through SharedPrefsMgr, using the application as the
 * context.
 */
package com.pridator.module.guide.util

import android.content.Context
import com.pridator.commons.AbsMogoApplication
import com.pridator.module.common.utils.SPConst
import com.pridator.utils.storage.SharedPrefsMgr

object SharedPreferenceUtil {

    /**
     * Returns false until setGuideFinish has stored true under the same key.
     */
    fun hasGuide(): Boolean {
        return SharedPrefsMgr.getInstance(AbsMogoApplication.getApp() as Context).getBoolean(SPConst.getSpGuide(), false)
    }

    fun setGuideFinish() {
        SharedPrefsMgr.getInstance(AbsMogoApplication.getApp() as Context).putBoolean(SPConst.getSpGuide(), true)
    }

    /**
     * Stores the time of the call in epoch milliseconds.
     */
    fun setGuideRecord() {
        SharedPrefsMgr.getInstance(AbsMogoApplication.getApp() as Context).putLong(SPConst.getSPGuideRecord(), System.currentTimeMillis())
    }
}
