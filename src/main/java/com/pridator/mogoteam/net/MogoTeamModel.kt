/*
 * Builds signed parameter maps for the room and user endpoints and wraps each HttpService call in
 * flowHttp, so every method returns a Flow of BaseResponse. The service is built lazily, on the
 * first request made through any of these methods: the URL helper is given iHttpUrl, the network
 * service is looked up through an ARouter route, and it creates the HttpService for the helper's
 * base URL. Each method signs its map before adding "sig", so the signature is never computed over
 * itself.
 */
package com.pridator.mogoteam.net

import android.content.Context

import com.google.gson.Gson
import com.pridator.module.common.network.HttpUrlUtil
import com.pridator.module.common.network.IHttpUrl
import com.pridator.service.chat.UserInfo
import com.pridator.service.network.IMogoNetwork
import com.pridator.utils.SignUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltatro.mogo.module.left.panel.bean.BaseResponse
import com.zaltatro.mogo.module.left.panel.bean.RoomInfo
import com.zaltatro.mogo.module.left.panel.net.BaseModel
import com.zaltatro.mogo.module.left.panel.net.HttpService

import kotlinx.coroutines.flow.Flow

class MogoTeamModel(context: Context,iHttpUrl: IHttpUrl) : BaseModel() {

    // The base URL is set up on first use, right before the service is created.
    private val mHttpService: HttpService by lazy {
        HttpUrlUtil.getInstance().init(iHttpUrl)
        // If the route yields null or another type, this cast throws on first use, inside
        // whichever flowHttp block touched mHttpService.
        val iMogoNetwork =
            ARouter.getInstance().build("/networkservices/api").navigation(context) as IMogoNetwork
        iMogoNetwork.create(HttpService::class.java, HttpUrlUtil.getInstance().baseUrl)
    }

    fun createRoom(sn: String): Flow<BaseResponse<RoomInfo>> = flowHttp {
        val params = mutableMapOf("sn" to sn)

        // The map holds only "sn" at this point.
        val sign = SignUtil.createSign(params)

        params["sig"] = sign

        mHttpService.createRoom(params)
    }

    /**
     * 获取房间列表
     */
    fun getRoomList(sn: String): Flow<BaseResponse<List<RoomInfo>>> = flowHttp {
        val params = mutableMapOf("sn" to sn)

        val sign = SignUtil.createSign(params)

        params["sig"] = sign
        mHttpService.getRoomList(params)
    }

    fun verificationRoom(
        sn: String,
        data: Map<String, Any?>
    ): Flow<BaseResponse<RoomInfo>> = flowHttp {
        val params = mutableMapOf(
            "sn" to sn,
            "data" to Gson().toJson(data)
        )
        val sign = SignUtil.createSign(params)

        params["sig"] = sign
        mHttpService.verificationRoom(params)
    }


    /**
     * @param userId  user id
     */
    fun getUserInfoById(userId: String): Flow<BaseResponse<UserInfo>> = flowHttp {
        // Unlike the room calls, no "sn" is sent; only the JSON-encoded userId under "data" is
        // signed.
        val body = mapOf(
            "userId" to userId
        )
        val data = mutableMapOf(
            "data" to Gson().toJson(body)
        )
        val sign = SignUtil.createSign(data)

        data["sig"] = sign

        mHttpService.getUserInfo(data)
    }



}
