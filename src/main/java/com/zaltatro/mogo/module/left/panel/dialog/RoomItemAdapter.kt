/*
 * Binds each room to a card in a list: background chosen by row position, name and description
 * text, a circular cover image, a member-count label and up to three circular member avatars
 * loaded through Glide. Holders are recycled, so all avatar slots are hidden on every bind and
 * then shown only for members that exist.
 */
package com.zaltatro.mogo.module.left.panel.dialog

import android.util.Log
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pridator.utils.glide.GlideApp
import com.zaltatro.mogo.module.left.panel.R
import com.zaltatro.mogo.module.left.panel.bean.RoomInfo

class RoomItemAdapter(data: List<RoomInfo>) : BaseQuickAdapter<RoomInfo, BaseViewHolder>(R.layout.item_team_room_page, data) {
    override fun convert(holder: BaseViewHolder, roomInfo: RoomInfo?) {
        // A null row returns early and leaves whatever the recycled holder showed before.
        if (roomInfo == null) return
        Log.d(TAG, "convert: $roomInfo")
        val position = holder.adapterPosition
        // The background depends on the holder's current position, not on the room, so the same
        // room can get a different card background at another row.
        holder.setBackgroundRes(R.id.cl_card, getCardBg(position))
        holder.setText(R.id.tv_desc, roomInfo.roomDesc)
        holder.setText(R.id.tv_name, roomInfo.roomName)
        val cover: ImageView = holder.getView(R.id.iv_avatar)
        GlideApp.with(mContext!!)
            .load(roomInfo.roomImg)
            .placeholder(R.drawable.default_head_img)
            .circleCrop()
            .into(cover)
        val avatarImageViewList = listOf(
            holder.getView<ImageView>(R.id.iv_avatar_1),
            holder.getView<ImageView>(R.id.iv_avatar_2),
            holder.getView(R.id.iv_avatar_3)
        )
        val members = roomInfo.personList
        // A null personList counts as 0, so the label always shows a number.
        holder.setText(R.id.tv_pub_members, "${members?.size ?: 0}人在聊")
        if (members.isNullOrEmpty()) {
            avatarImageViewList.forEach { it.visibility = View.INVISIBLE }
        } else {
            // Reset every slot first, because a recycled holder may still show avatars from an
            // earlier room. For example, a 2-member room bound after a 5-member room would
            // otherwise keep a stale third avatar.
            avatarImageViewList.forEach { it.visibility = View.INVISIBLE }
            // only the first three members get an avatar slot
            members.forEachIndexed { index, person ->
                if (index > 2) return@forEachIndexed
                // Index here is 0 to 2, matching the three-element slot list.
                val imageView = avatarImageViewList[index]
                imageView.visibility = View.VISIBLE
                GlideApp.with(mContext!!)
                    .load(person?.headImgUrl)
                    .placeholder(R.drawable.default_head_img)
                    .circleCrop()
                    .into(imageView)
            }
        }
    }

}
