package com.zaltatro.roadcondition.aspect

/**
 * Marks a function whose calls are logged (Hugo style). The advice that logs them needs the
 * AspectJ weaver at build time; without it the annotation only marks the function.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class DebugLog
