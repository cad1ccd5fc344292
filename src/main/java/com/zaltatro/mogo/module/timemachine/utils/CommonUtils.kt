/*
 * Shared UI helpers: a click debounce based on one top-level timestamp, time-of-day formatting,
 * toast display, screen size lookup, rendering a view into a bitmap, and click listeners.
 * View.click goes through clickEnable, and clickBig adds a larger touch area on top of View.click.
 */
package com.zaltatro.mogo.module.timemachine.utils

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

/**
 * This one timestamp is shared by every caller. A tap on one view within 500 ms of a tap on
 * another view is dropped.
 */
private var lastClickTime: Long = 0L
private const val MIN_DELAY_TIME = 500
fun clickEnable(): Boolean {
    var flag = false
    val currentClickTime = System.currentTimeMillis()
    if (currentClickTime - lastClickTime >= MIN_DELAY_TIME)
        flag = true
    // The timestamp is updated even when the click is rejected. Taps at 1000, 1300 and 1600 ms
    // therefore let only the first through, because each gap is 300 ms.
    lastClickTime = currentClickTime
    return flag
}

fun parseTime(time: Long): String {
    val date = Date(time)
    val sdf = SimpleDateFormat("HH:mm:ss", Locale.CHINA)
    // Using GMT makes the output an offset from zero. For example, 3,725,000 ms gives "01:02:05",
    // and the hours wrap after 24.
    sdf.timeZone = TimeZone.getTimeZone("GMT+00:00")
    return sdf.format(date)
}

/**
 * The context argument is unused. The text only goes to TipToast.
 */
fun showToast(context: Context, text: String) {
    TipToast.tip(text)
}

/**
 * The extension compiles to the same JVM signature as showToast(Context, String), so it needs its
 * own JVM name.
 */
@JvmName("showToastOn")
fun Context.showToast(text: String) = showToast(this, text)

/**
 * 获得屏幕宽度
 *
 * @param context 上下文
 * @return 宽度
 */
fun getScreenWidth(context: Context): Int {
    val wm: WindowManager =
        context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.widthPixels
}

/**
 * 获得屏幕高度
 *
 */
fun getScreenHeight(context: Context): Int {
    val wm: WindowManager =
        context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.heightPixels
}

/**
 * The view is measured with UNSPECIFIED specs, so it takes its natural size, and it is laid out at
 * 0,0. Its drawing cache is then copied into an immutable ARGB_8888 bitmap. The result is null if
 * there is no cache.
 */
fun fromView(view: View): Bitmap? {
    // 打开图像缓存
    view.isDrawingCacheEnabled = true
    //判断所有的子布局如果是textview则添加不换行设置
    processChildView(view)
    // 必须调用measure和layout方法才能成功保存可视组件的截图
    //清除画图缓存，省内存
    view.destroyDrawingCache()
    // 测量可视布局的大小
    view.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    // 把可视布局放置到屏幕的0,0坐标右下角
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    // 获得可视布局缓存的视图
    return view.getDrawingCache()?.copy(Bitmap.Config.ARGB_8888, false)
}

/**
 * Recursively walks the view tree and calls setHorizontallyScrolling(false) on every TextView it
 * finds.
 */
fun processChildView(view: View?) {
    if (view is ViewGroup) {
        val viewGroup = view as ViewGroup?
        val childNum = viewGroup!!.childCount
        for (i in 0 until childNum) {
            processChildView(viewGroup.getChildAt(i))
        }
    } else if (view is TextView) {
        view.setHorizontallyScrolling(false)
    }
}


/**
 * @msg 设置防止频繁点击的点击事件
 */
fun View.click(block: (View) -> Unit) {
    setOnClickListener {
        // 防止频繁点击
        if (!clickEnable())
            return@setOnClickListener
        block(it)
    }
}

/**
 * @msg 设置DelegateTouch事件
 */
fun View.clickBig(factor: Float = 0.2f, block: (View) -> Unit) {
    click(block)
    // Posted so that getHitRect reads bounds after layout. With the default 0.2, a 100x50 view
    // grows by 20 on the left and right and by 10 on the top and bottom, giving a 140x70 area.
    post {
        val r = Rect()
        getHitRect(r)
        val fx = factor
        val fy = factor
        val dx = (r.width() * fx).toInt()
        val dy = (r.height() * fy).toInt()
        r.left -= dx
        r.right += dx
        r.top -= dy
        r.bottom += dy
        val parent: View? = this.parent as? View
        // A parent holds only one touch delegate, so this replaces any delegate set earlier on the
        // same parent. Nothing happens if the parent is not a View.
        parent?.touchDelegate = TouchDelegate(r, this)
    }
}
