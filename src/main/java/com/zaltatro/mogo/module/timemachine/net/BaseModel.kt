/*
 * Wraps a suspending HTTP call in a Flow that runs on the IO dispatcher and turns any thrown
 * exception into a failure response.
 */
package com.zaltatro.mogo.module.timemachine.net

import com.zaltatro.mogo.module.timemachine.bean.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

abstract class BaseModel {

    /**
     * Emits the block's result once, null included. On an exception it prints the stack trace and
     * emits code -1 with the exception text and null data, and does not rethrow.
     */
    fun <T> flowHttp(block: suspend () -> BaseResponse<T>?): Flow<BaseResponse<T>?> {
        return flow {
            val data = block.invoke()
            emit(data)
        }.catch {
            it.printStackTrace()
            emit(BaseResponse(-1, it.toString(), null))
        }.flowOn(Dispatchers.IO)
    }
}
