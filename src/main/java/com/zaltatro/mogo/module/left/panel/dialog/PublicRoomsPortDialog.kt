/*
 * Shows the same public room list in a floating dialog, as one vertical list instead of pages.
 * onCreate inflates the layout, wires the close and retry buttons and starts a load through
 * MogoRoomListPresenter. The presenter's view callbacks are the MogoRoomListView overrides in this
 * class. showRooms fills the list, and a tap is tracked and passed to the presenter. enterRoom
 * then closes the dialog before handing the room to onSelected.
 */
package com.zaltatro.mogo.module.left.panel.dialog

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pridator.commons.analytics.AnalyticsUtils
import com.pridator.module.common.dialog.BaseFloatDialog
import com.pridator.module.common.view.NetworkLoadingView
import com.pridator.utils.TipToast
import com.zaltatro.mogo.module.left.panel.R
import com.zaltatro.mogo.module.left.panel.bean.RoomInfo
import com.zaltatro.mogo.module.left.panel.presenter.MogoRoomListPresenter
import com.zaltatro.mogo.module.left.panel.utils.VerticalItemDecoration
import com.zaltatro.mogo.module.left.panel.utils.click
import com.zaltatro.mogo.module.left.panel.view.MogoRoomListView

class PublicRoomsPortDialog(
    context: Context,
    val onSelected: (RoomInfo) -> Unit
) : BaseFloatDialog(context), MogoRoomListView {

    private val presenter: MogoRoomListPresenter by lazy {
        MogoRoomListPresenter(this)
    }

    /**
     * Looked up lazily on first access, which happens in showRooms after setContentView has set
     * the layout.
     */
    private val recyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.rv_rooms)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_team_public_room_port)

        // Close taps are tracked with type 1.
        findViewById<ImageView>(R.id.iv_close).click {
            AnalyticsUtils.track("click_mogo_team_list", mapOf("type" to 1))
            dismiss()
        }
        findViewById<NetworkLoadingView>(R.id.net_loading).refresButton.click {
            presenter.loadRoomList()
        }
        presenter.loadRoomList()
    }

    /**
     * Each call installs a new adapter and layout manager for the given data. It also adds a
     * divider decoration whose size comes from the item divider dimension.
     */
    override fun showRooms(data: List<RoomInfo>) {
        val adapter = RoomItemAdapter(data)
        recyclerView.adapter = adapter
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(
            VerticalItemDecoration(
                recyclerView.context.resources.getDimensionPixelSize(
                    R.dimen.mogoteam_room_item_divider_size
                )
            )
        )
        // A tap is tracked with type 0 only after a non-null item is found. A null item ends the
        // listener early.
        adapter.setOnItemClickListener { clickedAdapter, _, itemPosition ->
            var item = (clickedAdapter as RoomItemAdapter).getItem(itemPosition) ?: return@setOnItemClickListener
            AnalyticsUtils.track("click_mogo_team_list", mapOf("type" to 0))
            presenter.onRoomSelected(item)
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
     * Closes first, then passes the chosen room to the caller's callback.
     */
    override fun enterRoom(roomId: RoomInfo) {
        dismiss()
        onSelected(roomId)
    }


}
