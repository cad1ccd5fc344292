/*
 * A floating dialog that shows a given text read-only in a scrollable view. A close icon or back
 * closes it, but outside taps do not. The layout is set at construction, the content is bound in
 * onCreate, and onStart sizes the window by the same rule as RecordToWordDialog.
 */
package com.zaltatro.mogo.module.timemachine.dialog

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.ImageView
import android.widget.TextView
import com.pridator.commons.screen.ScreenHelper
import com.pridator.module.common.dialog.BaseLevelFloatDialog
import com.pridator.utils.ScreenUtils
import com.zaltatro.mogo.module.timemachine.R

class TimeMachineTxtDialog(context: Context, val content: String) : BaseLevelFloatDialog(context) {

    init {
        setContentView(R.layout.dialog_timemachine_txt)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(true)

        // ScrollingMovementMethod lets the TextView scroll long content itself without an
        // enclosing scroll view.
        findViewById<TextView>(R.id.tv_content).movementMethod =
            ScrollingMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_content).text = content
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Width is 76% of screen width in portrait or 51% in landscape, and height is width/1.82.
     */
    override fun onStart() {
        val dialogWindow = window;
        val lp = dialogWindow.attributes
        if (ScreenHelper.isPortrait()) {
            lp.width = (ScreenUtils.getScreenWidth(context) * 0.76).toInt()
        } else {
            lp.width = (ScreenUtils.getScreenWidth(context) * 0.51).toInt()
        }
        lp.height = (lp.width / 1.82).toInt()
        dialogWindow.attributes = lp
    }

    /**
     * Level 101, below RecordToWordDialog's 1000.
     */
    override fun getLevel(): Int {
        return 101
    }
}
