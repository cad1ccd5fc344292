/*
 * Wraps one integer flag, isNeedAuth, stored as Int, not Boolean.
 */
package com.zaltatro.roadcondition.model

class Auth(var isNeedAuth: Int)
