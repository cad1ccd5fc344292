/*
 * Shows the navigation settings screen and keeps its controls in step with SettingManager,
 * VolumeManager and AddressManager. onViewCreated fills the controls from stored values in
 * initViews before initEvent attaches any listener, so restoring state triggers no listener,
 * speech or analytics call. Each listener then writes the new choice back, applies it through
 * SearchApisHolder where needed, and for some choices speaks a confirmation or records an
 * analytics event. Home and company rows are reset locally when cleared and refilled by SearchPoi
 * events from the default EventBus, on which the fragment stays registered from onViewCreated
 * until onDestroyView.
 */
package com.pridator.module.navi.ui.setting

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar

import com.pridator.commons.AbsMogoApplication
import com.pridator.commons.debug.DebugConfig
import com.pridator.commons.voice.AIAssist
import com.pridator.module.navi.R
import com.pridator.module.navi.bean.SearchPoi
import com.pridator.module.navi.constants.SearchApisHolder
import com.pridator.module.navi.manager.AddressManager
import com.pridator.module.navi.manager.SettingManager
import com.pridator.module.navi.manager.VolumeManager
import com.pridator.module.navi.ui.base.BaseFragment
import com.pridator.utils.LaunchUtils

import kotlinx.android.synthetic.main.fragment_navi_setting.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NaviSettingFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener {

    /**
     * Analytics code of the last checked route preference: 1 jam, 2 fee, 3 avoid highway, 4
     * highway. It is a field, so it keeps its value between calls to onCheckedChanged.
     */
    private var type = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_navi_setting
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only for the car-brand flavor matched here does the root view get padding from
        // brand-specific dimension resources. Other flavors keep the layout's own padding.
        if ("changan" == DebugConfig.getCarBrandFlavor()) {
            view.setPadding(resources.getDimensionPixelSize(R.dimen.module_main_card_container_paddingRight_changan),
                    resources.getDimensionPixelSize(R.dimen.module_main_card_container_paddingTop_changan),
                    resources.getDimensionPixelSize(R.dimen.module_main_card_container_paddingRight_changan),
                    resources.getDimensionPixelSize(R.dimen.module_main_card_container_paddingBottom_changan),
            )
        }
        initViews()
        initEvent()
        // Registering after the views are filled, and unregistering in onDestroyView, limits event
        // handling to the time the synthetic views exist.
        EventBus.getDefault().register(this)
    }

    private fun initViews() {
        rb_navi_high_way.isChecked = SettingManager.isHighSpeed()
        rb_navi_jam.isChecked = SettingManager.isCongestion()
        rb_navi_no_high_way.isChecked = SettingManager.isAvoidSpeed()
        rb_navi_fee.isChecked = SettingManager.isCost()
        // initEvent later overwrites this with the system volume, so the system volume decides
        // where the bar starts.
        sb_navi_volume_progress.progress = SettingManager.volume
        rb_navi_day.isChecked = (SettingManager.mapType == 0)
        rb_navi_night.isChecked = (SettingManager.mapType == 1)
        rb_navi_auto.isChecked = (SettingManager.mapType == 2)
        // Voice style and aimless mode are stored as the view id of the chosen radio button, so
        // they are compared with R.id values. A stored value that matches neither id leaves both
        // buttons unchecked.
        rb_navi_detail.isChecked = SettingManager.voiceStyle == R.id.rb_navi_detail
        rb_navi_draft.isChecked = SettingManager.voiceStyle == R.id.rb_navi_draft
        aimlessModeClose.isChecked = SettingManager.getAimlessMode() == aimlessModeClose.id
        aimlessModeOpen.isChecked = SettingManager.getAimlessMode() == aimlessModeOpen.id
        naviSimulatorOpen.isChecked = SettingManager.isMonitor
        naviSimulatorClose.isChecked = !SettingManager.isMonitor
        rb_navi_landscape.isChecked = SettingManager.isLandscape
        rb_navi_portrait.isChecked = !SettingManager.isLandscape
        updateHome()
        updateCompany()
    }

    private fun initEvent() {
        rl_navi_setting_title.setOnClickListener { SearchApisHolder.getFragmentManager().pop() }
        iv_sound_plus.setOnClickListener {
            VolumeManager.getInstance(context).incVolume()
            // The bar is set from the system volume, so it and the stored volume follow the step
            // just taken. Setting progress here reports fromUser = false,
            // so the seek listener does not write the system volume a second time.
            sb_navi_volume_progress.progress = VolumeManager.getInstance(context).sysVolume
            SettingManager.volume = sb_navi_volume_progress.progress
        }
        iv_sound_minus.setOnClickListener {
            VolumeManager.getInstance(context).decVolume()
            sb_navi_volume_progress.progress = VolumeManager.getInstance(context).sysVolume
            SettingManager.volume = sb_navi_volume_progress.progress
        }
        rb_navi_jam.setOnCheckedChangeListener(this)
        rb_navi_high_way.setOnCheckedChangeListener(this)
        rb_navi_no_high_way.setOnCheckedChangeListener(this)
        rb_navi_fee.setOnCheckedChangeListener(this)
        // Max is set before progress because SeekBar clamps progress to the current max. The seek
        // listener is not attached yet, so this progress write saves nothing.
        sb_navi_volume_progress.max = VolumeManager.getInstance(context).maxVol
        sb_navi_volume_progress.progress = VolumeManager.getInstance(context).sysVolume
        sb_navi_volume_progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user write the system volume. Progress set in code, by the
                // plus and minus buttons or during setup, reports fromUser = false.
                if (fromUser) {
                    VolumeManager.getInstance(context).sysVolume = progress
                    SettingManager.volume = sb_navi_volume_progress.progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Stored mapType is 0 day, 1 night, 2 auto. The stored value is turned into a map style
        // code: day 0 gives (0+1)%3 = 1 and auto 2 gives 3%3 = 0. An unmatched id leaves mapType
        // unchanged, but the stored style is still applied again.
        rg_navi_day_night.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.rb_navi_day -> SettingManager.mapType = 0
                R.id.rb_navi_night -> SettingManager.mapType = 1
                R.id.rb_navi_auto -> SettingManager.mapType = 2
                else -> {
                }
            }
            // The map's style codes (as for the voice phrases): 1 day, 2 night, 0 auto.
            SearchApisHolder.getUiControllerApis().setMapStyle((SettingManager.mapType + 1) % 3, "")
        }
        // The choice is applied through the setting manager from SearchApisHolder, not the
        // SettingManager object. Analytics records type 1 for detail and type 2 for draft.
        rg_navi_sound_type.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.rb_navi_detail -> {
                    SearchApisHolder.getSettingManager().speakDetail()
                    SearchApisHolder.getAnalyticsApis()
                        .track("Navigation_guide_type", mapOf(Pair("type", 1)))
                }
                R.id.rb_navi_draft -> {
                    SearchApisHolder.getSettingManager().speakDraft()
                    SearchApisHolder.getAnalyticsApis()
                        .track("Navigation_guide_type", mapOf(Pair("type", 2)))
                }
            }
        }
        rg_navi_orientation_type.setOnCheckedChangeListener { _, i ->
            // Landscape unless portrait is explicitly selected
            val isLandscape = i == R.id.rb_navi_landscape
                    || i != R.id.rb_navi_portrait
            Log.d("NaviSettingFragment", "initEvent:$isLandscape");
            // The value is saved before launchSelf runs, so it is already stored when launchSelf
            // is called.
            SettingManager.isLandscape = isLandscape;
            LaunchUtils.launchSelf(AbsMogoApplication.getApp() as Context)
        }
        // Each switch goes through the SearchApisHolder setting manager and is confirmed aloud
        // through AIAssist. An unmatched id does nothing.
        aimlessModeGroup.setOnCheckedChangeListener{ _, i ->
            when(i){
                R.id.aimlessModeClose -> {
                    SearchApisHolder.getSettingManager().closeAimlessMode()
                    AIAssist.getInstance(mContext).speakTTSVoice("已为您关闭巡航模式")
                }
                R.id.aimlessModeOpen ->{
                    SearchApisHolder.getSettingManager().openAimlessMode()
                    AIAssist.getInstance(mContext).speakTTSVoice("已为您开启巡航模式")
                }
                else -> {}
            }
        }
        // Simulated navigation is kept as the boolean SettingManager.isMonitor, which initViews
        // maps back onto the two buttons.
        rgNaviSimulator.setOnCheckedChangeListener{ _, selectId ->
            when (selectId) {
                R.id.naviSimulatorOpen -> {
                    SettingManager.isMonitor = true
                    AIAssist.getInstance(mContext).speakTTSVoice("已为您开启模拟导航")
                }
                R.id.naviSimulatorClose -> {
                    SettingManager.isMonitor = false
                    AIAssist.getInstance(mContext).speakTTSVoice("已为您关闭模拟导航")
                }
                else -> {
                }
            }
        }
        // The saved address is deleted first, then the row is reset to its prompt text and the
        // clear button is hidden.
        tv_navi_clear_home_address.setOnClickListener {
            AddressManager.deleteHome()
            clearHome()
        }
        tv_navi_clear_company_address.setOnClickListener {
            AddressManager.deleteCompany()
            clearCompany()
        }
        // Tapping the row starts a search only when no company address is set. Once one is set,
        // only the clear button changes it.
        tv_navi_company_address.setOnClickListener {
            if(!AddressManager.hasCompany()){
                SearchApisHolder.getSearchManager().goCompany()
            }
        }
        tv_navi_home_address.setOnClickListener {
            if(!AddressManager.hasHome()){
                SearchApisHolder.getSearchManager().goHome()
            }
        }
    }

    /**
     * With no saved home, the text keeps whatever the layout gives it, and only the clear button
     * is hidden.
     */
    private fun updateHome() {
        if (AddressManager.hasHome()) {
            tv_navi_home_address.text = AddressManager.homeAddress?.address
            tv_navi_clear_home_address.visibility = View.VISIBLE
        } else {
            tv_navi_clear_home_address.visibility = View.GONE
        }
    }

    /**
     * The text falls back to the set-home prompt string, so the row reads as empty after a delete.
     */
    private fun clearHome() {
        tv_navi_clear_home_address.visibility = View.GONE
        tv_navi_home_address.text = getString(R.string.navi_set_home)
    }

    private fun clearCompany() {
        tv_navi_clear_company_address.visibility = View.GONE
        tv_navi_company_address.text = getString(R.string.navi_set_company)
    }

    private fun updateCompany() {
        if (AddressManager.hasCompany()) {
            tv_navi_company_address.text = AddressManager.companyAddress?.address
            tv_navi_clear_company_address.visibility = View.VISIBLE
        } else {
            tv_navi_clear_company_address.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(searchPoi: SearchPoi?) {
        if (searchPoi == null) {
            return
        }
        if (searchPoi.type == 2) {
            tv_navi_company_address.text = searchPoi.address
            tv_navi_clear_company_address.visibility = View.VISIBLE
        } else {
            tv_navi_home_address.text = searchPoi.address
            tv_navi_clear_home_address.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register call in onViewCreated, so no event is delivered once the fragment's
        // views are destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * High-speed excludes both avoid-high-speed and fee, and each of those excludes high-speed.
     * Unchecking the other box in code runs this method again with isChecked false, which saves
     * the cleared option through SettingManager.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Nested example: with fee checked, the user checks highway. highSpeed(true) runs and type
        // becomes 4. Unchecking fee runs this method again with false, which calls cost(false) but
        // neither sets type nor tracks. Back in the outer call, type 4 is tracked.
        when {
            buttonView?.id == R.id.rb_navi_fee -> {
                SettingManager.cost(isChecked)
                if (isChecked) {
                    type = 2
                    rb_navi_high_way.isChecked = false
                }
            }
            buttonView?.id == R.id.rb_navi_high_way -> {
                SettingManager.highSpeed(isChecked)
                if (isChecked) {
                    type = 4
                    rb_navi_no_high_way.isChecked = false
                    rb_navi_fee.isChecked = false
                }
            }
            buttonView?.id == R.id.rb_navi_no_high_way -> {
                SettingManager.avoidSpeed(isChecked)
                if (isChecked) {
                    type = 3
                    rb_navi_high_way.isChecked = false
                }
            }
            buttonView?.id == R.id.rb_navi_jam -> {
                SettingManager.congestion(isChecked)
                type = 1
            }
            else -> {
            }
        }
        // Tracking happens only on a check. A view that matches no branch is tracked with the type
        // left by an earlier call.
        if (isChecked) {
            SearchApisHolder.getAnalyticsApis()
                .track("Navigation_preference", mapOf(Pair("type", type)))
        }
    }
}
