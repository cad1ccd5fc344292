/*
 * A floating dialog that shows recognized speech text in an editable field so the user can confirm
 * and upload it. setData fills the field, and the text watcher keeps Confirm enabled only while
 * the text has non-blank content. Confirm posts the text on the "textInfo" bus channel and locks
 * both buttons behind a loading view. start and stop lock and unlock the buttons and the field
 * around a conversion. Dismissing or cancelling posts on "cancelRecordToWord".
 */
package com.zaltatro.mogo.module.timemachine.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pridator.commons.AbsMogoApplication
import com.pridator.commons.screen.ScreenHelper
import com.pridator.module.common.dialog.BaseLevelFloatDialog
import com.pridator.module.common.widget.LoadingView
import com.pridator.utils.CheckUtils
import com.pridator.utils.LiveDataBusX
import com.pridator.utils.ScreenUtils
import com.pridator.utils.TipToast
import com.zaltatro.mogo.module.timemachine.R

/**
 * 录音转文字上传dialog
 */
class RecordToWordDialog : BaseLevelFloatDialog, View.OnClickListener, TextWatcher {

    /**
     * Inflates the layout and registers this dialog as click listener for both buttons and as text
     * watcher on the field, so afterTextChanged drives Confirm's state from then on.
     */
    constructor(context: Context) : super(context) {
        setContentView(R.layout.dialog_record_to_word)
        findViewById<TextView>(R.id.tvRecordToWordConfirm).setOnClickListener(this)
        findViewById<TextView>(R.id.tvRecordToWordCancel).setOnClickListener(this)
        findViewById<EditText>(R.id.etRecordToWord).addTextChangedListener(this)


    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
    }


    /**
     * Sets Confirm from the new text: "  " trims to length 0 and disables it, while "ok" enables
     * it. setText also fires afterTextChanged, which applies the same check.
     */
    fun setData(textInfo: String?) {
        findViewById<EditText>(R.id.etRecordToWord).setText(textInfo)
        if (textInfo != null && textInfo.trim().length >= 1) {
            setConfirmEnableClick(true)
        } else {
            setConfirmEnableClick(false)
        }
    }

    //开始转换
    fun start() {
        // Shows conversion progress and locks both buttons and the field; stop reverses all three
        // steps.
        findViewById<LoadingView>(R.id.loadingView)?.start("转换中...")
        setClickable(false)
        findViewById<EditText>(R.id.etRecordToWord).isEnabled = false
    }

    fun stop() {
        findViewById<LoadingView>(R.id.loadingView)?.stop()
        setClickable(true)
        findViewById<EditText>(R.id.etRecordToWord).isEnabled = true
    }

    override fun onStart() {

        // Width is 76% of screen width in portrait or 51% in landscape, and height is width/1.82.
        // For example, a 1080 px portrait screen gives a width of 820 and a height of 450.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside taps are ignored, but back cancels, and onCancel then posts the cancel notice.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        setOnCancelListener(this)
    }

    override fun dismiss() {
        super.dismiss()
        // Every dismissal, from the Cancel button or from other code, posts the cancel notice,
        // then stop() hides loading and unlocks the buttons and field.
        LiveDataBusX.getInstance().with("cancelRecordToWord", String::class.java).postValue("取消")
        stop()
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        LiveDataBusX.getInstance().with("cancelRecordToWord", String::class.java).postValue("取消")
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvRecordToWordConfirm -> {
                // With no network only a toast appears and the dialog stays editable. Otherwise
                // the text is posted with both buttons locked, and nothing here unlocks them, so
                // stop() or dismiss() must follow.
                if (!CheckUtils.isNetworkConnected(AbsMogoApplication.getApp())) {
                    TipToast.tip(R.string.poor_network)
                } else {
                    findViewById<LoadingView>(R.id.loadingView)?.start("上传中...")
                    setClickable(false)
                    LiveDataBusX.getInstance().with("textInfo", String::class.java)
                        .postValue(findViewById<EditText>(R.id.etRecordToWord).text.toString())
                }

            }
            R.id.tvRecordToWordCancel -> {
                dismiss()
            }
        }
    }

    private fun setClickable(isClickable: Boolean) {
        setConfirmEnableClick(isClickable)
        setCancelEnableClick(isClickable)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        val text = s.toString()
        // Enables Confirm only when the text holds at least one non-whitespace character.
        if (text.isNotEmpty() && text.trim().length >= 1) {
            setConfirmEnableClick(true)
        } else {
            setConfirmEnableClick(false)
        }
    }

    /**
     * Sets enabled, clickable and the matching background together so the button's look always
     * follows its state.
     */
    private fun setConfirmEnableClick(isClick: Boolean) {
        findViewById<TextView>(R.id.tvRecordToWordConfirm).isEnabled = isClick
        findViewById<TextView>(R.id.tvRecordToWordConfirm).isClickable = isClick
        findViewById<TextView>(R.id.tvRecordToWordConfirm).setBackgroundResource(
            if (isClick)
                R.drawable.bg_record_to_word_confirm
            else
                R.drawable.bg_record_to_word_confirm_disabled
        )
    }


    private fun setCancelEnableClick(isClick: Boolean) {
        findViewById<TextView>(R.id.tvRecordToWordCancel).isEnabled = isClick
        findViewById<TextView>(R.id.tvRecordToWordCancel).isClickable = isClick
        findViewById<TextView>(R.id.tvRecordToWordCancel).setBackgroundResource(
            if (isClick)
                R.drawable.bg_record_to_word_cancel
            else
                R.drawable.bg_record_to_word_cancel_disabled
        )
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Returns 1000 as this dialog's level, above TimeMachineTxtDialog's 101.
     */
    override fun getLevel(): Int {
        return 1000
    }


}
