/*
 * Runtime-retained class annotation holding a database name, readable through reflection while the
 * app runs.
 */
package com.pridator.utils.sqlite.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class DbDatabase(
    /**
     * 数据库名字
     */
    val dbName: String
)
