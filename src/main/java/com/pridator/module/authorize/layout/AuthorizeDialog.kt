/*
 * Shows a full-screen privacy agreement dialog whose text comes from IMogoAuthorizeModel, and
 * takes the user's answer by tap or by voice command. The constructor sets the layout, sizes the
 * window, binds the views, requests the agreement and registers the voice listeners, in that
 * order. The content callbacks switch between the loading, error and agreement containers.
 * Agreeing stores the status locally, dismisses the dialog and reports the agreement id to the
 * server, while declining by tap stops services and exits the process. dismiss always unregisters
 * the voice listeners and clears mContext.
 */
package com.pridator.module.authorize.layout

import android.app.Activity
import android.content.Context
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pridator.commons.AbsMogoApplication
import com.pridator.commons.context.ContextHolderUtil
import com.pridator.commons.debug.DebugConfig
import com.pridator.module.authorize.R
import com.pridator.module.authorize.model.IMogoAuthorizeModel
import com.pridator.module.authorize.model.proxy.toAuthorizeType
import com.pridator.module.authorize.util.AnalyticsUtil
import com.pridator.module.authorize.util.DateUtil
import com.pridator.module.authorize.util.SharedPreferenceUtil
import com.pridator.module.authorize.voice.IVoiceAuthorizeIntentListener
import com.pridator.module.authorize.voice.IVoiceCommandListener
import com.pridator.module.authorize.voice.VoiceUtil
import com.pridator.module.common.MogoApisHandler
import com.pridator.module.common.dialog.BaseFloatDialog
import com.pridator.utils.LiveDataBusX
import com.pridator.utils.ScreenUtils
import com.pridator.utils.TipToast
import com.pridator.utils.UiThreadHandler
import com.pridator.utils.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * 隐私协议授权弹窗，支持点击与语音授权
 */
