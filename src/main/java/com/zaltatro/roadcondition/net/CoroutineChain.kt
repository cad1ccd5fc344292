/*
 * Chains network calls for Android lifecycle owners. request wraps a suspend loader in a lazy IO
 * Deferred, which can be cancelled when the owner is destroyed. then launches on the main thread
 * to await that Deferred and route the outcome to callbacks. Unknown-host and timeout failures
 * reach onError as one shared network ApiException. Because the Deferred is lazy, the loader only
 * runs once then, or another await or start, is called.
 */
package com.zaltatro.roadcondition.net

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.zaltatro.roadcondition.exception.ApiException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CoroutineChain {

    /**
     * Runs the block at once and returns the owner, so a chain can continue from it.
     */
    fun LifecycleOwner.start(start: () -> Unit) = apply { start() }

    fun <T> LifecycleOwner.request(loader:suspend () -> T): Deferred<T> {
        return request(loader, true)
    }

    fun <T> LifecycleOwner.request(loader: suspend () -> T, needAutoCancel: Boolean = true): Deferred<T> {
        // LAZY means the loader does not run yet; the await inside then starts it on the IO
        // dispatcher.
        val deferred: Deferred<T> = GlobalScope.async(Dispatchers.IO, CoroutineStart.LAZY) {
            // execute HTTP request async.
            loader()
        }
        // With false, the request keeps running after the owner is destroyed.
        if (needAutoCancel) {
            lifecycle.addObserver(
                CoroutineLifecycleListener(
                    deferred,
                    lifecycle
                )
            )
        }
        return deferred
    }

    fun <T> Deferred<T>.then(
        onSuccess: suspend (T) -> Unit,
        onError: suspend (Exception) -> Unit,
        onComplete: (() -> Unit)? = null
    ): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            try {
                // A cancelled Deferred throws here, so cancellation also ends up in the catch
                // branch.
                val result = await()
                onSuccess(result)
            } catch (e: Exception) {
                e.printStackTrace()
                when (e) {
                    is UnknownHostException,
                    is TimeoutException,
                    is SocketTimeoutException -> {
                        onError(ApiException.NETWORK_API_EXCEPTION)
                    }
                    else -> {
                        onError(e)
                    }
                }
            } finally {
                // Runs after success or error, and also when this coroutine is cancelled.
                onComplete?.invoke()
            }
        }
    }

    class CoroutineLifecycleListener(
        private val deferred: Deferred<*>,
        private val lifecycle: Lifecycle
    ) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun cancelCoroutine() {
            if (deferred.isActive) {
                deferred.cancel()
            }
            // Detaches itself so the destroyed lifecycle holds no further reference to the
            // Deferred.
            lifecycle.removeObserver(this)
        }
    }

}
