/*
 * Drives the team voice-chat panel: from a main panel the user creates a private room, joins one
 * by number, or picks a public room, and the fragment then switches between three panels (main,
 * private chatting, public chatting). Room ids come back through the MogoTeamView callbacks
 * enterPrivateRoom and enterPublicRoom, which claim the team audio focus and then ask GMEHelper to
 * enter the room. The outcome of entry, exits and member changes arrives later through the
 * delegate's OnEvent and is handled by the *Event methods. initGME must run before a room is
 * entered, because it initialises the helper with the stored user id and attaches that delegate.
 * roomUserMap tracks members in entry order and drives both the avatar row and the per-user map
 * markers, and onDestroyView unwinds the listeners, room, mic channel and audio focus.
 */
package com.zaltatro.mogo.module.left.panel.fragment

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.get

import com.pridator.chat.audio.AudioFocusUtil
import com.pridator.chat.gme.ChatTMGDelegate
import com.pridator.chat.gme.GMEHelper
import com.pridator.chat.listener.ChatExitRegisterCenter
import com.pridator.chat.listener.IChatExitListener
import com.pridator.chat.view.UserView
import com.pridator.commons.analytics.AnalyticsUtils
import com.pridator.commons.context.ContextHolderUtil
import com.pridator.commons.debug.DebugConfig
import com.pridator.commons.mvp.MvpFragment
import com.pridator.commons.screen.ScreenHelper
import com.pridator.module.common.MogoApisHandler
import com.pridator.module.common.entity.MarkerLocation
import com.pridator.module.common.entity.MarkerShowEntity
import com.pridator.service.IMogoServiceApis
import com.pridator.service.chat.AudioFocusInfo
import com.pridator.service.chat.IAudioStatusProvider
import com.pridator.service.chat.UserInfo
import com.pridator.service.map.marker.IMogoMarkerManager
import com.pridator.service.map.marker.MogoMarkerOptions
import com.pridator.service.statusmanager.IMogoStatusChangedListener
import com.pridator.service.statusmanager.StatusDescriptor
import com.pridator.utils.CheckUtils
import com.pridator.utils.PreferencesUtils
import com.pridator.utils.TipToast
import com.pridator.utils.chat.BTPhoneUtils
import com.pridator.utils.chat.ChatMicUtils
import com.pridator.utils.glide.GlideApp
import com.pridator.utils.logger.Logger
import com.pridator.utils.network.utils.GsonUtil
import com.tencent.TMG.ITMGContext
import com.zaltatro.mogo.module.left.panel.R
import com.zaltatro.mogo.module.left.panel.bean.RoomInfo
import com.zaltatro.mogo.module.left.panel.dialog.PublicRoomsDialog
import com.zaltatro.mogo.module.left.panel.dialog.PublicRoomsPortDialog
import com.zaltatro.mogo.module.left.panel.dialog.RoomTypeDialog
import com.zaltatro.mogo.module.left.panel.presenter.MogoTeamPresenter
import com.zaltatro.mogo.module.left.panel.utils.clickEnable
import com.zaltatro.mogo.module.left.panel.utils.showToast
import com.zaltatro.mogo.module.left.panel.view.MogoTeamView

/**
 * Serves as the presenter's view and as the click, room-number search, status and chat-exit
 * listener; the registrations made in initViews are undone in onDestroyView.
 */
