/*
 * Runs a suspending HTTP call as a one-value flow on the IO dispatcher, converting failures into
 * responses.
 */
package com.zaltatro.mogo.module.left.panel.net

import com.zaltatro.mogo.module.left.panel.bean.BaseResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

abstract class BaseModel {

    fun <T> flowHttp(
        block: suspend () -> BaseResponse<T>
    ): Flow<BaseResponse<T>> {
        return flow {
            emit(block.invoke())
        }.catch { e ->
            e.printStackTrace()
            // Failures become code -1 with the exception text and null data.
            emit(BaseResponse(-1, e.toString(), null))
        }.flowOn(Dispatchers.IO)
    }
}
