/*
 * Fills a GridLayout with share buttons, one inflated item for each FixableButton, and passes taps
 * to a single listener. showShareButton clears the grid, then reads a JSON array saved in shared
 * preferences under "SHARE_BUTTON_CONFIG". When that string is empty it adds ten built-in buttons,
 * and otherwise it adds one button for each parsed entry. The listener is read at tap time, so
 * setShareClickListener may be called before or after the buttons are made.
 */
package com.pridator.module.share.manager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import com.pridator.module.share.R
import com.pridator.module.share.bean.FixableButton
import com.pridator.utils.glide.GlideApp
import com.pridator.utils.logger.Logger
import com.pridator.utils.network.utils.GsonUtil
import com.pridator.utils.storage.SharedPrefsMgr

class GridBtnManager(val context: Context, private val container: GridLayout) {
    companion object {
        const val TAG = "GridBtnManager"
    }
    /**
     * Null until setShareClickListener is called; taps before then do nothing.
     */
    private var btnClickListener: ((FixableButton) -> Unit)? =
        null

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    fun resetContainer(){
        container.removeAllViews()
    }

    fun generateShareButton(button: FixableButton): View {
        // With attachToRoot set to false, the item gets the GridLayout's layout params but is not
        // added yet; addView below adds it.
        val v = inflater.inflate(R.layout.item_share_btn, container, false)
        val iv = v.findViewById<ImageView>(R.id.ivShareIcon)
        val tv = v.findViewById<TextView>(R.id.tvShareContent)
        // A non-empty iconUrl is loaded with iconRes as placeholder and error image; otherwise
        // iconRes itself is loaded.
        if (button.iconUrl.isNotEmpty()) {
            GlideApp.with(context).load(button.iconUrl).placeholder(button.iconRes).error(button.iconRes).into(iv)
        } else {
            GlideApp.with(context).load(button.iconRes).placeholder(button.iconRes).error(button.iconRes).into(iv)
        }
        tv.text = button.title
        v.setOnClickListener {
            // Each view captures its own button, so the listener receives exactly the entry that
            // was tapped.
            btnClickListener?.invoke(button)
        }
        // Items are appended in call order, so the grid follows the order of the list.
        container.addView(v)
        return v
    }

    /**
     * 展示默认的按钮
     */
    fun showShareButton() {
        // 先删除所有的View
        resetContainer()
        // 默认展示样式
        val configJson = SharedPrefsMgr.getInstance(context).getString("SHARE_BUTTON_CONFIG")
        Logger.d(TAG,"showDefaultBtns: $configJson")
        // An empty stored string means there is no saved config, so the fixed list below is used.
        if (configJson.isEmpty()) {
            generateShareButton(FixableButton(poiType = "10007", title = "拥堵"))
            generateShareButton(FixableButton(poiType = "10002", title = "交通检查"))
            generateShareButton(FixableButton(poiType = "10003", title = "封路"))
            generateShareButton(FixableButton(poiType = "10013", title = "事故"))
            generateShareButton(FixableButton(poiType = "10006", title = "道路施工"))
            generateShareButton(FixableButton(poiType = "10015", title = "实时路况"))
            // The dialog treats this "9999" entry as a help request instead of a road-event
            // upload.
            generateShareButton(FixableButton(poiType = "9999", title = "故障求助"))
            generateShareButton(FixableButton(poiType = "10008", title = "道路积水"))
            generateShareButton(FixableButton(poiType = "10011", title = "道路结冰"))
            generateShareButton(FixableButton(poiType = "10010", title = "浓雾"))
        } else {
            // 处理并展示本地保存的配置文件
            val buttons =
                GsonUtil.arrayFromJson(configJson, FixableButton::class.java)
            // If parsing gives null or an empty array, the grid stays empty, because
            // resetContainer already cleared it.
            if (!buttons.isNullOrEmpty()) {
                for (btn in buttons) {
                    generateShareButton(btn)
                }
            }
        }
    }

    /**
     * 设置分享按钮点击监听
     */
    fun setShareClickListener(listener: (FixableButton) -> Unit) {
        this.btnClickListener = listener
    }
}
