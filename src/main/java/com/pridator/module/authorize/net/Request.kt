/*
 * Runs one suspend loader with optional callbacks: start, then the loader on the IO dispatcher,
 * then onSuccess or onError, and finally onComplete, all callbacks on Main. Only a BaseResponse
 * with code 0 counts as success.
 */
package com.pridator.module.authorize.net

import com.pridator.module.authorize.exception.ApiException
import com.pridator.module.authorize.exception.CommonException
import com.pridator.module.authorize.model.BaseResponse
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class Request<T> {
    /**
     * If request() runs before this is set, the failed access is caught and reaches onError.
     */
    private lateinit var loader: suspend () -> T
    private var start: (() -> Unit)? = null
    private var onSuccess: ((T) -> Unit)? = null
    private var onError: ((Exception) -> Unit)? = null
    private var onComplete: (() -> Unit)? = null

    fun loader(loader: suspend () -> T) {
        this.loader = loader
    }

    fun start(start: () -> Unit) {
        this.start = start
    }

    fun onSuccess(onSuccess: (T) -> Unit) {
        this.onSuccess = onSuccess
    }

    fun onError(onError: (Exception) -> Unit) {
        this.onError = onError
    }

    fun onComplete(onComplete: () -> Unit) {
        this.onComplete = onComplete
    }

    fun request() {
        GlobalScope.launch(Dispatchers.Main) {
            start?.invoke()
            try {
                // The lazy job starts when awaited on the next line, so the loader runs on IO
                // while this coroutine suspends.
                val deferred = GlobalScope.async(Dispatchers.IO, CoroutineStart.LAZY) {
                    loader()
                }
                val result = deferred.await()
                if (result is BaseResponse<*>) {
                    when (val code = result.code) {
                        0 -> onSuccess?.invoke(result)
                        else -> throw ApiException(code, result.msg)
                    }
                } else {
                    throw ApiException.NULL_REQUEST_DATA_API_EXCEPTION
                }

            } catch (e: Exception) {//统一处理error
                e.printStackTrace()

                // Network failures map to the shared NETWORK_EXCEPTION; any other exception,
                // ApiException included, becomes a plain Exception that keeps only its message.
                when (e) {
                    is UnknownHostException, is TimeoutException, is SocketTimeoutException -> onError?.invoke(
                        CommonException.NETWORK_EXCEPTION
                    )
                    else -> onError?.invoke(Exception(e.message ?: ""))
                }
            } finally {//统一处理完成
                onComplete?.invoke()
            }
        }
    }
}
