/*
 * JvmName lets Java call isActiveNonNull as a static method on CommonConfigKt.
 */
@file:JvmName("CommonConfigKt")

package com.zaltatro.roadcondition.model

fun CommonConfig.isActiveNonNull() = this.active != null