class MogoTeamFragment : MvpFragment<MogoTeamView, MogoTeamPresenter>(), MogoTeamView,
    View.OnClickListener, RoomNumInputFragment.SearchOkListener, IMogoStatusChangedListener,
    IChatExitListener {
    private val tagName = "MogoTeamFragment"
    /**
     * Each view below is looked up once on first use; because of view!!, touching any of them
     * before the fragment's view exists throws.
     */
    private val clChat: ConstraintLayout by lazy {
        view!!.findViewById(R.id.cl_chat)
    }
    private val clChatting: ConstraintLayout by lazy {
        view!!.findViewById(R.id.cl_chatting)
    }
    private val clPublicChatting: ConstraintLayout by lazy {
        view!!.findViewById(R.id.cl_chatting_public)
    }

    private val btnCreateRoom: TextView by lazy {
        view!!.findViewById(R.id.tv_create_room)
    }
    private val btnJoinRoom: TextView by lazy {
        view!!.findViewById(R.id.tv_join_room)
    }
    private val llAvatar: LinearLayout by lazy {
        view!!.findViewById(R.id.ll_avatar)
    }
    private val tvRoomid: TextView by lazy {
        view!!.findViewById(R.id.tv_roomid)
    }
    private val tvDuration: TextView by lazy {
        view!!.findViewById(R.id.tv_duration)
    }
    private val tvExitRoom: TextView by lazy {
        view!!.findViewById(R.id.tv_exit_room)
    }

    private val llMute: LinearLayout by lazy {
        view!!.findViewById(R.id.ll_mute)
    }
    private val ivMute: ImageView by lazy {
        view!!.findViewById(R.id.iv_mute)
    }
    private val tvMute: TextView by lazy {
        view!!.findViewById(R.id.tv_mute)
    }

    // 公共频道
    private val tvPubRoomId: TextView by lazy {
        view!!.findViewById(R.id.tv_pub_room_id)
    }
    private val tvBroadcastContent: TextView by lazy {
        view!!.findViewById(R.id.tv_broadcast_content)
    }
    private val ivPubRoomAvatar: ImageView by lazy {
        view!!.findViewById(R.id.iv_pub_room_avatar)
    }
    private val tvPubRoomName: TextView by lazy {
        view!!.findViewById(R.id.tv_pub_room_name)
    }
    private val tvPubRoomDesc: TextView by lazy {
        view!!.findViewById(R.id.tv_pub_room_desc)
    }
    private val tvPubMembers: TextView by lazy {
        view!!.findViewById(R.id.tv_pub_members)
    }
    private val tvPubExit: TextView by lazy {
        view!!.findViewById(R.id.tv_pub_exit_room)
    }
    private val llPubMute: LinearLayout by lazy {
        view!!.findViewById(R.id.ll_pub_mute)
    }
    private val ivPubMute: ImageView by lazy {
        view!!.findViewById(R.id.iv_pub_mute)
    }
    private val tvPubMute: TextView by lazy {
        view!!.findViewById(R.id.tv_pub_mute)
    }

    /**
     * Service entry points are resolved lazily; the marker manager is built with context, so it is
     * only usable while the fragment is attached.
     */
    private val mServiceApis: IMogoServiceApis by lazy {
        MogoApisHandler.getInstance().apis
    }
    private val mMarkerManager: IMogoMarkerManager by lazy {
        mServiceApis.mapServiceApi.getMarkerManager(context)
    }
    private val mAudioStatusManager: IAudioStatusProvider by lazy {
        mServiceApis.audioStatusManager
    }

    /**
     * Set by enterPrivateRoom and enterPublicRoom. Member events read it to choose between
     * updating the public member count and redrawing the private avatar row.
     */
    private var isPublicRoom: Boolean = false

    /**
     * Members of the current room, keyed by the ids from user-update events. A null value means
     * the user has entered but their info has not yet arrived through updateUserInfo. mutableMapOf
     * keeps insertion order, so each user's position matches an avatar slot.
     */
    private var roomUserMap = mutableMapOf<String, UserInfo?>()

    //1：房间接口，2：号码输入
    private var from = 1

    /**
     * Current room id. enterPublicRoom reads it right after setRoomId writes it, and exitRoomEvent
     * clears it.
     */
    private var roomId = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_mogoteam
    }

    /**
     * Registers for main-page resume and chat-exit callbacks, then wires all six clickable views
     * to onClick.
     */
    override fun initViews() {
        mServiceApis.statusManagerApi.registerStatusChangedListener(
            tagName,
            StatusDescriptor.MAIN_PAGE_RESUME,
            this
        )
        // This is a safe call: if the shared input fragment does not exist yet, no search listener
        // is attached by this call.
        RoomNumInputFragment.roomNumInputFragment?.setSearchOkListener(this)
        ChatExitRegisterCenter.getInstance().registerChatExitListener(tagName, this)

        btnCreateRoom.setOnClickListener(this)
        btnJoinRoom.setOnClickListener(this)
        tvExitRoom.setOnClickListener(this)
        llMute.setOnClickListener(this)
        tvPubExit.setOnClickListener(this)
        llPubMute.setOnClickListener(this)
        // x5尺寸特殊处理
        if (DebugConfig.getCarBrandFlavor() == "sihao_X5") {
            // Inside run, this is the left/right padding in pixels.
            resources.getDimensionPixelSize(R.dimen.module_left_panel_wearther_padding_left_x5).run {
                val topPadding =
                    resources.getDimensionPixelSize(R.dimen.module_left_panel_wearther_padding_top_x5)
                clChat.setPadding(
                    this,
                    topPadding,
                    this,
                    topPadding
                )
                clChatting.setPadding(
                    this,
                    topPadding,
                    this,
                    topPadding
                )
                clPublicChatting.setPadding(
                    this,
                    topPadding,
                    this,
                    topPadding
                )
            }
        }
        showPanel(PANEL_MAIN)
    }

    /**
     * Receives an already formatted duration and prefixes a call-duration label.
     */
    override fun setTime(time: String) {
        tvDuration.text = "通话时长：$time"
    }

    /**
     * Parses the stored user-info JSON and initialises the voice helper with its userId. The !!
     * throws if the parse yields no userId, which is why both click branches first reject empty
     * user info. It also installs delegate, so room events reach this fragment.
     */
    fun initGME() {
        val userInfo =
            GsonUtil.objectFromJson(
                PreferencesUtils.instance().userInfo,
                UserInfo::class.java
            )
        GMEHelper.init(context!!, userInfo?.userId!!)
        ChatTMGDelegate.newInstance().setmITMEventLister(delegate)
    }

    override fun createPresenter(): MogoTeamPresenter {
        return MogoTeamPresenter(this)
    }

    /**
     * Clicks rejected by clickEnable() are dropped before any dispatch by view id.
     */
    override fun onClick(view: View?) {
        if (!clickEnable()) return

        when (view?.id) {
            // Create and join run the same guards in the same order: network, Bluetooth call,
            // competing audio focus, then stored user info. The first failure shows a tip and
            // stops the click.
            R.id.tv_create_room -> {
                AnalyticsUtils.track("byd_fleet_build_click", null)
                AnalyticsUtils.track("click_mogo_team", mapOf("type" to 0))
                if (!CheckUtils.isNetworkConnected(context)) {
                    TipToast.tip(R.string.poor_network)
                    return
                }
                if (BTPhoneUtils.isBTPhoneCalling(ContextHolderUtil.getContext())) {
                    TipToast.tip("请先退出蓝牙通话！")
                    return
                }
                val currentFocus = mAudioStatusManager.currentFocus
                // A null focus, or focus already held by the team, passes; any other holder's tips
                // text is shown instead.
                if (currentFocus != null && currentFocus != AudioFocusInfo.AUDIO_FOCUS_TYPE_TEAM) {
                    TipToast.tip(currentFocus.tips)
                    return
                }
                if (TextUtils.isEmpty(PreferencesUtils.instance().userInfo)) {
                    TipToast.tip("用户信息获取失败！")
                    return
                }
                // createRoom initialises GME itself, whereas the join branch does so before
                // showing its dialog.
                createRoom()
            }
            R.id.tv_join_room -> {
                if (!CheckUtils.isNetworkConnected(context)) {
                    TipToast.tip(R.string.poor_network)
                    return
                }
                if (BTPhoneUtils.isBTPhoneCalling(ContextHolderUtil.getContext())) {
                    TipToast.tip("请先退出蓝牙通话！")
                    return
                }
                val currentFocus = mAudioStatusManager.currentFocus
                if (currentFocus != null && currentFocus != AudioFocusInfo.AUDIO_FOCUS_TYPE_TEAM) {
                    TipToast.tip(currentFocus.tips)
                    return
                }
                if (TextUtils.isEmpty(PreferencesUtils.instance().userInfo)) {
                    TipToast.tip("用户信息获取失败！")
                    return
                }

                AnalyticsUtils.track("byd_fleet_join_click", null)
                AnalyticsUtils.track("click_mogo_team", mapOf("type" to 1))
                // GME is initialised before the dialog, so either choice can enter a room without
                // another init.
                initGME()
                // The dialog's first callback leads to room-number entry and the second to the
                // public room list.
                context?.let { ctx ->
                    RoomTypeDialog(ctx, {
                        joinRoom()
                    }, {
                        showRoomList(ctx)
                    }).show()
                }

            }
            R.id.tv_exit_room -> {
                // In chat_room_click, type 0 is the private panel and type 1 the public one; opt 0
                // is exit and opt 1 is mute.
                AnalyticsUtils.track(
                    "chat_room_click",
                    mapOf("type" to 0, "opt" to 0)
                )
                exitRoom(false)
            }
            R.id.tv_pub_exit_room -> {
                AnalyticsUtils.track(
                    "chat_room_click",
                    mapOf("type" to 1, "opt" to 0)
                )
                exitRoom(true)
            }
            R.id.ll_mute -> {
                AnalyticsUtils.track(
                    "chat_room_click",
                    mapOf("type" to 0, "opt" to 1)
                )
                AnalyticsUtils.track("byd_fleet_quiet_click", null)
                // Despite its name, mute holds the mic's new enabled state. With the mic on, mute
                // is false, enableMic(false) turns the mic off and setMute(true, …) shows the
                // muted icon; a second tap reverses both.
                val mute = !GMEHelper.isMicEnable()
                GMEHelper.enableMic(mute)
                setMute(!mute, false)
            }
            R.id.ll_pub_mute -> {
                AnalyticsUtils.track(
                    "chat_room_click",
                    mapOf("type" to 1, "opt" to 1)
                )
                AnalyticsUtils.track("byd_fleet_quiet_click", null)
                val mute = !GMEHelper.isMicEnable()
                GMEHelper.enableMic(mute)
                setMute(!mute, true)
            }
        }
    }

    /**
     * Picks the portrait or landscape dialog from the screen orientation; both enter the chosen
     * room through enterPublicRoom.
     */
    fun showRoomList(context: Context) {
        val isPortrait = ScreenHelper.isPortrait()
        if (isPortrait) {
            PublicRoomsPortDialog(context, {
                enterPublicRoom(it)
            }).show()
        } else {
            PublicRoomsDialog(context, {
                enterPublicRoom(it)
            }).show()
        }
    }

    /**
     * If a room is entered, only the SDK exit is requested, and the UI reset is left to
     * exitRoomEvent when the exit event arrives. Otherwise the panel, room id label and GME type
     * are reset directly. The stored chat room id is cleared in both cases.
     */
    private fun exitRoom(isPublic: Boolean) {
        AnalyticsUtils.track("byd_fleet_leave_click", null)
        if (GMEHelper.isRoomEntered()) {
            GMEHelper.exitRoom()
        } else {
            showPanel(PANEL_MAIN)

            setRoomId("", isPublic)
            PreferencesUtils.instance().setGMEType(0)
        }
        PreferencesUtils.instance().chatRoomId = 0
    }

    /**
     * Shows the shared number-input fragment unless it is already showing; the typed id comes back
     * through searchOk.
     */
    fun showRoomNumInput() {
        RoomNumInputFragment.roomNumInputFragment?.run {
            if (!isShow()) {
                show()
            }
        }
    }

    /**
     * Hides the right panel, initialises GME and asks the presenter for a room id. from = 1 marks
     * the session as created, for the exit analytics.
     */
    fun createRoom() {
        mServiceApis.mainViewManager.hideRightPanel()

        initGME()
        mPresenter?.getRoomId()
        from = 1
    }

    /**
     * from = 2 marks the session as joined by number; the actual id is handled later in searchOk.
     */
    fun joinRoom() {
        mServiceApis.mainViewManager.hideRightPanel()
        showRoomNumInput()
        from = 2
    }

    /**
     * The order matters. The room id is shown first, then team audio focus is requested. If the
     * SDK refuses entry, the focus just taken is released so it does not stay with the team. Only
     * a zero return from enterGmeRoom reaches the panel switch, and the asynchronous outcome is
     * handled in enterRoomEvent.
     */
    override fun enterPrivateRoom(roomId: String) {
        mServiceApis.mainViewManager.hideRightPanel()

        isPublicRoom = false
        setRoomId(roomId, isPublicRoom)
        if (!requestFocus()) {
            return
        }
        if (!enterGmeRoom(roomId)) {
            mAudioStatusManager.release()
            return
        }
        PreferencesUtils.instance().setGMEType(2)
        // Non-numeric ids are stored as 0, the same value exitRoom writes for no room.
        PreferencesUtils.instance().chatRoomId = roomId.toIntOrNull() ?: 0
        showPanel(PANEL_CHATTING_PRIVATE)

        // Avatars stay hidden until a user-enter event fills roomUserMap. The mic starts on and
        // the button shows the unmuted state.
        llAvatar.visibility = View.INVISIBLE
        tvDuration.text = getString(R.string.duration)
        tvMute.text = getString(R.string.mute_close)
        GMEHelper.enableMic(true)
        setMute(false, isPublicRoom)
    }

    override fun enterPublicRoom(roomInfo: RoomInfo) {
        mServiceApis.mainViewManager.hideRightPanel()

        isPublicRoom = true
        setRoomId(roomInfo.roomId, isPublicRoom)
        if (!requestFocus()) {
            return
        }
        // enterGmeRoom reads the roomId field, which setRoomId has just set to roomInfo.roomId.
        if (!enterGmeRoom(roomId)) {
            mAudioStatusManager.release()
            return
        }
        PreferencesUtils.instance().setGMEType(2)
        PreferencesUtils.instance().chatRoomId = roomInfo.roomId.toIntOrNull() ?: 0
        showPanel(PANEL_CHATTING_PUBLIC)

        tvBroadcastContent.text = roomInfo.roomNotice
        tvPubRoomName.text = roomInfo.roomName
        tvPubRoomDesc.text = roomInfo.roomDesc
        val userNum = roomInfo.personList?.size ?: 0
        // One is added to the listed persons, e.g. 3 listed persons show 4. Later enter and exit
        // events replace this with roomUserMap.size.
        tvPubMembers.text = "${userNum + 1}人在聊"
        GMEHelper.enableMic(true)
        setMute(false, isPublicRoom)
        // Requires an attached fragment; context!! throws otherwise.
        GlideApp.with(context!!)
            .load(roomInfo.roomImg)
            .placeholder(R.drawable.default_head_img)
            .circleCrop()
            .into(ivPubRoomAvatar)
    }

    /**
     * mute true selects the selected icon and the mute_open text. isPublic picks which panel's
     * controls change, and the other panel is left untouched.
     */
    private fun setMute(mute: Boolean, isPublic: Boolean) {
        val muteRes = if (mute) {
            R.drawable.mute_icon_selected
        } else {
            R.drawable.mute_icon_normal
        }
        val muteText = if (mute) {
            R.string.mute_open
        } else {
            R.string.mute_close
        }
        if (isPublic) {
            llPubMute.isSelected = mute
            ivPubMute.setImageResource(muteRes)
            tvPubMute.text = getString(muteText)
        } else {
            llMute.isSelected = mute
            ivMute.setImageResource(muteRes)
            tvMute.text = getString(muteText)
        }
    }

    /**
     * A non-null result from the status manager means the request was refused: its tips text is
     * toasted and false is returned. Null means the team now holds the focus.
     */
    fun requestFocus(): Boolean {
        // 请求音频焦点
        val result =
            mAudioStatusManager.requestFocus(AudioFocusInfo.AUDIO_FOCUS_TYPE_TEAM)
        if (result != null) {
            context!!.showToast(result.tips)
            return false
        }
        return true
    }

    /**
     * Any non-zero return from enterRoom is logged and treated as failure. Zero lets the caller
     * continue, while the room's final outcome is delivered separately to enterRoomEvent.
     */
    fun enterGmeRoom(roomId: String): Boolean {
        val result = GMEHelper.enterRoom(roomId)
        if (result != 0) {
            Log.d(
                MogoTeamFragment::class.java.simpleName,
                " EnterRoom fail:" + result
            )
            return false
        }
        return true

    }

    /**
     * Public ids are shown bare, and private ids get a room-number prefix. An empty id clears the
     * private label instead of showing the prefix alone.
     */
    private fun setRoomId(roomId: String, isPublic: Boolean) {
        this.roomId = roomId
        if (isPublic) {
            tvPubRoomId.text = roomId
        } else {
            tvRoomid.text = if (roomId.isNotEmpty()) "房间号$roomId" else ""
        }

    }

    /**
     * Receives the number typed into the input fragment; GME is initialised before the presenter
     * verifies the id.
     */
    override fun searchOk(roomId: String) {
        initGME()
        mPresenter?.verificationRoomId(roomId)
    }

    /**
     * Routes SDK main events to the handlers below. Each handled type returns early, so only
     * unhandled types reach the final data log. Disconnects are only logged.
     */
    private val delegate: ChatTMGDelegate.ITMEventLister = object : ChatTMGDelegate.ITMEventLister {
        override fun OnEvent(
            event_type: ITMGContext.ITMG_MAIN_EVENT_TYPE?, data: Intent
        ) {
            Logger.d(
                MogoTeamFragment::class.java.simpleName,
                "Event_Type:$event_type"
            )
            when (event_type) {
                ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ENTER_ROOM -> {
                    enterRoomEvent(data)
                    return
                }

                ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_EXIT_ROOM -> {
                    exitRoomEvent(data)
                    return
                }

                ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVNET_TYPE_USER_UPDATE -> {
                    userUpdateEvent(data)
                    return
                }

                ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_CHANGE_ROOM_QUALITY -> {
                    roomQualityEvent(data)
                    return
                }
                ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ROOM_DISCONNECT -> {
                    val errorInfo = data.getStringExtra("error_info")
                    Logger.d(MogoTeamFragment::class.java.simpleName, "disconnect:$errorInfo")
                    return
                }

                else -> {}
            }
            Logger.d(MogoTeamFragment::class.java.simpleName, "data:$data")
        }
    }

    fun enterRoomEvent(data: Intent) {
        // result defaults to -1 when missing, so an intent without it counts as a failed entry.
        val result = data.getIntExtra("result", -1)
        val errorInfo = data.getStringExtra("error_info")
        // On success: the mic channel is switched for the flavor, other playback is ducked, voice
        // is flagged as playing, the call clock starts, and mic and speaker are turned on at
        // volume 200. On failure the fragment returns to the main panel and undoes the stored
        // type, room id and focus that the enter methods set.
        if (result == 0) {
            if (DebugConfig.getCarBrandFlavor() == "sihao_X5") {
                // x5切换麦克风通道
                ChatMicUtils.setMicChannel(context, true)
            }

            // 语音通话时请求降低背景播放音量
            com.pridator.chat.audio.AudioFocusUtil.getInstance().requireDuck()
            // 设置语音是否正在播放 flags
            com.pridator.chat.audio.AudioFocusUtil.getInstance().focusBroadcast(1)

            // exitRoomEvent reads startTime for the session-length analytics.
            mPresenter?.startTime = System.currentTimeMillis()
            GMEHelper.enableMic(true)
            GMEHelper.setMicVolume(200)
            GMEHelper.enableSpeaker(true)
            GMEHelper.setSpeakerVolume(200)
            // 发送请求麦广播
            AudioFocusUtil.getInstance().sendGetFocusIntent(ContextHolderUtil.getContext())
            Logger.d(MogoTeamFragment::class.java.simpleName, "EnterRoom success!")
        } else {
            showPanel(PANEL_MAIN)
            PreferencesUtils.instance().setGMEType(0)
            PreferencesUtils.instance().chatRoomId = 0
            mAudioStatusManager.release()
            TipToast.tip("系统异常，请稍后再试")
            Logger.d(
                MogoTeamFragment::class.java.simpleName,
                " EnterRoom fail:" + result + "---" + errorInfo
            )
        }
    }

    /**
     * Reports the session (how it started, plus start and end times in ms) before clearing state;
     * mPresenter!! throws if no presenter exists. It then reverses enterRoomEvent: mic channel,
     * ducking, playing flag and team focus, and returns to the main panel.
     */
    fun exitRoomEvent(data: Intent) {
        val map = hashMapOf<String, Any>()
        map["from"] = from
        map["startime"] = mPresenter!!.startTime
        map["endtime"] = System.currentTimeMillis()
        AnalyticsUtils.track("byd_fleet_time_click", map)
        if (DebugConfig.getCarBrandFlavor() == "sihao_X5") {
            ChatMicUtils.setMicChannel(context, false)
        }
        PreferencesUtils.instance().setGMEType(0)

        // 取消降低背景播放音量的请求
        com.pridator.chat.audio.AudioFocusUtil.getInstance().releaseDuck()
        // 设置语音是否正在播放 flags
        com.pridator.chat.audio.AudioFocusUtil.getInstance().focusBroadcast(0)

        // 释放车队的音频焦点
        mAudioStatusManager.release()
        showPanel(PANEL_MAIN)
        roomId = ""
        // Only the private label is cleared here; the public id label keeps its text until the
        // next setRoomId.
        tvRoomid.text = ""
        mPresenter?.startTime = 0
        // Each remaining member's marker is removed before the map is emptied, so no member
        // markers outlive the room.
        for (user in roomUserMap) {
            removeMarker(user.key)
        }
        roomUserMap.clear()
        Logger.d(MogoTeamFragment::class.java.simpleName, " ExitRoom success!")
    }

    fun roomQualityEvent(data: Intent) {
        // Only logs the quality figures, each of which defaults to -1 when absent.
        val weight = data.getIntExtra("weight", -1)
        val loss = data.getDoubleExtra("loss", -1.0)
        val delay = data.getIntExtra("delay", -1)
        Logger.d(
            MogoTeamFragment::class.java.simpleName,
            "quality：$weight:$loss:$delay"
        )
        showPanel(currPanel)
    }

    fun userUpdateEvent(data: Intent) {
        // event_id picks the change: 1 means members entered, 2 means members left, and 5 and 6 go
        // to the has-audio and no-audio handlers, which only log. Other ids are ignored. Ids 1 and
        // 2 require user_list, and the !! throws if it is absent.
        val event_id = data.getIntExtra("event_id", 0)
        val user_list = data.getStringArrayExtra("user_list")
        Log.d(
            tagName,
            "userUpdateEvent: " + user_list.contentToString()
        )
        user_list?.forEach { user ->
            Logger.d(
                MogoTeamFragment::class.java.simpleName,
                "update user_list:$user"
            )
        }
        when (event_id) {
            1 -> {
                updateUserEnter(user_list!!)
            }
            2 -> {
                updateUserExit(user_list!!)
            }
            5 -> {
                updateUserHasAudio()
            }
            6 -> {
                updateUserNoAudio()
            }
        }
    }

    fun updateUserHasAudio() {
        Logger.d(MogoTeamFragment::class.java.simpleName, "update has audio !")
    }

    fun updateUserNoAudio() {
        Logger.d(MogoTeamFragment::class.java.simpleName, "update no audio !")
    }

    /**
     * Adds new ids with null info and keeps existing entries and their order. In a public room
     * only the member count changes. In a private room the presenter is asked for head images, and
     * the avatar row is redrawn at once from whatever info is already known.
     */
    fun updateUserEnter(openIdList: Array<String>) {
        openIdList.forEach { openId ->
            if (!roomUserMap.containsKey(openId)) {
                roomUserMap[openId] = null
            }
        }
        if (isPublicRoom) {
            // The early return means the closing log line is written only for private rooms.
            tvPubMembers.text = "${roomUserMap.size}人正在聊"
            return
        } else {
            mPresenter?.getHeadImgUrl(roomUserMap)
            updateMogoTeamHeadView(roomUserMap)
        }
        Logger.d(MogoTeamFragment::class.java.simpleName, "update EnterRoom !")
    }

    /**
     * A marker is removed for every listed id, even ids not in the map. The count or avatar row is
     * then refreshed as in updateUserEnter.
     */
    fun updateUserExit(openIdList: Array<String>) {
        openIdList.forEach { openId ->
            if (roomUserMap.containsKey(openId)) {
                roomUserMap.remove(openId)
            }
            removeMarker(openId)
        }
        if (isPublicRoom) {
            tvPubMembers.text = "${roomUserMap.size}人正在聊"
            return
        } else {
            updateMogoTeamHeadView(roomUserMap)
        }
        Logger.d(MogoTeamFragment::class.java.simpleName, "update ExitRoom !")
    }

    /**
     * Info for users no longer in the room is ignored. The user's position in entry order picks
     * the avatar slot, and only positions below 4 are drawn here; e.g. the fifth user (index 4)
     * gets a marker but no avatar. Each accepted update also adds a map marker for the user.
     */
    override fun updateUserInfo(userId: String, userInfo: UserInfo) {
        if (!roomUserMap.containsKey(userId)) {
            return
        }
        roomUserMap[userId] = userInfo
        val index = roomUserMap.keys.indexOf(userId)

        if (index < 4) {
            GlideApp.with(context!!)
                .load(roomUserMap.values.elementAt(index)?.headImgUrl)
                .placeholder(R.drawable.default_head_img)
                .circleCrop()
                .into(llAvatar[index] as ImageView)
        }
        addUserMarker(userInfo)
    }

    /**
     * Shows one avatar per member in entry order and hides leftover slots with GONE; an empty map
     * hides the whole row. With 2 members, children 0 and 1 show images and any later children are
     * gone.
     */
    fun updateMogoTeamHeadView(roomUserMap: Map<String, UserInfo?>) {
        if (roomUserMap.isEmpty()) {
            llAvatar.visibility = View.INVISIBLE
            return
        } else {
            llAvatar.visibility = View.VISIBLE
        }
        llAvatar.children.forEachIndexed { index, view ->
            if (index < roomUserMap.size) {
                view.visibility = View.VISIBLE
                GlideApp.with(context!!)
                    .load(roomUserMap.values.elementAt(index)?.headImgUrl)
                    .placeholder(R.drawable.default_head_img)
                    .circleCrop()
                    .into(view as ImageView)
            } else {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * Builds a highlighted, unchecked user-data marker at the user's coordinates, using a static
     * icon plus the inflated bitmap list. The icon cast requires module_leftpanel_user to be a
     * BitmapDrawable.
     */
    fun addUserMarker(userInfo: UserInfo) {
// 创建Marker
        val bitList = UserView.inflateCallingBitmap(requireContext())

        val item = MarkerShowEntity()
        val markerLocation = MarkerLocation()
        markerLocation.lat = userInfo.lat
        markerLocation.lon = userInfo.lon
        item.isHighlighted = true
        item.isChecked = false
        item.markerType = "CARD_TYPE_USER_DATA"
        item.iconUrl = userInfo.headImgUrl
        item.markerLocation = markerLocation
        val options = MogoMarkerOptions().`object`(item)
            .icon(
                (context?.resources?.getDrawable(
                    R.drawable.module_leftpanel_user
                ) as BitmapDrawable).bitmap
            )
            .latitude(item.markerLocation!!.lat)
            .longitude(item.markerLocation!!.lon)
            .icons(bitList).period(1)
        // Keyed by userId, the same key that updateUserExit and exitRoomEvent pass to
        // removeMarker.
        val mogoMarker = mMarkerManager.addMarker(userInfo.userId, options)
        mogoMarker?.setClickable(false)
    }

    fun removeMarker(tag: String) {
        mMarkerManager.removeMarkers(tag)
    }

    /**
     * Tears down in this order: presenter, listeners, the room if one is entered, the mic channel
     * for the flavor, the SDK, and finally the team audio focus. Only then does the base class
     * destroy the view.
     */
    override fun onDestroyView() {
        mPresenter?.onDestroy()
        mServiceApis.statusManagerApi.unregisterStatusChangedListener(
            tagName,
            StatusDescriptor.MAIN_PAGE_RESUME,
            this
        )
        ChatExitRegisterCenter.getInstance().unregisterChatExitListener(tagName)

        if (GMEHelper.isRoomEntered()) {
            GMEHelper.exitRoom()
        }
        if (DebugConfig.getCarBrandFlavor() == "sihao_X5") {
            ChatMicUtils.setMicChannel(context, false)
        }
        GMEHelper.uninit()
        mAudioStatusManager.release()
        super.onDestroyView()
    }

    /**
     * When the main page resumes during a call, ducking and the playing flag are applied again.
     */
    override fun onStatusChanged(descriptor: StatusDescriptor?, isTrue: Boolean) {
        if (descriptor == StatusDescriptor.MAIN_PAGE_RESUME && isTrue && GMEHelper.isRoomEntered()) {
            com.pridator.chat.audio.AudioFocusUtil.getInstance().requireDuck()
            // 设置语音是否正在播放 flags
            com.pridator.chat.audio.AudioFocusUtil.getInstance().focusBroadcast(1)
        }
    }

    /**
     * Exits only when the stored GME type is 2, the value set on entering a team room. The rest of
     * the cleanup follows from the exit event.
     */
    override fun onChatExit() {
        val gmeType = PreferencesUtils.instance().getGMEType()
        if (gmeType == 2 && GMEHelper.isRoomEntered()) {
            GMEHelper.exitRoom()
        }
    }

    /**
     * Does nothing when the panel is already current. Otherwise it hides all three panels and
     * shows one, and any unknown code falls back to the main panel.
     */
    private fun showPanel(panelCode: Int) {
        if (currPanel == panelCode) {
            return
        }
        currPanel = panelCode
        hideAllPanel()
        when (panelCode) {
            PANEL_CHATTING_PRIVATE -> {
                clChatting.visibility = View.VISIBLE
            }
            PANEL_CHATTING_PUBLIC -> {
                clPublicChatting.visibility = View.VISIBLE
            }
            else -> {
                clChat.visibility = View.VISIBLE
            }
        }
    }

    private fun hideAllPanel() {
        clChat.visibility = View.GONE
        clChatting.visibility = View.GONE
        clPublicChatting.visibility = View.GONE
    }

    /**
     * Holds the panel that showPanel last displayed; starts as PANEL_MAIN.
     */
    var currPanel = PANEL_MAIN

    companion object {
        private const val TAG = "MogoTeamFragment"

        /**
         * Panel codes accepted by showPanel.
         */
        const val PANEL_MAIN = 1
        const val PANEL_CHATTING_PRIVATE = 2
        const val PANEL_CHATTING_PUBLIC = 3
    }
}
