/*
 * Checks, fetches and updates the user's agreement authorization for the device over the network.
 * Each public function builds a Request, registers a suspend loader plus success and error
 * handlers, and calls request() last. Each loader calls one of the suspend functions below. Those
 * functions send the device serial and a JSON payload through apiCall and netWorkApi. Only
 * checkIfNeedAuthorize keeps a result, caching it per agreement type in SharedPreferenceUtil; the
 * other two hand results to the caller's callbacks.
 */
package com.pridator.module.authorize.model

import android.util.Log
import com.google.gson.Gson
import com.pridator.commons.network.Utils
import com.pridator.module.authorize.model.bean.AgreementData
import com.pridator.module.authorize.model.bean.AgreementStatus
import com.pridator.module.authorize.model.bean.RequestUserAgreement
import com.pridator.module.authorize.model.bean.UpdateAuthorize
import com.pridator.module.authorize.model.proxy.toAuthorizeType
import com.pridator.module.authorize.net.Request
import com.pridator.module.authorize.util.SharedPreferenceUtil

object IMogoAuthorizeModel : BaseRepository() {
    const val TAG = "IMogoAuthorizeModel"

    /**
     * 检测是否需要用户授权
     *
     * @param tag 授权文件标识
     */
    fun checkIfNeedAuthorize(tag: String) {
        Request<BaseResponse<AgreementStatus>>().run {
            loader {
                invokeIfNeedAuthorize(tag.toAuthorizeType())
            }
            onSuccess {
                Log.d(TAG, "result : ${it.result}")
                // Status 1 stores authorized as true and status 2 stores false. Any other value,
                // for example 0, is only logged and leaves the previously stored flag unchanged.
                when (it.result.agreementStatus) {
                    1 -> {
                        SharedPreferenceUtil.setAuthorizeStatus(tag.toAuthorizeType(), true)
                    }
                    2 -> {
                        SharedPreferenceUtil.setAuthorizeStatus(tag.toAuthorizeType(), false)
                    }
                    else -> {
                        Log.d(TAG, "agreementStatus is not match any case")
                    }
                }
            }
            onError {
                Log.d(TAG, it.message ?: "checkIfNeedAuthorize onError, message is null")
                // A failed check is stored as not authorized, so an error has the same effect on
                // the cached flag as status 2.
                SharedPreferenceUtil.setAuthorizeStatus(tag.toAuthorizeType(), false)
            }
            request()
        }

    }

    /**
     * 获取授权列表
     *
     * @param tag 授权文件标识
     */
    fun getAuthorizeContent(
        tag: String,
        onStart: () -> Unit,
        onSuccess: (BaseResponse<AgreementData>) -> Unit,
        onError: (String) -> Unit,
        needContent: Boolean = false,
    ) {
        // onStart runs synchronously before the request is built, so it is called even when the
        // request then fails.
        onStart.invoke()
        try {
            Request<BaseResponse<AgreementData>>().run {
                loader {
                    invokeAuthorizeContent(tag.toAuthorizeType(), needContent)
                }
                onSuccess {
                    onSuccess.invoke(it)
                }
                onError {
                    onError.invoke(it.message ?: "realInvokeAuthorizeContent onError, message is null")
                }
                request()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            onError.invoke(ex.message ?: "realInvokeAuthorizeContent has exception, message is null")
        }
    }

    /**
     * 设置授权
     */
    fun setAuthorize(
        agrId: Long,
        agreementStatus: Int,
        onSuccess: () -> Unit,
        onError: (String?) -> Unit,
    ) {
        Request<BaseResponse<*>>().run {
            loader {
                updateAuthorize(agrId, agreementStatus)
            }
            onSuccess {
                onSuccess.invoke()
            }
            onError {
                // Unlike getAuthorizeContent, the message is passed on as it is and may be null,
                // and there is no catch around the request.
                onError.invoke(it.message)
            }
            request()
        }
    }

    /**
     * 检测授权网络请求
     */
    suspend fun invokeIfNeedAuthorize(agreementType: Int): BaseResponse<AgreementStatus> {
        // The body has two keys: "sn" holds the device serial and "data" holds the agreement type
        // serialized with Gson. All three network functions use this same two-key shape.
        val map = mapOf("sn" to Utils.getSn(), "data" to Gson().toJson(RequestUserAgreement(agreementType)))
        return apiCall {
            netWorkApi.checkIfNeedAuthorize(map)
        }
    }

    /**
     * 获取授权列表网络请求
     */
    suspend fun invokeAuthorizeContent(
        agreementType: Int,
        needContent: Boolean = false,
    ): BaseResponse<AgreementData> {
        // needContent is added to the serialized payload; callers that omit it send false.
        val map = mapOf("sn" to Utils.getSn(), "data" to Gson().toJson(RequestUserAgreement(agreementType, needContent)))
        return apiCall {
            netWorkApi.getAuthorizeContent(map)
        }
    }

    /**
     * 设置授权网络请求
     */
    suspend fun updateAuthorize(agrId: Long, agreementStatus: Int): BaseResponse<*> {
        // The agreement id and the new status are serialized as given; agreementStatus is not
        // checked against the 1 and 2 values read above.
        val map = mapOf("sn" to Utils.getSn(), "data" to Gson().toJson(UpdateAuthorize(agrId, agreementStatus)))
        return apiCall {
            netWorkApi.updateAuthorize(map)
        }
    }
}
