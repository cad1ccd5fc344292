/*
 * Runs one suspend loader and reports the outcome through optional callbacks set beforehand.
 * request() starts a main-thread coroutine that calls start, runs the loader on IO, then calls
 * onSuccess or onError, and finally onComplete. Success requires a BaseResponse with code 0.
 */
package com.zaltatro.roadcondition.net

import androidx.lifecycle.LifecycleOwner
import com.zaltatro.roadcondition.exception.ApiException
import com.zaltatro.roadcondition.model.BaseResponse
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class Request<T> {
    /**
     * Must be set before request(). Otherwise reading it inside the async block throws, and the
     * failure reaches onError.
     */
    private lateinit var loader: suspend () -> T
    private var onSuccess: ((T) -> Unit?)? = null
    private var onError: ((e: Exception) -> Unit?)? = null
    private var onComplete: (() -> Unit?)? = null
    private var start: (() -> Unit?)? = null
    private var addLifecycle: LifecycleOwner? = null

    fun loader(loader: suspend () -> T) {
        this.loader = loader
    }

    fun start(start: (() -> Unit?)?) {
        this.start = start
    }

    fun onSuccess(onSuccess: ((T) -> Unit?)?) {
        this.onSuccess = onSuccess
    }

    fun onError(onError: ((e: Exception) -> Unit?)?) {
        this.onError = onError
    }

    fun onComplete(onComplete: (() -> Unit?)?) {
        this.onComplete = onComplete
    }

    fun addLifecycle(addLifecycle: LifecycleOwner?) {
        this.addLifecycle = addLifecycle
    }

    fun request() {
        this.request(addLifecycle)
    }

    fun request(addLifecycle: LifecycleOwner?) {
        GlobalScope.launch(Dispatchers.Main) {
            // This call sits outside the try, so an exception thrown by start skips both onError
            // and onComplete.
            start?.invoke()
            try {
                // LAZY delays the loader until await below, after the lifecycle observer is
                // registered.
                var result: Deferred<T> =
                    GlobalScope.async(Dispatchers.IO, start = CoroutineStart.LAZY) { loader() }

                addLifecycle?.lifecycle?.let {
                    it.addObserver(
                        CoroutineChain.CoroutineLifecycleListener(
                            result,
                            it
                        )
                    )
                }

                // A null or non-BaseResponse result takes the else branch. Code 0 passes the whole
                // response, cast to T, to onSuccess; code 5 throws ApiException(5, msg).
                when (val baseRespon = result.await()) {
                    is BaseResponse<*> -> {
                        if (baseRespon.code == 0) {
                            onSuccess?.invoke(baseRespon as T)
                        } else {
                            throw ApiException(baseRespon.code, baseRespon.msg)
                        }
                    }
                    else -> {
                        throw ApiException.NULL_REQUEST_DATA_API_EXCEPTION
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // SocketTimeoutException does not extend the concurrent TimeoutException, so each
                // needs its own branch.
                when (e) {
                    is UnknownHostException ->
                        onError?.invoke(ApiException.NETWORK_API_EXCEPTION)

                    is TimeoutException ->
                        onError?.invoke(ApiException.NETWORK_API_EXCEPTION)

                    is SocketTimeoutException ->
                        onError?.invoke(ApiException.NETWORK_API_EXCEPTION)
                    else -> {
                        // Any other exception reaches onError as a plain Exception carrying only
                        // the message, so its type and fields are lost.
                        onError?.invoke(Exception(e.message))
                    }
                }
            } finally {
                onComplete?.invoke()
            }
        }
    }
}
