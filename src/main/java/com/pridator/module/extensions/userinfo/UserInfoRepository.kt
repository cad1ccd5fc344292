/*
 * Adapts the chat API's callback-style profile calls into RxJava Singles, one per request. Each
 * Single makes its API call when subscribed and resolves on the first onNext or onError. The
 * completion and subscription callbacks are ignored.
 */
package com.pridator.module.extensions.userinfo

import com.pridator.module.common.MogoApisHandler
import com.pridator.service.chat.BaseResponse
import com.pridator.service.chat.UserInfo

import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.disposables.Disposable

object UserInfoRepository {

    private val userInfoProvider = MogoApisHandler.getInstance().apis.chatApi

    fun loadUserInfo(): Single<UserInfo> {
        return Single.create { emitter ->
            userInfoProvider.getUserInfo(object : Observer<BaseResponse<UserInfo>> {
                override fun onNext(response: BaseResponse<UserInfo>) {
                    // Succeeds if either the code is 0 or a result is present, so code 5 with a
                    // non-null result still succeeds; otherwise it fails with the response
                    // message.
                    if (response.code == 0 || response.result != null) {
                        emitter.onSuccess(response.result)
                    } else {
                        emitter.onError(Throwable(response.msg))
                    }
                }

                override fun onError(e: Throwable) {
                    emitter.onError(e)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
        }
    }

    /**
     * Both values go to the API unchanged; callers set one field and leave the other at its
     * default.
     */
    fun updateUserInfo(avatarCode: Int = -1, nickName: String = ""): Single<BaseResponse<Any>> {
        return Single.create { emitter ->
            userInfoProvider.updateUserInfo(
                    avatarCode,
                    nickName,
                    object : Observer<BaseResponse<Any>> {
                        override fun onNext(response: BaseResponse<Any>) {
                            // Every response is delivered as success whatever its code, leaving
                            // the code check to the presenter.
                            emitter.onSuccess(response)
                        }

                        override fun onError(e: Throwable) {
                            emitter.onError(e)
                        }

                        override fun onComplete() {}

                        override fun onSubscribe(d: Disposable) {}
                    }
            )
        }
    }
}
