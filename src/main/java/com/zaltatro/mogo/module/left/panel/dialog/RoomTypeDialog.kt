/*
 * Floating dialog for choosing a personal or a public room. Each tap sends the same analytics
 * event with a type code: 0 for personal, 1 for public and 2 for close. Both choice buttons
 * dismiss the dialog before running their callback, and the callbacks default to doing nothing.
 */
package com.zaltatro.mogo.module.left.panel.dialog

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import com.pridator.commons.analytics.AnalyticsUtils
import com.pridator.module.common.dialog.BaseFloatDialog
import com.zaltatro.mogo.module.left.panel.R
import com.zaltatro.mogo.module.left.panel.utils.click

class RoomTypeDialog(context: Context, val onPersonal: () -> Unit = {}, val onPublic: () -> Unit = {}) : BaseFloatDialog(context) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_team_room_type)
        val ivClose: ImageView = findViewById(R.id.iv_close)
        // Closing only tracks and dismisses; neither callback runs.
        ivClose.click {
            AnalyticsUtils.track("popup_click_mogo_team", mapOf("type" to 2))
            dismiss()
        }

        val btnPersonal: LinearLayout = findViewById(R.id.ll_personal)
        btnPersonal.click {
            AnalyticsUtils.track("popup_click_mogo_team", mapOf("type" to 0))
            dismiss()
            // The callback runs after dismiss, so the dialog is already closing when the chosen
            // action starts.
            onPersonal()
        }

        val btnPub: LinearLayout = findViewById(R.id.ll_public)
        btnPub.click {
            AnalyticsUtils.track("popup_click_mogo_team", mapOf("type" to 1))
            dismiss()
            onPublic()
        }

    }
}
