/*
 * Generic request envelope pairing an sn string with a payload of type T.
 */
package com.zaltatro.roadcondition.model

class BaseRequest<T>(var sn: String, var data: T)
