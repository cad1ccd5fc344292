/*
 * Runs a suspend job after an optional delay, either blocking the calling thread until it finishes
 * or asynchronously on a shared pool of twice the processor count, returning a Deferred result.
 */
package com.zaltatro.roadcondition.util

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.runBlocking

var threadPool = newFixedThreadPoolContext(
  Runtime.getRuntime().availableProcessors() * 2,
  "ThreadPool"
)

@Throws(InterruptedException::class)
fun taskBlockOnMainThread(delayTime: Long = 0L, job: suspend () -> Unit) = runBlocking {
    delay(delayTime)
    job()
}

fun <T> taskAsync(delayTime: Long = 0L, job: suspend () -> T): Deferred<T> {
    // GlobalScope ties the job to no caller scope, so only the returned Deferred can cancel it.
    return GlobalScope.async(threadPool) {
        delay(delayTime)
        job()
    }
}
