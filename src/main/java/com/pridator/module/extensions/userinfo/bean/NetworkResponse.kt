/*
 * Holds an error number and a message returned from a network call.
 */
package com.pridator.module.extensions.userinfo.bean

class NetworkResponse(val errno: Int, val errmsg: String)
