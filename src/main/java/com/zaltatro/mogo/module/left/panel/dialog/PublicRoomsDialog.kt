/*
 * Shows public rooms in a floating dialog as horizontally swiped pages of up to three rooms each,
 * with a page indicator below. On creation it asks MogoRoomListPresenter to load the list, and the
 * MogoRoomListView overrides are the callbacks the presenter is built with. Those callbacks drive
 * the loading view, the pages, error text and tips. A tapped room is tracked and handed to the
 * presenter, and enterRoom closes the dialog before passing the room to onSelected. The inner
 * RoomPagerAdapter splits the list and builds one three-column grid per page.
 */
package com.zaltatro.mogo.module.left.panel.dialog

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pridator.commons.analytics.AnalyticsUtils
import com.pridator.module.common.dialog.BaseFloatDialog
import com.pridator.module.common.view.NetworkLoadingView
import com.pridator.utils.TipToast
import com.zaltatro.mogo.module.left.panel.R
import com.zaltatro.mogo.module.left.panel.bean.RoomInfo
import com.zaltatro.mogo.module.left.panel.presenter.MogoRoomListPresenter
import com.zaltatro.mogo.module.left.panel.utils.click
import com.zaltatro.mogo.module.left.panel.view.MogoRoomListView
import com.zhpan.indicator.IndicatorView

class PublicRoomsDialog(
    context: Context,
    val onSelected: (RoomInfo) -> Unit
) : BaseFloatDialog(context), MogoRoomListView {

    /**
     * Created on first use, which is the loadRoomList call in onCreate, and holds this dialog as
     * its view.
     */
    val presenter: MogoRoomListPresenter by lazy {
        MogoRoomListPresenter(this)
    }

    companion object {
        private const val TAG = "PublicRoomListDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_team_public_room)

        // Close taps are tracked with type 1, while room taps in showRooms are tracked with type
        // 0.
        findViewById<ImageView>(R.id.iv_close).click {
            AnalyticsUtils.track("click_mogo_team_list", mapOf("type" to 1))
            dismiss()
        }
        // The loading view's retry button reloads in the same way as the first load.
        findViewById<NetworkLoadingView>(R.id.net_loading).refresButton.click {
            presenter.loadRoomList()
        }
        presenter.loadRoomList()
    }

    override fun showRooms(data: List<RoomInfo>) {
        Log.d(TAG, "showRooms: ${data.size}")
        val adapter = RoomPagerAdapter(data) {
            AnalyticsUtils.track("click_mogo_team_list", mapOf("type" to 0))
            presenter.onRoomSelected(it)
        }
        // Each call replaces the pager adapter, so a reload rebuilds every page from the new list.
        findViewById<ViewPager>(R.id.vp_room).adapter = adapter

        //indicator
        findViewById<IndicatorView>(R.id.indicator_view)?.run {
            // The indicator is sized by page count, not room count. It is bound to the pager only
            // after the adapter is set, so it reads the new pages. The null-aware run skips all of
            // this when the layout has no indicator.
            setPageSize(adapter.count)
            val height = resources.getDimension(R.dimen.mogoteam_room_vp_indicator_height)
            val widthNormal = resources.getDimension(R.dimen.mogoteam_room_vp_indicator_width)
            val widthSelected =
                resources.getDimension(R.dimen.mogoteam_room_vp_indicator_width_selected)
            setSliderHeight(height)
            setSliderWidth(widthNormal, widthSelected)
            setupWithViewPager(this@PublicRoomsDialog.findViewById<ViewPager>(R.id.vp_room))
        }

    }

    override fun showProgress(show: Boolean) {
        if (show) {
            findViewById<NetworkLoadingView>(R.id.net_loading).start()
        } else {
            findViewById<NetworkLoadingView>(R.id.net_loading).stop()
        }
    }

    override fun showError(msg: String) {
        findViewById<NetworkLoadingView>(R.id.net_loading).stopWithError(msg, 0)
    }

    override fun showTips(msg: String) {
        TipToast.tip(msg)
    }

    /**
     * Dismisses before invoking onSelected, so the caller's handler runs after the close has been
     * requested.
     */
    override fun enterRoom(roomId: RoomInfo) {
        dismiss()
        onSelected(roomId)
    }


    inner class RoomPagerAdapter(
        val data: List<RoomInfo>,
        val onItemSelected: (RoomInfo) -> Unit
    ) : PagerAdapter() {

        val pageList = ArrayList<List<RoomInfo>>()

        init {
            // split the rooms into pages of three
            var i = 0
            // The loop takes full slices while three items remain, and a shorter last slice
            // follows. For example, 7 rooms give [0,3), [3,6) and [6,7), which is 3 pages. An
            // empty list gives no pages. The slices are subList views over data.
            while (i + 2 < data.size) {
                pageList.add(data.subList(i, i + 3))
                i += 3
            }
            if (i < data.size) {
                pageList.add(data.subList(i, data.size))
            }
        }

        override fun getCount(): Int = pageList.size

        /**
         * instantiateItem returns the page view itself as the key, so a view matches only its own
         * key.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean = view == any

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            Log.d(TAG, "instantiateItem: $position")
            val pageView =
                LayoutInflater.from(container.context).inflate(R.layout.layout_team_room_page, null)
            val pageRecycler = pageView.findViewById<RecyclerView>(R.id.rv_pager)
            // Three columns let a page's one to three rooms fit in a single row.
            pageRecycler.layoutManager = GridLayoutManager(context, 3)
            val pageData = pageList[position]
            val adapter = RoomItemAdapter(pageData)
            pageRecycler.adapter = adapter
            container.addView(pageView)
            // The listener reads the item from the clicked adapter and ignores positions where
            // getItem returns null.
            adapter.setOnItemClickListener { clickedAdapter, _, itemPosition ->
                val item = (clickedAdapter as RoomItemAdapter).getItem(itemPosition) ?: return@setOnItemClickListener
                onItemSelected(item)
            }
            return pageView
        }

        /**
         * Removes only View keys, which are the keys that instantiateItem returns.
         */
        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            if (any is View) {
                container.removeView(any)
            }
        }
    }
}
