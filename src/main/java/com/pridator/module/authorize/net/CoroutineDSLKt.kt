/*
 * Configures a Request through a receiver lambda, which must set loader, then starts it at once.
 */
package com.pridator.module.authorize.net

fun <T> request(buildRequest: Request<T>.() -> Unit) {
    Request<T>().apply { buildRequest(this) }.run { request() }
}
