/*
 * Asks PackageManager whether any receiver is declared for a given broadcast action.
 */
package com.zaltatro.roadcondition.util

import android.content.Context
import android.content.Intent

/**
 * 判断广播的action对应的接收者，是否已注册
 */
fun isReiceverRegist(context: Context, intentAction:String): Boolean {
    val intent = Intent()
    intent.action = intentAction
    // Flags 0 adds no extra match options. The query lists receivers known to PackageManager,
    // which are those declared in manifests.
    val rList = context.packageManager.queryBroadcastReceivers(intent, 0)
    // True when at least one matching receiver is returned; a null or empty list gives false.
    return rList != null && !rList.isEmpty()
}
