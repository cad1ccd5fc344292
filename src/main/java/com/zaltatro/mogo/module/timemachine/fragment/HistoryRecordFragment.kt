/*
 * Shows the time-machine history list in the main screen's right panel, loading it page by page
 * through the presenter and letting the user play, read or delete a record. show() needs the view
 * to exist already; it resets paging and calls loadData, and the result arrives in loadSuccess or
 * loadFail, which update the adapter and the page counter. isPlaying, mPosition and
 * timeMachineBean together name the active row. stopPlayer is called on refresh, load-more, drag,
 * pause and hide, clears that state and writes state 4 back to the row. The more-menu popup sets
 * the same mPosition and bean, so the confirm dialog and deleteTimeMachine act on the chosen row.
 */
package com.zaltatro.mogo.module.timemachine.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pridator.chat.audio.AudioFocusUtil
import com.pridator.commons.AbsMogoApplication
import com.pridator.commons.mvp.MvpFragment
import com.pridator.commons.network.Utils
import com.pridator.module.common.MogoApisHandler
import com.pridator.module.common.dialog.CommonDialog
import com.pridator.module.common.view.NetworkLoadingView
import com.pridator.service.bean.TimeMachineBean
import com.pridator.service.chat.AudioFocusInfo
import com.pridator.service.chat.IAudioStatusProvider
import com.pridator.utils.CheckUtils
import com.pridator.utils.MediaPlayerUtils
import com.pridator.utils.TipToast
import com.pridator.utils.logger.Logger
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zaltatro.mogo.module.timemachine.R
import com.zaltatro.mogo.module.timemachine.TimeMachineConst
import com.zaltatro.mogo.module.timemachine.adapter.HistoryRecordAdapter
import com.zaltatro.mogo.module.timemachine.dialog.TimeMachineTxtDialog
import com.zaltatro.mogo.module.timemachine.presenter.HistoryRecordPresenter
import com.zaltatro.mogo.module.timemachine.utils.showToast
import com.zaltatro.mogo.module.timemachine.view.HistoryRecordView

import java.io.File

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 时光机历史记录的fragment页面
 */
class HistoryRecordFragment : MvpFragment<HistoryRecordView, HistoryRecordPresenter>(), HistoryRecordView, View.OnClickListener
{

    // True only between a row being set to state 2 (in play or uploadView) and stopPlayer; it
    // decides whether a tap on a row stops, switches or starts playback.
    private var isPlaying = false

