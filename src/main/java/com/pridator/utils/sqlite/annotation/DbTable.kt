/*
 * Runtime-retained class annotation holding a database table name, readable through reflection
 * while the app runs.
 */
package com.pridator.utils.sqlite.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class DbTable(
    /**
     * 数据库表名字
     */
    val tableName: String
)
