/*
 * Hosts the event panel, a ViewPager2 with four fixed pages that only the tab controls can switch:
 * a RadioGroup for the first three and a separate vehicle-info radio button for the fourth.
 * showPanel asks the main view manager to open the right panel and registers no-wake voice
 * commands. Their callbacks check a tab or close the panel, and on calls after the first,
 * showPanel also tells the history and share pages to reload. hidePanel and onDestroyView both
 * unregister those commands. A companion getInstance hands out one shared instance, and
 * onDestroyView clears it so the next call builds a new one.
 */
package com.pridator.module.v2x.fragment

import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.pridator.commons.mvp.MvpFragment
import com.pridator.module.common.MogoApisHandler
import com.pridator.module.v2x.R
import com.pridator.module.v2x.adapter.V2XEventPagerAdapter
import com.pridator.module.v2x.presenter.EventPanelPresenter
import com.pridator.module.v2x.utils.ClicksUtils
import com.pridator.module.v2x.utils.TrackUtils
import com.pridator.module.v2x.view.V2XEventPanelHistoryCountView
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener
import com.pridator.module.v2x.voice.V2XVoiceManager
import com.pridator.utils.logger.Logger

class V2XEventPanelFragment : MvpFragment<V2XEventPanelFragment, EventPanelPresenter>() {
    /**
     * Page order fixes the index each tab passes to setCurrentItem: 0 history, 1 surrounding, 2
     * share, 3 vehicle info.
     */
    private var fragments: Array<Fragment>? = null

    private var mediator: TabLayoutMediator? = null

    private val TAG = "EventPanelFragment"
    private var mClPanelContainer: ConstraintLayout? = null
    private var mVpEventPanel: ViewPager2? = null
    private var mRgTabSelect: RadioGroup? = null
    private var mBtnHidePanels: ImageView? = null
    private var mRbScenarioHistory: RadioButton? = null
    private var mRbSurroundingEvent: RadioButton? = null
    private var mRbShareEvents: RadioButton? = null
    private var mV2XEventPanelHistoryCountView: V2XEventPanelHistoryCountView? = null
    var mRbVehicleInfoEvents: RadioButton? = null
    var viewVehiInfo: View? = null

    /**
     * 历史事件fragment
     */
    private val mV2XScenarioHistoryFragment = V2XScenarioHistoryFragment()
    /**
     * 我的推送fragment
     */
    private val mV2XShareEventsFragment = V2XShareEventsFragment()

    override fun getLayoutId(): Int {
        return R.layout.module_v2x_event_panel_fragment_event_panel
    }

