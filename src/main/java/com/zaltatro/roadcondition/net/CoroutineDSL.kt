/*
 * Builder entry points: each creates a fresh Request, lets the lambda configure it, then sends it,
 * optionally tied to the calling lifecycle owner.
 */
package com.zaltatro.roadcondition.net

import androidx.lifecycle.LifecycleOwner

inline fun <T> request(noinline buildRequest: Request<T>.() -> Unit) {
    Request<T>().also {
        buildRequest(it)
    }.request()
}

inline fun <T> LifecycleOwner.request(noinline buildRequest: Request<T>.() -> Unit) {
    Request<T>().also {
        buildRequest(it)
    }.request(this)
}
