/*
 * Registers a ConnectivityManager callback that acts only on network loss. After two seconds on
 * the main thread it rechecks connectivity through CheckUtils. If the device is still offline and
 * GMEHelper reports a room entered, it calls exitRoom. Availability is only logged.
 */
package com.pridator.chat.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import android.util.Log

import androidx.annotation.RequiresApi

import com.pridator.chat.gme.GMEHelper
import com.pridator.commons.context.ContextHolderUtil
import com.pridator.utils.CheckUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun requestNetwork() {
    // 新建一个网络请求对象
    val context = ContextHolderUtil.getContext()
    // Without a context from ContextHolderUtil, nothing is registered.
    context?.let {
        val connectivityManager =
            it.
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager;

        if(Build.VERSION.SDK_INT >= 21) {
            // No capabilities or transports are added, so the request keeps the builder's
            // defaults.
            val builder = NetworkRequest.Builder()
            val request = builder.build()
            connectivityManager.requestNetwork(request,
                object : ConnectivityManager.NetworkCallback() {
                    // 有可用网络
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        Log.d("ChatModule", "onAvailable------")
                    }

                    // 可用网络断开，2秒后仍无网络则退出房间
                    override fun onLost(network: Network) {
                        super.onLost(network)
                        Log.d("ChatModule", "onLost------")
                        // The delay lets a quick switch to another network pass without leaving
                        // the room, because the recheck looks at overall connectivity rather than
                        // at this network.
                        GlobalScope.launch(Dispatchers.Main) {
                            delay(2000)
                            if(!CheckUtils.isNetworkConnected(ContextHolderUtil.getContext())){
                                if(GMEHelper.isRoomEntered()){
                                    Log.d("ChatModule", "没有网络")
                                    GMEHelper.exitRoom()
                                }

                            }
                        }

                    }
                });
        }

    }
}