    companion object
    {
        // One lazily created shared instance; the close button hides through this instance rather
        // than through the fragment that received the click.
        val historyRecordFragment: HistoryRecordFragment by lazy {
            HistoryRecordFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_history_record

    override fun createPresenter(): HistoryRecordPresenter = HistoryRecordPresenter(this)

    /**
     * 是否正在显示
     */
    fun isShow(): Boolean {
        // Looks at the parent container, not this fragment's own view: a null view or a view
        // without a parent gives false.
        return view?.parent?.let {
            it is ViewGroup && it.visibility == View.VISIBLE
        } ?: false
    }

    /**
     * 时光机历史记录隐藏，停止播放
     * 回收能量主屏窗口
     */
    fun hide()
    {
        stopPlayer()
        // Resets the row index after stopping, so a later uploadView or delete without a new
        // selection targets row 0.
        mPosition = 0
        MogoApisHandler.getInstance().apis.mainViewManager.hideRightPanel()
    }

    /**
     * 显示历史记录界面
     * 打开能量主屏窗口
     */
    fun show()
    {
        MogoApisHandler.getInstance().apis.mainViewManager.showRightPanel("/history/record")
        // Uses requireView, so it throws if onCreateView has not run; the list stays hidden until
        // loadSuccess shows it again.
        requireView().findViewById<RecyclerView?>(R.id.recyclerView)?.visibility = View.GONE
        // Page 1 makes the coming loadSuccess replace the adapter data instead of appending.
        page = 1
        animationAction(true)
        loadData()
        TimeMachineConst.track("HOME_SGJ_LBY", "0")
    }

    override fun onClick(v: View?)
    {
        when (v?.id)
        {
            R.id.iv_history_record_close -> {
                historyRecordFragment.hide()
                TimeMachineConst.track("HOME_SGJ_LBY", "1")
            }
        }
    }

    // Index of the row last played or opened through the more menu; stopPlayer, uploadView and
    // deleteTimeMachine all write or remove the row at this index.
    private var mPosition = 0
    private var popupWindow: PopupWindow? = null
    // Record last played or picked in the more menu; stopPlayer does nothing while it is null, and
    // showDialog dereferences it with !!.
    private var timeMachineBean: TimeMachineBean? = null
    override fun onDestroyView()
    {
        // stopPlayer also checks isPlaying, so this only skips the call when no record was ever
        // picked.
        timeMachineBean?.let {
            stopPlayer()
        }
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)
        initPopupWindow()
        requireView().findViewById<ImageView>(R.id.iv_history_record_close).setOnClickListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableRefresh(true) //开启刷新功能
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true) //开启上拉加载功能
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(object : OnRefreshListener
        {
            override fun onRefresh(it: RefreshLayout)
            {
                // Playback is stopped before anything else, so the playing row is reset to state 4
                // even if the refresh is refused.
                stopPlayer()
                if (!CheckUtils.isNetworkConnected(AbsMogoApplication.getApp()))
                {
                    TipToast.tip(R.string.poor_network)
                    // Offline: the spinner is closed at once and page is left unchanged, so
                    // nothing is requested.
                    it.finishRefresh()
                    return
                }
                page = 1
                loadData()
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener
        {
            override fun onLoadMore(it: RefreshLayout)
            {
                stopPlayer()
                if (!CheckUtils.isNetworkConnected(AbsMogoApplication.getApp()))
                {
                    TipToast.tip(R.string.poor_network)
                    it.finishLoadMore()
                    return
                }
                // page is not reset here; the last loadSuccess already advanced it, so after a
                // first page of 20 the request goes out with page 2.
                loadData()
            }
        })

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id)
            {
                R.id.fl_player -> {
                    Logger.d("ItemChildClickListener", position.toString())
                    clickPlayAndStop(position)
                }
                R.id.iv_more -> {
                    stopPlayer()
                    // A second tap on the more icon while the popup is open only closes it.
                    popupWindow?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        } else {
                            // Remembered so the delete dialog and deleteTimeMachine act on this
                            // row.
                            mPosition = position
                            timeMachineBean = adapter.getItem(position) as TimeMachineBean
                            // For the last visible row the popup is raised by 140dp instead of
                            // 13dp; both cases shift it 66dp left of the icon.
                            if (linearLayoutManager.findLastVisibleItemPosition() == position) {
                                popupWindow?.showAsDropDown(view,dp2px(AbsMogoApplication.getApp(),-66f),dp2px(AbsMogoApplication.getApp(),-140f))
                            }else{
                                popupWindow?.showAsDropDown(view,dp2px(AbsMogoApplication.getApp(),-66f),dp2px(AbsMogoApplication.getApp(),-13f))
                            }
                        }
                    }
                    TimeMachineConst.track("HOME_SGJ_LSXQY", "2")
                }
                R.id.iv_txt_flag -> {
                    val timeMachineBean = adapter.getItem(position) as TimeMachineBean
                    val text = timeMachineBean.textInfo
                    val context = this@HistoryRecordFragment.context
                    // The text dialog opens only for a non-empty text and while the fragment is
                    // attached, since context is null when detached.
                    if (!text.isNullOrEmpty() && context != null) {
                        TimeMachineTxtDialog(context, text).show()
                    }
                }
            }
        }


        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener()
        {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
            {
                // Only the start of a user drag stops playback; fling and settle states, and
                // onScrolled, do nothing.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                {
                    stopPlayer()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
            {

            }
        })

    }

    /**
     * 历史记录加载成功处理
     */
    override fun loadSuccess(list: List<TimeMachineBean>?)
    {
        // Both refresh and load-more indicators are finished whichever one triggered the request.
        animationAction(false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()

        if (page == 1)
        {
            // An empty first page shows the empty layout, turns load-more off and returns before
            // page++, so page stays 1.
            if (list.isNullOrEmpty())
            {
                mAdapter.isUseEmpty(true)
                mAdapter.emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.view_history_record_empty, null)
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
                mAdapter.setNewData(list)
                return
            }
            mAdapter.setNewData(list)
        }
        // Pages after the first are appended; a null list adds nothing here.
        if (page != 1 && list != null)
        {
            mAdapter.addData(list)
        }
        // A full page of 20 or more keeps load-more on; a shorter one, say 7 items, marks the end
        // of data.
        if (list!!.size >= 20)
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
        else
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMoreWithNoMoreData()
        // Advanced only after data was applied, so page always names the next page to request.
        page++
    }

    // Main-thread coroutine scope, used only to delay switching to another row.
    private val scope by lazy {
        MainScope()
    }

    private fun clickPlayAndStop(position: Int)
    {
        val audioFocusInfo = audioStatusManager.getCurrentFocus()

        // Another holder of audio focus (compared by reference) blocks playback and its own tip is
        // shown; null focus or the time-machine play focus lets it continue.
        if (audioFocusInfo != null && audioFocusInfo !== AudioFocusInfo.AUDIO_FOCUS_TYPE_TIME_MACHINE_PLAY)
        {
            TipToast.tip(audioFocusInfo.tips)
            return
        }
        when
        {
            // Tapping the row that is playing only stops it.
            isPlaying && mPosition == position ->
            {
                stopPlayer()
                TimeMachineConst.track("HOME_SGJ_LSXQY", "1")
                return
            }
            // Tapping a different row while playing stops the current one and starts the new one
            // 100 ms later on the main thread; when nothing is playing it falls through to play
            // directly.
            isPlaying ->
            {
                stopPlayer()
                scope.launch {
                    delay(100)
                    play(position)
                }
                TimeMachineConst.track("HOME_SGJ_LSXQY", "1")
                return
            }
        }
        play(position)
    }

    /**
     * fragment隐藏，停止播放
     */
    override fun onPause()
    {
        super.onPause()
        stopPlayer()
    }

    /**
     * 历史记录列表播放，需要检测本地是否存在该记录的文件，没有需要先获取
     */
    private fun play(position: Int)
    {
        // Sets the shared row and record first, because both the local-file branch and the
        // presenter path write back at mPosition.
        mPosition = position
        timeMachineBean = mAdapter.data[position] as TimeMachineBean
        timeMachineBean?.let {
            // With a local file the row is set to state 2 right away; otherwise the presenter is
            // asked for the file, and the bean later passed to uploadView is written at the
            // still-current mPosition.
            if (it.localFilePath != null)
            {
                it.state = 2
                isPlaying = true//开始播放
                mAdapter.setData(position, it)
            } else
            {
                mPresenter.getFilePath(timeMachineBean)
            }
        }
        TimeMachineConst.track("HOME_SGJ_LSXQY", "0")
    }

    override fun loadFail()
    {
        // page is not changed on failure, so a retry or the next load-more asks for the same page
        // again.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        // A failed first page shows the error state with a retry button that restarts the
        // animation and reloads the same page; later pages only stop the animation and show a
        // toast.
        if (page == 1)
        {
            requireView().findViewById<NetworkLoadingView>(R.id.networkLoading).stopWithError("网络异常，点击刷新重试", 0)
            requireView().findViewById<NetworkLoadingView>(R.id.networkLoading).refresButton.setOnClickListener(object : View.OnClickListener
            {
                override fun onClick(v: View?)
                {
                    animationAction(true)
                    loadData()
                }
            })
        } else
        {
            animationAction(false)
            showToast(AbsMogoApplication.getApp(), "网络异常，请稍后重试")
        }
    }

    override fun uploadView(timeMachineBean: TimeMachineBean?)
    {
        timeMachineBean?.let {
            // isPlaying follows the returned state: 2 means playing, any other value means
            // stopped.
            isPlaying = it.state == 2
            mAdapter.setData(mPosition, it)
        }
    }


    override fun deleteTimeMachine()
    {
        // mAdapter.data is the adapter's own list, so removeAt changes it directly before
        // setNewData redraws.
        val list = mAdapter.data
        val timeMachineBean = mAdapter.data[mPosition]
        val filePath = timeMachineBean.localFilePath
        list.removeAt(mPosition)
        mAdapter.setNewData(list)
        // The local audio file is deleted only for a non-empty path.
        filePath?.let {
            if (!filePath.isNullOrEmpty())
            {
                removeFile(filePath)
            }
        }

        // When the last record is removed the empty layout is shown, as for an empty first page.
        if (mAdapter.data.isEmpty())
        {
            mAdapter.isUseEmpty(true)
            mAdapter.emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.view_history_record_empty, null)
        }
    }

    fun stopPlayer()
    {
        // Does nothing unless something is playing and a record is set, so its many callers may
        // call it at any time.
        if (isPlaying && timeMachineBean != null)
        {
            // Releases audio ducking and stops the player, then marks the row state 4 at
            // mPosition.
            AudioFocusUtil.getInstance().releaseDuck()
            MediaPlayerUtils.getMediaPlayerUtils().stop()
            timeMachineBean?.state = 4
            isPlaying = false//停止播放
            mAdapter.setData(mPosition, timeMachineBean)
        }
    }

    // Next page number to request: 1 after show or refresh, then one higher after each non-empty
    // success.
    private var page = 1
    // Backing list handed to the adapter; later setNewData and addData calls change the adapter's
    // data.
    private val list: MutableList<TimeMachineBean> = ArrayList()
    private val mAdapter: HistoryRecordAdapter by lazy {
        HistoryRecordAdapter(R.layout.item_history_record, list)
    }

    private val linearLayoutManager by lazy {
        // Created on first use in onActivityCreated, when the fragment's context is attached.
        LinearLayoutManager(context)
    }

    private fun loadData()
    {
        // Requests the current page for this device's serial number; the result comes back through
        // loadSuccess or loadFail.
        mPresenter?.searchTimeMachine(Utils.getSn(), page, "0")
    }

    private fun animationAction(isStart: Boolean)
    {
        // true starts the loading view, false stops it; the view is looked up again on each call.
        if (isStart)
        {
            if (requireView().findViewById<NetworkLoadingView>(R.id.networkLoading) != null)
            {
                requireView().findViewById<NetworkLoadingView>(R.id.networkLoading).start()
            }
        } else
        {
            if (requireView().findViewById<NetworkLoadingView>(R.id.networkLoading) != null)
            {
                requireView().findViewById<NetworkLoadingView>(R.id.networkLoading).stop()
            }
        }
    }

    private val audioStatusManager: IAudioStatusProvider by lazy {
        MogoApisHandler.getInstance().apis.audioStatusManager
    }


    override fun initViews()
    {

    }

    // 初始化 popupWindow
    private fun initPopupWindow()
    {
        // The popup holds only a delete entry, which closes the popup before opening the confirm
        // dialog.
        val popView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_more_popupwindow, null)
        popView.findViewById<TextView>(R.id.tv_delete).setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {
                if (popupWindow?.isShowing == true)
                {
                    popupWindow?.dismiss()
                }
                showDialog()
            }
        })
        popupWindow = PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent background plus outside-touchable and focusable lets a tap outside the
        // popup close it.
        popupWindow?.setBackgroundDrawable(ColorDrawable(0x00000000))
        popupWindow?.isOutsideTouchable = true
        popupWindow?.isFocusable = true
    }

    private fun showDialog()
    {

        // Confirming while offline shows a tip and keeps the dialog open; online, it closes and
        // asks the presenter to delete the picked record by id, and a null id deletes nothing.
        val builder = CommonDialog.Builder(this@HistoryRecordFragment.context)
                .setOkButton("确定", DialogInterface.OnClickListener { di, pos ->
                    if (!CheckUtils.isNetworkConnected(AbsMogoApplication.getApp()))
                    {
                        TipToast.tip(R.string.poor_network)
                        return@OnClickListener
                    }else {
                        di.dismiss()
                        timeMachineBean?.let {
                            it.id?.let {
                                // 删除按钮
                                mPresenter.delBySnAndId(it)
                                TimeMachineConst.track("HOME_SGJ_LSXQY", "3")
                            }
                        }
                    }
                })
                .setCancelButton("取消")
                {
                    dialog, which ->
                    dialog.dismiss()
                    TimeMachineConst.track("HOME_SGJ_LSXQY", "4")
                }
        // sourceType 1 asks to confirm deleting a voice record; any other type asks about a text
        // record.
        if (timeMachineBean!!.sourceType == 1)
        {
            builder.setContent("确定删除该语音？")
        } else
        {
            builder.setContent("确定删除该文字？")
        }
        builder.build().show()
    }

    /**
     * 删除文件
     */
    fun removeFile(filePath: String)
    {
        val file = File(filePath)
        // Deletes only an existing file and ignores whether the delete succeeded.
        if (file.exists())
        {
            file.delete()
        }
    }

    /**
     * dp转px
     * @param dp float
     * @return Int
     */
    fun dp2px(context: Context, dp: Float): Int
    {
        // Scales by screen density and truncates toward zero: -66dp at density 2.0 gives -132 px,
        // and 1.7dp at density 1.5 gives 2.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }


}
