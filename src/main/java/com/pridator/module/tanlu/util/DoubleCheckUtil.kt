/*
 * Click throttling that shares `lastClickTime` and `viewId` between both functions. A click
 * accepted by one function therefore affects the next check made through the other.
 */
package com.pridator.module.tanlu.util

var lastClickTime: Long = 0
const val SPACE_TIME = 1000
var viewId = 0

/**
 * 防止多次点击
 * @param view_id 点击的view Id
 * @return 是否是快速点击
 */
fun isDoubleClick(view_id: Int): Boolean {
    val currentTime = System.currentTimeMillis()
    // For example, take a last accepted click on view 7 at 5000 ms. A click on view 7 at 5600
    // gives 600 < 1000, so it is rejected. A click on view 8 at that moment is accepted.
    val isFastTime: Boolean = currentTime - lastClickTime < SPACE_TIME
    val isSameId = viewId == view_id
    if (isFastTime && isSameId) {
        return true
    }
    // The stored time and id change only for accepted clicks. Rejected taps keep measuring from
    // the last accepted one.
    lastClickTime = currentTime
    viewId = view_id
    return false
}
/**
 * 防止多次点击
 * @param view_id 点击的view Id
 * @param spaceTime 限制时间
 * @return 是否是快速点击
 */
fun isDoubleClickTime(view_id: Int,spaceTime :Int): Boolean {
    val currentTime = System.currentTimeMillis()
    val isFastTime: Boolean = currentTime - lastClickTime < spaceTime
    val isSameId = viewId == view_id
    if (isFastTime && isSameId) {
        return true
    }
    lastClickTime = currentTime
    viewId = view_id
    return false
}
