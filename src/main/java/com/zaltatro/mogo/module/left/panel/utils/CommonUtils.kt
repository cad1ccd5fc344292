/*
 * Top-level left panel helpers: a click throttle, an elapsed-time formatter, a toast wrapper,
 * screen-size lookups, view-to-bitmap capture and click extensions. click and clickBig both gate
 * taps through clickEnable, so all views that use them share one 500 ms window kept in
 * lastClickTime.
 */
package com.zaltatro.mogo.module.left.panel.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import com.pridator.utils.TipToast

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private var lastClickTime: Long = 0
private const val MIN_DELAY_TIME = 500 // 两次点击间隔不能少于500ms

/**
 *    desc   : 防止快速点击
 */
fun clickEnable(): Boolean {
    var flag = false
    val curClickTime = System.currentTimeMillis()
    if (curClickTime - lastClickTime >= MIN_DELAY_TIME) {
        flag = true
    }
    // The timestamp is updated even when a tap is rejected, so steady tapping keeps failing: with
    // taps at 1000, 1400 and 1800 ms, only the first passes.
    lastClickTime = curClickTime
    return flag
}

/**
 * 解析时间  转换成时分秒
 * @param ms
 * @return
 */
fun parseTime(ms: Long): String{
    val date = Date(ms)
    val sdf = SimpleDateFormat("HH:mm:ss", Locale.CHINA)
    // GMT keeps the value an elapsed time: 3725000 ms gives 01:02:05, and 25 hours wraps to
    // 01:00:00.
    sdf.timeZone = TimeZone.getTimeZone("GMT+00:00")
    return sdf.format(date)
}

/**
 * Toast 展示
 *
 * @param context 上下文
 * @param text    内容字符串
 */
fun showToast(context: Context, text: String) {
    TipToast.tip(text)
}

/**
 * Renamed on the JVM because this extension would compile to the same static showToast(Context,
 * String) signature as the function above.
 */
@JvmName("showToastOn")
fun Context.showToast(text: String) = showToast(this, text)

fun getScreenWidth(context: Context): Int {
    val wm = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.widthPixels
}

fun getScreenHeight(context: Context): Int {
    val wm = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.heightPixels
}

fun fromView(v: View): Bitmap? {
    v.isDrawingCacheEnabled = true
    processChildView(v)
    v.destroyDrawingCache()

    v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    v.layout(0, 0, v.measuredWidth, v.measuredHeight)

    // Copying detaches the bitmap from the drawing cache, and a null cache yields null.
    return v.drawingCache?.copy(Bitmap.Config.ARGB_8888, false)
}

fun processChildView(v: View) {
    when (v) {
        is ViewGroup -> {
            for (i in 0 until v.childCount) {
                processChildView(v.getChildAt(i))
            }
        }
        is TextView -> {
            v.setHorizontallyScrolling(false)
        }
    }
}

fun View.click(block: (view: View) -> Unit) {
    this.setOnClickListener {
        if (!clickEnable()) {
            return@setOnClickListener
        }
        block.invoke(it)
    }
}

fun View.clickBig(ratio: Float = 0.2f, block: (view: View) -> Unit) {
    this.click(block)

    post {
        val rect = Rect()
        this.getHitRect(rect)

        // With ratio 0.2, a 100x40 hit rect gains 20 px on each horizontal side and 8 px on each
        // vertical side, giving 140x56 in parent coordinates. The parent keeps only one delegate,
        // so a later clickBig sibling replaces this one.
        val hor = (rect.width() * ratio).toInt()
        val ver = (rect.height() * ratio).toInt()

        rect.left -= hor
        rect.right += hor
        rect.top -= ver
        rect.bottom += ver

        (this@clickBig.parent as? View)?.touchDelegate = TouchDelegate(rect, this)
    }
}
