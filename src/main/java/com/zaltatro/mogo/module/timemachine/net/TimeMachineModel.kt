/*
 * Builds signed requests for three remote calls (upload a record, fetch a page of records, delete
 * one record by sn and id) and returns each as a Flow made by flowHttp. The HttpService is created
 * lazily on first use: the URL helper is first set up with iHttpUrl, then a network service found
 * through ARouter creates the HttpService for its base URL. Each method fills a string map, signs
 * it, adds the signature under "sig" and passes the map, or a JSON body built from it, to the
 * service inside the flowHttp block.
 */
package com.zaltatro.mogo.module.timemachine.net

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.pridator.module.common.network.HttpUrlUtil
import com.pridator.module.common.network.IHttpUrl
import com.pridator.service.bean.TimeMachineBean
import com.pridator.service.map.model.MogoLatLng
import com.pridator.service.network.IMogoNetwork
import com.pridator.utils.SignUtil
import com.zaltatro.mogo.module.timemachine.bean.BaseResponse

import kotlinx.coroutines.flow.Flow

import okhttp3.MediaType
import okhttp3.RequestBody

class TimeMachineModel(context: Context?, iHttpUrl: IHttpUrl) :
    BaseModel() {

    /**
     * Lazy, so the URL setup and the ARouter lookup wait until the first request.
     */
    private val mHttpService: HttpService by lazy {
        // This must run before getBaseUrl on the next line.
        HttpUrlUtil.getInstance().init(iHttpUrl)
        (ARouter.getInstance().build("/networkservices/api").navigation(context) as IMogoNetwork)
            .create(HttpService::class.java, HttpUrlUtil.getInstance().getBaseUrl())
    }

    fun uploadRecordFile(
        sn: String,
        mogoLatLng: MogoLatLng,
        sourceSrc: String,
        sourceType: String,
        textInfo: String
    ): Flow<BaseResponse<Boolean>?> {
        return flowHttp {
            val params = mutableMapOf<String, String>().apply {
                put("sn", sn)
                put("lat", mogoLatLng.lat.toString())
                put("lon", mogoLatLng.lon.toString())
                put("sourceType", sourceType)
                // Only one of the two payload fields is sent. If sourceType is "1", sourceSrc is
                // sent and textInfo is ignored. Any other value sends textInfo. For example,
                // sourceType "2" with textInfo "hi" sends sn, lat, lon, sourceType and textInfo.
                if (sourceType == "1") {
                    put("sourceSrc", sourceSrc)
                } else {
                    put("textInfo", textInfo)
                }
            }
            // The signature is computed before "sig" is added, so it covers only the request
            // fields.
            val sig = SignUtil.createSign(params)
            params["sig"] = sig
            // The upload sends the signed map as a JSON body, while search and delete pass the map
            // itself.
            val body = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                Gson().toJson(params)
            )
            mHttpService.timeMachineSaveInfo(body)
        }
    }

    fun searchTimeMachine(
        sn: String,
        page: String,
        searchType: String
    ): Flow<BaseResponse<List<TimeMachineBean>>?> {
        return flowHttp {
            val params = mutableMapOf<String, String>().apply {
                put("sn", sn)
                put("page", page)
                // The page size is fixed at 20 and cannot be changed by the caller.
                put("size", "20")
                put("searchType", searchType)
            }
            val sig = SignUtil.createSign(params)
            params["sig"] = sig
            mHttpService.searchTimeMachine(params)
        }
    }

    fun delBySnAndId(
        sn: String,
        id: String
    ): Flow<BaseResponse<Boolean>?> {
        return flowHttp {
            val params = mutableMapOf<String, String>().apply {
                put("sn", sn)
                put("id", id)
            }
            val sig = SignUtil.createSign(params)
            params["sig"] = sig
            mHttpService.delBySnAndId(params)
        }
    }
}