class AuthorizeDialog(invokeTag: String, context: Context) : BaseFloatDialog(context),
  View.OnClickListener,
  IVoiceCommandListener, IVoiceAuthorizeIntentListener {

  private var tvContent: TextView? = null
  private var clAuthorizeLoading: ConstraintLayout? = null
  private var clLoadAuthorizeContainer: ConstraintLayout? = null
  private var clErrorContainer: ConstraintLayout? = null
  private var clContainer: ConstraintLayout? = null
  private var clTopParent: ConstraintLayout? = null
  private var btnAgree: Button? = null
  private var btnDisAgree: Button? = null
  private var btnLoadingError: Button? = null
  private var tvTitle: TextView? = null
  private var tvButtonContent: TextView? = null
  private var tvLastContent: TextView? = null
  private var ivAuthorizeDisAgree: ImageView? = null
  private var llAuthorizeAgree: LinearLayout? = null
  private var tvAuthorizeDisAgreeTip: TextView? = null
  /**
   * Stays 0 until an agreement has been shown, and agreeAuthorize returns early while it is 0, so
   * agreeing before content arrives does nothing.
   */
  private var agreementId: Long = 0L
  /**
   * Read by setWrapContent during construction and set to null by dismiss, so it must not be used
   * after the dialog closes.
   */
  private var mContext: Context? = null
  private var invokeTag: String

  init {
    mContext = context
    this.invokeTag = invokeTag
    initView()
  }

  private fun initView() {
    setContentView(R.layout.module_authorize_fragment)
    setWrapContent()
    initViews()
  }

  private fun setWrapContent() {
    // Sets the window to the full screen width and height taken from mContext, so the dialog
    // covers the whole screen.
    val attributes = window!!.attributes
    attributes.width = ScreenUtils.getScreenWidth(mContext)
    attributes.height = ScreenUtils.getScreenHeight(mContext)
    window!!.attributes = attributes
  }

  private fun initViews() {
    Logger.d(TAG, "initView ")
    AnalyticsUtil.track("Launcher_Privacy_protocol_Show")
    // Views are bound before the content request so that its callbacks, which update views through
    // safe calls, find the fields set.
    init()
    Logger.d(TAG, "invokeTag :$invokeTag")
    invokeAuthorizationContent()
    VoiceUtil.registerAll(this, this)
  }

  private fun init() {
    clTopParent = findViewById(R.id.clAuthorizeTopParent)
    clErrorContainer = findViewById(R.id.clLoadingErrorContainer)
    clLoadAuthorizeContainer = findViewById(R.id.clLoadingAuthorizeContainer)
    clContainer = findViewById(R.id.clAuthorizeContainer)
    clAuthorizeLoading = findViewById(R.id.clAuthorizeLoading)
    btnAgree = findViewById(R.id.btnAuthorizeAgree)
    btnDisAgree = findViewById(R.id.btnAuthorizeDisAgree)
    btnLoadingError = findViewById(R.id.btnAuthorizeLoadingError)
    tvTitle = findViewById(R.id.tvAuthorizeTitle)
    tvContent = findViewById(R.id.tvAuthorizeContent)
    tvButtonContent = findViewById(R.id.tvAuthorizeButtonContent)
    tvLastContent = findViewById(R.id.tvAuthorizeLastContent)
    ivAuthorizeDisAgree = findViewById(R.id.ivAuthorizeDisAgree)
    llAuthorizeAgree = findViewById(R.id.llAuthorizeAgree)
    tvAuthorizeDisAgreeTip = findViewById(R.id.tvAuthorizeDisAgreeTip)
    btnAgree?.setOnClickListener(this)
    btnDisAgree?.setOnClickListener(this)
    btnLoadingError?.setOnClickListener(this)
    // Background containers also get the listener. In onClick the error container retries, the top
    // parent only logs, and the other containers match no branch.
    clTopParent?.setOnClickListener(this)
    clContainer?.setOnClickListener(this)
    clErrorContainer?.setOnClickListener(this)
    clLoadAuthorizeContainer?.setOnClickListener(this)
    clAuthorizeLoading?.setOnClickListener(this)
    llAuthorizeAgree?.setOnClickListener(this)
  }

  /**
   * Runs from the first callback of the content request: it hides any earlier error and shows the
   * loading container.
   */
  private fun readyToAuthorize() {
    clErrorContainer?.visibility = View.GONE
    clLoadAuthorizeContainer?.visibility = View.VISIBLE
  }

  private fun showAuthorizationAgreementContent(
    agreementId: Long,
    agreementContent: String,
    agreementTitle: String,
    agreementBottom: String,
    agreementLast: String
  ) {
    // The spoken tip is read from application resources, so it does not depend on mContext.
    val msg =
      AbsMogoApplication.getApp().applicationContext.resources.getString(R.string.module_authorize_agreement_tip)
    VoiceUtil.speak(msg, AbsMogoApplication.getApp().applicationContext, this)
    // Storing the id here is what lets agreeAuthorize go ahead.
    this.agreementId = agreementId
    clLoadAuthorizeContainer?.visibility = View.GONE
    clContainer?.visibility = View.VISIBLE
    tvTitle?.text = Html.fromHtml(agreementTitle)
    // 协议正文较长，在 IO 线程解析后切回主线程显示
    GlobalScope.async(Dispatchers.IO) {
      val content = Html.fromHtml(agreementContent)
      // The body text can appear after the title and button texts, which are set at once on the
      // calling thread.
      withContext(Dispatchers.Main) {
        tvContent?.text = content
      }
    }
    tvButtonContent?.text = Html.fromHtml(agreementBottom)
    tvLastContent?.text = Html.fromHtml(agreementLast)
  }

  /**
   * Reached when the result is missing, when it has no content entries, or when the request fails.
   * Tapping the error container or its button then retries the request.
   */
  private fun showAuthorizationError() {
    clLoadAuthorizeContainer?.visibility = View.GONE
    clErrorContainer?.visibility = View.VISIBLE
  }

  /**
   * Shows a toast, speaks the failure message and unregisters the voice listeners, but leaves the
   * dialog open.
   */
  private fun voiceAuthorizeError() {
    TipToast.shortTip("授权失败，请稍后重试")
    val msg = AbsMogoApplication.getApp().applicationContext.getString(R.string.module_authorize_failed)
    VoiceUtil.speak(msg, AbsMogoApplication.getApp().applicationContext, this)
    Logger.d(TAG, "onDestroy")
    VoiceUtil.unregisterAll(AbsMogoApplication.getApp().applicationContext, this)
  }

  companion object {
    const val TAG = "AuthorizeDialog"
  }

  override fun onClick(v: View) {
    when (v.id) {
      // Analytics codes follow one pattern: operation_type 1 means a tap and 2 means voice, and
      // operation_result 1 means agree and 2 means decline.
      R.id.btnAuthorizeAgree -> {
        AnalyticsUtil.track(
          "Launcher_Privacy_protocol_click",
          hashMapOf("operation_type" to 1, "operation_result" to 1)
        )
        // Agreeing by tap requires the checkbox image to be selected; otherwise the tip appears
        // and nothing is stored. If that view is missing, the check is skipped and agreement goes
        // ahead.
        if (ivAuthorizeDisAgree != null && !ivAuthorizeDisAgree!!.isSelected) {
          tvAuthorizeDisAgreeTip?.visibility = View.VISIBLE
          return
        }
        agreeAuthorize()
      }
      R.id.btnAuthorizeDisAgree -> {
        AnalyticsUtil.track(
          "Launcher_Privacy_protocol_click",
          hashMapOf("operation_type" to 1, "operation_result" to 2)
        )
        dismiss()
        // The Activity held by ContextHolderUtil is finished only when that context is an
        // Activity.
        if (ContextHolderUtil.getContext() != null && ContextHolderUtil.getContext() is Activity) {
          (ContextHolderUtil.getContext() as Activity).finish()
        }
        // When keep-alive debugging is on, the background services stay running, but the process
        // still exits below.
        if (!DebugConfig.isKeepAlive()) {
          MogoApisHandler.getInstance().apis.mainApi.stopMogoMainService()
          MogoApisHandler.getInstance().apis.getSocketManagerApi(context).stopSocket()
          MogoApisHandler.getInstance().apis.locationInfoApi.stop()
          MogoApisHandler.getInstance().apis.tanluApi.stopTanluService()
        }
        // System.exit(0) is posted on the UI thread handler and runs 1000 ms after the decline.
        UiThreadHandler.postDelayed({
          System.exit(0)
        }, 1000)
      }
      R.id.clLoadingErrorContainer,
      R.id.btnAuthorizeLoadingError -> {
        invokeAuthorizationContent()
      }
      R.id.clAuthorizeTopParent -> {
        Logger.i(TAG, "dismiss authorizeView")
      }
      R.id.llAuthorizeAgree -> {
        // Toggles the checkbox state. Selecting it also hides the tip shown by a rejected agree
        // tap.
        if (ivAuthorizeDisAgree != null && ivAuthorizeDisAgree!!.isSelected) {
          ivAuthorizeDisAgree?.isSelected = false
        } else {
          tvAuthorizeDisAgreeTip?.visibility = View.GONE
          ivAuthorizeDisAgree?.isSelected = true
        }
      }
    }
  }

  /**
   * Voice agreement calls agreeAuthorize directly, so it skips the checkbox check that the tap
   * path applies.
   */
  override fun onVoiceCmdAgree() {
    AnalyticsUtil.track(
      "Launcher_Privacy_protocol_click",
      hashMapOf("operation_type" to 2, "operation_result" to 1)
    )
    agreeAuthorize()
  }

  /**
   * Voice decline only records analytics: the dialog stays open and no services are stopped.
   */
  override fun onVoiceCmdDisAgree() {
    AnalyticsUtil.track(
      "Launcher_Privacy_protocol_click",
      hashMapOf("operation_type" to 2, "operation_result" to 2)
    )
  }

  private fun agreeAuthorize() {
    if (agreementId == 0L) return
    // The local flag is set before the server call. setAuthorizeStatus is written only in the
    // success callback, so a failed request leaves only this first flag set.
    SharedPreferenceUtil.setGetAuthStatus(invokeTag.toAuthorizeType(), true)
    dismiss()
    // Posts true on the "banner" channel of LiveDataBusX right after the dialog closes.
    LiveDataBusX.getInstance().with("banner", Boolean::class.java).postValue(true)
    IMogoAuthorizeModel.setAuthorize(agreementId, 1, {
      Log.d(TAG, "setAuthorizeOnSuccess--->")
      SharedPreferenceUtil.apply {
        setAuthorizeStatus(invokeTag.toAuthorizeType(), true)
      }
    }, {
      Log.d(TAG, "setAuthorizeOnError--->$it")
    })
  }

  private fun invokeAuthorizationContent() {
    // The callbacks are, in order: started (shows loading), success and error.
    IMogoAuthorizeModel.getAuthorizeContent(invokeTag, {
      readyToAuthorize()
    }, {
      Log.d(TAG, "invokeAuthorizationContentOnSuccess--->${it}")
      val agreementData = it.result
      if (agreementData != null && agreementData.agreement != null) {
        // Only the first entry of agreementContent is shown; an empty list is treated like a
        // missing result.
        if (agreementData.agreement.agreementContent.isNotEmpty()) {
          val content = agreementData.agreement.agreementContent[0]
          val agreementTitle: String = agreementData.agreement.tUserAgreementEntity.title
          val agreementBottom: String = agreementData.agreement.tUserAgreementEntity.agreementButtonFirst
          val agreementLast: String = agreementData.agreement.tUserAgreementEntity.agreementButtonSecond
          val updateTime: String = agreementData.agreement.tUserAgreementEntity.updateTime
          // The parsed update time is only logged.
          Log.d(TAG, "updateTime ===== ${DateUtil.parseDateToTime(updateTime)}")
          showAuthorizationAgreementContent(
            agreementData.agreement.tUserAgreementEntity.id,
            content,
            agreementTitle,
            agreementBottom,
            agreementLast
          )
        } else {
          showAuthorizationError()
        }
      } else {
        showAuthorizationError()
      }
    }, {
      Log.d(TAG, "invokeAuthorizationContentOnError--->$it")
      showAuthorizationError()
    }, true)
  }

  /**
   * Each close path ends here, so voice commands stop reaching this dialog once it closes.
   * mContext is cleared after the superclass dismiss.
   */
  override fun dismiss() {
    super.dismiss()
    VoiceUtil.unregisterAll(AbsMogoApplication.getApp().applicationContext, this)
    mContext = null
  }
}
