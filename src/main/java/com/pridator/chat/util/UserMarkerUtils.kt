/*
 * Adds and removes the map marker of the other party in a chat, keyed by that party's id so both
 * functions address the same marker. The peer is whichever side does not match Utils.getSn(): if
 * getSn equals getSnSender, the receiver is used, otherwise the sender.
 */
package com.pridator.chat.util

import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils

import com.pridator.chat.R
import com.pridator.chat.view.UserView
import com.pridator.commons.context.ContextHolderUtil
import com.pridator.commons.network.Utils
import com.pridator.module.common.MogoApisHandler
import com.pridator.module.common.entity.MarkerLocation
import com.pridator.module.common.entity.MarkerShowEntity
import com.pridator.service.chat.ChatInfo
import com.pridator.service.map.marker.IMogoMarker
import com.pridator.service.map.marker.MogoMarkerOptions

/**
 * 添加用户Marker
 */
fun addUserMarker(chatInfo: ChatInfo) {
    val view = UserView.inflateCallingBitmap(ContextHolderUtil.getContext())
    val createMarkerOption = MarkerShowEntity()
    val location = MarkerLocation()
    location.setLat(chatInfo.getLat())
    location.setLon(chatInfo.getLon())
    createMarkerOption.setHighlighted(true)
    createMarkerOption.setChecked(false)
    createMarkerOption.setMarkerType("CARD_TYPE_USER_DATA")
    createMarkerOption.setIconUrl(chatInfo.getHeadImgUrl())
    createMarkerOption.setMarkerLocation(location)
    // The marker holds the MarkerShowEntity as its object, the module_leftpanel_user bitmap as its
    // icon and the inflated UserView as its icons, with a period of 1; its position repeats the
    // chat's latitude and longitude.
    val options = MogoMarkerOptions()
        .`object`(createMarkerOption)
        .icon(
            (ContextHolderUtil.getContext()?.resources?.getDrawable(R.drawable.module_leftpanel_user) as BitmapDrawable).bitmap
        )
        .latitude(createMarkerOption.getMarkerLocation().getLat())
        .longitude(createMarkerOption.getMarkerLocation().getLon())
        .icons(view)
        .period(1)
    val marker: IMogoMarker? = MogoApisHandler.getInstance()
        .getApis().getMapServiceApi().getMarkerManager(ContextHolderUtil.getContext()).addMarker(if(Utils.getSn().equals(chatInfo.getSnSender())) chatInfo.getSnReceiver() else chatInfo.getSnSender(), options)
    // If addMarker returns null nothing more happens; a returned marker is made unclickable.
    if (marker != null) {
        marker.setClickable(false)
    }
}

/**
 * 移除用户Marker
 */
fun removeMarker(chatInfo: ChatInfo) {
    val streamId = if(Utils.getSn().equals(chatInfo.getSnSender())) chatInfo.getSnReceiver() else chatInfo.getSnSender()
    // An empty or null peer id skips removal.
    if(!TextUtils.isEmpty(streamId)){
        MogoApisHandler.getInstance().getApis().getMapServiceApi().getMarkerManager(ContextHolderUtil.getContext()).removeMarkers(
            streamId)
    }

}