    /**
     * Binds views, builds the pages and wires the tab, vehicle-info and hide listeners; an
     * exception is only printed, so views after the failing step stay null and every later use
     * goes through safe calls.
     */
    override fun initViews() {
        Logger.d("V2X_UI", "事件面板初始化……")
        try {
            mClPanelContainer = mRootView.findViewById(R.id.clPanelContainer)
            mVpEventPanel = mRootView.findViewById(R.id.vpEventPanel)
            mRgTabSelect = mRootView.findViewById(R.id.rgTabSelect)
            mBtnHidePanels = mRootView.findViewById(R.id.btnHidePanels)
            mRbScenarioHistory = mRootView.findViewById(R.id.rbScenarioHistory)
            mRbSurroundingEvent = mRootView.findViewById(R.id.rbSurroundingEvent)
            mRbShareEvents = mRootView.findViewById(R.id.rbShareEvents)
            viewVehiInfo = mRootView.findViewById(R.id.view_vehi_info)
            mRbVehicleInfoEvents = mRootView.findViewById(R.id.rbVehicleInfoEvents)
            fragments = arrayOf(
                mV2XScenarioHistoryFragment,
                V2XSurroundingFragment(),
                mV2XShareEventsFragment,
                V2XVehicleInfoEventsFragment()
            )
            // A limit of 4 keeps every page created off screen, so switching tabs does not rebuild
            // them.
            mVpEventPanel?.offscreenPageLimit = 4
            mVpEventPanel?.adapter = V2XEventPagerAdapter(this, fragments!!)
            // Swiping is off, so pages change only through the handlers below, which pass false to
            // setCurrentItem to skip the scroll animation.
            mVpEventPanel?.isUserInputEnabled = false
            // Runs on taps and also when the voice callbacks set isChecked. It bolds the chosen
            // tab, explicitly unchecks the vehicle-info button and shows the matching page. The id
            // -1 sent by clearCheck matches no branch, so nothing changes then.
            mRgTabSelect?.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.rbScenarioHistory) {
                    mRbScenarioHistory?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    mRbSurroundingEvent?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    mRbShareEvents?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    mRbVehicleInfoEvents?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    mRbVehicleInfoEvents?.isChecked = false
                    // Each tab sends its own code to TrackUtils (2, 3 or 4 here), and both hide
                    // paths send 5.
                    TrackUtils.trackV2xHistoryEvent(2)
                    mVpEventPanel?.setCurrentItem(0, false)
                } else if (checkedId == R.id.rbSurroundingEvent) {
                    mRbScenarioHistory?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    mRbSurroundingEvent?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    mRbShareEvents?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    mRbVehicleInfoEvents?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    mRbVehicleInfoEvents?.isChecked = false
                    TrackUtils.trackV2xHistoryEvent(3)
                    mVpEventPanel?.setCurrentItem(1, false)
                } else if (checkedId == R.id.rbShareEvents) {
                    mRbScenarioHistory?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    mRbSurroundingEvent?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    mRbShareEvents?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    mRbVehicleInfoEvents?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    mRbVehicleInfoEvents?.isChecked = false
                    TrackUtils.trackV2xHistoryEvent(4)
                    mVpEventPanel?.setCurrentItem(2, false)
                }
            }
            // A non-empty label means the entry is already revealed, so a click selects it at
            // once. Otherwise the click goes to ClicksUtils.multipleClick, whose callback shows
            // the entry, sets its label and selects it, so later clicks take the first branch.
            mRbVehicleInfoEvents?.setOnClickListener {
                if (!TextUtils.isEmpty(mRbVehicleInfoEvents?.text)) {
                    VehicleInfoEventChecked()
                } else {
                    // 车辆信息入口隐藏时，需连续点击才会显示
                    ClicksUtils.multipleClick(object : ClicksUtils.OnClickListener {
                        override fun onClick() {
                            viewVehiInfo?.visibility = View.VISIBLE
                            mRbVehicleInfoEvents?.text = getString(R.string.v2x_vehicle_info)
                            VehicleInfoEventChecked()
                        }
                    })
                }
            }

            mBtnHidePanels?.run {
                setOnClickListener {
                    TrackUtils.trackV2xHistoryEvent(5)
                    hidePanel()
                }
            }
            changeEventCount()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Selects the vehicle-info page, which has no case in the group listener. clearCheck runs
     * first so no group tab stays checked; it fires the listener with -1, which does nothing, and
     * the bold style and page 3 set here then apply.
     */
    fun VehicleInfoEventChecked(){
        mRgTabSelect?.clearCheck()
        mRbVehicleInfoEvents?.isChecked = true
        mRbScenarioHistory?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        mRbSurroundingEvent?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        mRbShareEvents?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        mRbVehicleInfoEvents?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        mVpEventPanel?.setCurrentItem(3, false)
    }

    fun changeEventCount() {
    }


    /**
     * Detaches the mediator if one was set, drops the voice commands and clears the shared
     * companion instance, so getInstance creates a fresh fragment on its next call.
     */
    override fun onDestroyView() {
        mediator?.detach()
        unregisterPanelVoice()
        fragment = null;
        super.onDestroyView()
    }

    override fun createPresenter(): EventPanelPresenter {
        return EventPanelPresenter(this)
    }


