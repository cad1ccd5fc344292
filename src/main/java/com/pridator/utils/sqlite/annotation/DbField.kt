/*
 * Runtime-retained field annotation holding a database field name, readable through reflection
 * while the app runs.
 */
package com.pridator.utils.sqlite.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class DbField(
    /**
     * 数据库字段名
     */
    val fieldName: String
)
