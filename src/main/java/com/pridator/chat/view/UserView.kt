/*
 * Renders one layout into bitmaps, one for each drawable in calling, and caches the list.
 * inflateCallingBitmap fills sBitmaps on first use by calling inflateView for every index.
 * inflateView inflates a fresh view, sets that frame as its background and passes it to fromView,
 * which measures it, lays it out and copies its drawing cache.
 */
package com.pridator.chat.view

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pridator.chat.R

object UserView {
    /**
     * Null until the first fill; an entry can be null when a view yields no drawing cache.
     */
    private var sBitmaps: ArrayList<Bitmap?>? = null
    /**
     * Holds 29 frames, 00020 through 00048, and each bitmap's position in sBitmaps matches its
     * position here.
     */
    private val calling = intArrayOf(
        R.drawable.module_callchat_green_cycle_00020,
        R.drawable.module_callchat_green_cycle_00021,
        R.drawable.module_callchat_green_cycle_00022,
        R.drawable.module_callchat_green_cycle_00023,
        R.drawable.module_callchat_green_cycle_00024,
        R.drawable.module_callchat_green_cycle_00025,
        R.drawable.module_callchat_green_cycle_00026,
        R.drawable.module_callchat_green_cycle_00027,
        R.drawable.module_callchat_green_cycle_00028,
        R.drawable.module_callchat_green_cycle_00029,
        R.drawable.module_callchat_green_cycle_00030,
        R.drawable.module_callchat_green_cycle_00031,
        R.drawable.module_callchat_green_cycle_00032,
        R.drawable.module_callchat_green_cycle_00033,
        R.drawable.module_callchat_green_cycle_00034,
        R.drawable.module_callchat_green_cycle_00035,
        R.drawable.module_callchat_green_cycle_00036,
        R.drawable.module_callchat_green_cycle_00037,
        R.drawable.module_callchat_green_cycle_00038,
        R.drawable.module_callchat_green_cycle_00039,
        R.drawable.module_callchat_green_cycle_00040,
        R.drawable.module_callchat_green_cycle_00041,
        R.drawable.module_callchat_green_cycle_00042,
        R.drawable.module_callchat_green_cycle_00043,
        R.drawable.module_callchat_green_cycle_00044,
        R.drawable.module_callchat_green_cycle_00045,
        R.drawable.module_callchat_green_cycle_00046,
        R.drawable.module_callchat_green_cycle_00047,
        R.drawable.module_callchat_green_cycle_00048
    )

    /**
     * Synchronized so concurrent callers share one fill. A non-empty list is returned as is, even
     * if every entry is null; only a null or empty list triggers a rebuild of all 29 bitmaps.
     */
    @Synchronized
    fun inflateCallingBitmap(context: Context): ArrayList<Bitmap?>? {
        if (sBitmaps != null && !sBitmaps!!.isEmpty()) {
            return sBitmaps
        }
        sBitmaps = ArrayList()
        for (i in calling.indices) {
            sBitmaps!!.add(inflateView(context, i))
        }
        return sBitmaps
    }

    /**
     * index must lie in 0 until calling.size, that is 0 to 28, or the array access throws.
     */
    fun inflateView(context: Context, index: Int): Bitmap? {
        val view =
            LayoutInflater.from(context).inflate(R.layout.module_left_panel_user_view, null)
        view.setBackgroundResource(calling[index])
        return fromView(view)
    }

    private fun fromView(view: View): Bitmap? {
        view.isDrawingCacheEnabled = true
        processChildView(view)
        view.destroyDrawingCache()
        // UNSPECIFIED with size 0 lets the view take its own preferred size, which layout then
        // applies with the origin at 0,0.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ), View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val cache = view.drawingCache
        // The copy is an immutable ARGB_8888 bitmap that does not share pixels with the view's
        // drawing cache.
        return cache?.copy(Bitmap.Config.ARGB_8888, false)
    }

    /**
     * Walks the view tree depth-first and turns off horizontal scrolling on every TextView before
     * the view is measured.
     */
    private fun processChildView(view: View) {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                processChildView(view.getChildAt(i))
            }
        } else if (view is TextView) {
            view.setHorizontallyScrolling(false)
        }
    }
}
