/*
 * Shows a numeric keypad for typing a room number into a row of text slots and passes a
 * four-character result to the registered listener. A key that isn't one of the special keys fills
 * the first empty slot. Delete clears the last filled slot, delete-all empties every slot, and
 * close hides the right panel. Touch handling only recolors key text while it is pressed. show()
 * clears the slots before opening the panel, and the companion object holds one lazily created
 * shared instance.
 */
package com.zaltatro.mogo.module.left.panel.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.pridator.commons.analytics.AnalyticsUtils
import com.pridator.module.common.MogoApisHandler
import com.zaltatro.mogo.module.left.panel.R
import com.zaltatro.mogo.module.left.panel.utils.clickEnable
import com.zaltatro.mogo.module.left.panel.utils.showToast

class RoomNumInputFragment : Fragment(), View.OnTouchListener, View.OnClickListener {
    /**
     * These views are looked up in the current view on each access, so access must come after
     * onCreateView; view!! throws before that.
     */
    private val ivClose get() = view!!.findViewById<ImageView>(R.id.iv_close)
    private val llRoomNum get() = view!!.findViewById<LinearLayout>(R.id.ll_room_num)
    private val llKeyboard get() = view!!.findViewById<LinearLayout>(R.id.gl_keyboard)

    /**
     * Set through setSearchOkListener. When it is null, pressing OK does nothing at all, not even
     * the length check.
     */
    private var mSearchOkListener: SearchOkListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_roomnum_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivClose.setOnClickListener(this)
        // Keys are either direct children of the keyboard layout or children of nested
        // LinearLayout rows, one level deep. Each key gets both the touch and the click listener.
        llKeyboard.children.forEach {
            if (it is LinearLayout) {
                it.children.forEach {
                    it.setOnTouchListener(this)
                    it.setOnClickListener(this)
                }
            } else {
                it.setOnTouchListener(this)
                it.setOnClickListener(this)
            }
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The OK and delete keys keep their color when pressed, and any other TextView key
                // turns blue until ACTION_UP restores white.
                if (v.id == R.id.tv_ok/*确定*/ || v.id == R.id.ib_delete/*删除*/) {
                } else if (v is TextView) {
                    v.setTextColor(resources.getColor(R.color.key_text_blue))//改变颜色
                }
            }
            MotionEvent.ACTION_UP -> {
                if (v is TextView) {
                    v.setTextColor(resources.getColor(R.color.white))//改变颜色
                }
            }
        }
        // Returning false leaves the touch unconsumed, so the view still performs its click and
        // onClick runs.
        return false
    }

    /**
     * 显示房间号输入
     */
    fun show() {
        // Slots are emptied before the panel opens, so an earlier entry is not shown again.
        llRoomNum.children.filter { it is TextView }.forEach { (it as TextView).text = "" }
        MogoApisHandler.getInstance().apis.mainViewManager.showRightPanel("/roomnum/input")
    }

    /**
     * 是否展示
     */
    fun isShow(): Boolean {
        // Visibility is read from the parent container, not from this fragment's view. With no
        // view, or a parent that isn't a ViewGroup, the result is false.
        val parent = view?.parent
        return if (parent is ViewGroup) {
            parent.visibility == View.VISIBLE
        } else {
            false
        }
    }

    /**
     * 隐藏房间号输入
     */
    fun hide() {
        MogoApisHandler.getInstance().apis.mainViewManager.hideRightPanel()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                hide()
            }
            R.id.tv_delete_all/*全部删除*/ -> {
                llRoomNum.children.filter { it is TextView }.forEach {
                    (it as TextView).text = ""
                }
            }
            R.id.ib_delete/*删除*/ -> {
                // Keys fill slots from the left, so the last non-empty slot holds the newest
                // digit. For example, the slots "1", "2", "" lose the "2".
                llRoomNum.children.toList().filter { it is TextView && it.text.toString() != "" }
                    .let {
                        if (it.isNotEmpty()) {
                            (it.last() as? TextView)?.run {
                                text = ""
                            }
                        }
                    }
            }
            R.id.tv_ok/*确定*/ -> {
                if (!clickEnable()) return

                AnalyticsUtils.track("byd_fleet_ensure_click", null)
                mSearchOkListener?.run {
                    val roomNum = StringBuffer()
                    llRoomNum.children.filter { it is TextView }.forEach { roomNum.append((it as TextView).text) }
                    // The length is taken from all slots joined together. For example, "1", "2",
                    // "3", "" gives "123", which has length 3, so the toast is shown and this
                    // return leaves onClick without calling searchOk.
                    if (roomNum.length != 4) {
                        showToast(context!!, "请输入正确的房间号！")
                        return
                    }
                    searchOk(roomNum.toString())
                }
            }
            else -> {
                (llRoomNum.children.filter { it is TextView && it.text == "" }
                    .firstOrNull() as? TextView)?.run { text = (v as TextView).text.toString() }
            }
        }
    }

    fun setSearchOkListener(searchOkListener: SearchOkListener?) {
        this.mSearchOkListener = searchOkListener
    }

    interface SearchOkListener {
        fun searchOk(roomNum: String)
    }

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so the instance is created once, on first access,
         * and every caller shares it.
         */
        val roomNumInputFragment: RoomNumInputFragment by lazy {
            RoomNumInputFragment()
        }
    }
}