    /**
     * Order per call: open the right panel under the route "/event/panel", register the four
     * no-wake commands, then reload data when this is not the first show.
     */
    fun showPanel() {
        Logger.d("V2X_UI", "in fragment show panel")
        MogoApisHandler.getInstance().apis.mainViewManager.showRightPanel("/event/panel")
        V2XVoiceManager.registerUnWakeVoice(
            "COMMAND_ZHIDAO_V2X_OPEN_HISTORY_EVENT_UN_WAKEUP",
            mCheckHistoryEventCb
        )
            .registerUnWakeVoice(
                "COMMAND_ZHIDAO_V2X_OPEN_SURROUNDING_EVENT_UN_WAKEUP",
                mCheckSurroundingCb
            )
            .registerUnWakeVoice(
                "COMMAND_ZHIDAO_V2X_OPEN_SHEAR_EVENT_UN_WAKEUP",
                mCheckShearEventCb
            )
            .registerUnWakeVoice(
                "COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP",
                mCloeEventCb
            )
        try {
            // isFirstLoad is false on the very first call, so the first show skips the reload and
            // each later show calls loadHistory and loadShareEventList. A failure in either is
            // printed, and the flag is still set afterwards.
            if (isFirstLoad) {
                mV2XScenarioHistoryFragment.presenter.loadHistory();
                mV2XShareEventsFragment.presenter.loadShareEventList()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        isFirstLoad = true
    }

    /**
     * Stays false until the first showPanel finishes; nothing in this class sets it back to false.
     */
    private var isFirstLoad = false

    /**
     * Checking the button fires the group listener, which restyles the tabs and moves to page 0.
     */
    private val mCheckHistoryEventCb = object : V2XVoiceCallbackListener {

        override fun onCallback(func: String?, intent: Intent?) {
            //语音回调勾选历史事件
            try {
                mRbScenarioHistory?.isChecked = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Checking the button fires the group listener, which moves to page 1.
     */
    private val mCheckSurroundingCb = object : V2XVoiceCallbackListener {

        override fun onCallback(func: String?, intent: Intent?) {
            //语音回调勾选周边事件
            try {
                mRbSurroundingEvent?.isChecked = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Checking the button fires the group listener, which moves to page 2.
     */
    private val mCheckShearEventCb = object : V2XVoiceCallbackListener {

        override fun onCallback(func: String?, intent: Intent?) {
            //语音回调勾选我的推送
            try {
                mRbShareEvents?.isChecked = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same steps as the hide button: send code 5, hide the panel and unregister the voice
     * commands, including the one that led here.
     */
    private val mCloeEventCb = object : V2XVoiceCallbackListener {

        override fun onCallback(func: String?, intent: Intent?) {
            //语音关闭事件面板
            try {
                TrackUtils.trackV2xHistoryEvent(5)
                hidePanel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * After this the four voice commands no longer reach this fragment until showPanel registers
     * them again.
     */
    fun hidePanel() {
        Logger.d("V2X_UI", "in fragment hide panel")
        MogoApisHandler.getInstance().apis.mainViewManager.hideRightPanel()
        unregisterPanelVoice()
    }

    /** Unregisters the voice commands that showPanel registers. */
    private fun unregisterPanelVoice() {
        V2XVoiceManager.unRegisterUnWakeVoice("COMMAND_ZHIDAO_V2X_OPEN_HISTORY_EVENT_UN_WAKEUP")
            .unRegisterUnWakeVoice("COMMAND_ZHIDAO_V2X_OPEN_SURROUNDING_EVENT_UN_WAKEUP")
            .unRegisterUnWakeVoice("COMMAND_ZHIDAO_V2X_OPEN_SHEAR_EVENT_UN_WAKEUP")
            .unRegisterUnWakeVoice("COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP")
    }

    /**
     * True only when the fragment has a view whose parent is a ViewGroup with VISIBLE visibility.
     * A missing view or parent makes the let block skip, and ?: false turns that into false.
     */
    fun isPanelShow(): Boolean {
        return view?.parent?.let {
            return@let (it is ViewGroup && it.visibility == View.VISIBLE)
        } ?: false

    }

    companion object {

        private var fragment: V2XEventPanelFragment? = null

        /**
         * Lazily creates the shared instance: a first check, a lock on the companion object, then
         * a second check inside the lock before construction.
         */
        fun getInstance(): V2XEventPanelFragment {
            if (fragment == null) {
                synchronized(this) {
                    if (fragment == null) {
                        fragment = V2XEventPanelFragment()
                    }
                }
            }
            // The elvis throw runs only if the field is null at this point.
            return fragment ?: throw NullPointerException(
                "null cannot be cast to non-null type com.pridator.module.v2x.fragment.V2XEventPanelFragment"
            )
        }

    }

}
