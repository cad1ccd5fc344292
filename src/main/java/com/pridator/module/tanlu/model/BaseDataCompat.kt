/*
 * Wraps a single result of any type in a BaseData subclass.
 */
package com.pridator.module.tanlu.model

import com.pridator.commons.data.BaseData

data class BaseDataCompat<T>(
    var result: T
) : BaseData()
