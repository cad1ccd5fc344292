/*
 * Declares a marker annotation that is kept only in source, not compiled output.
 */
package com.zaltatro.roadcondition.model.proxy

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class ActiveInfoType
