/*
 * Loads and edits the user profile through UserInfoRepository and pushes each result or message to
 * the view. Construction registers the presenter for USER_CHANGED status events, and any such
 * event triggers a fresh load. Calling release later unregisters it and cancels pending requests.
 * Every request observer adds itself to one shared CompositeDisposable, so a single dispose stops
 * them all. Each callback also returns early once its observer is disposed.
 */
package com.pridator.module.extensions.userinfo

import com.pridator.module.common.MogoApisHandler
import com.pridator.service.chat.BaseResponse
import com.pridator.service.chat.UserInfo
import com.pridator.service.statusmanager.IMogoStatusChangedListener
import com.pridator.service.statusmanager.StatusDescriptor
import com.pridator.utils.PreferencesUtils
import com.pridator.utils.logger.Logger
import com.pridator.utils.network.utils.GsonUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

class UserInfoPresenter constructor(
        val view: UserInfoContract.View
) : UserInfoContract.Presenter, IMogoStatusChangedListener {

    private val repository = UserInfoRepository

    val statusManager = MogoApisHandler.getInstance().apis.statusManagerApi

    /**
     * Created on first access, which happens either in the first request observer's init or in
     * release.
     */
    val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    companion object{
        private const val TAG = "UserInfoPresenter"
    }

    /**
     * Registering here means events arrive as soon as the presenter exists; release removes it
     * using the same tag and descriptor.
     */
    init {
        statusManager.registerStatusChangedListener(
                TAG,
                StatusDescriptor.USER_CHANGED,
                this
        )
    }

    override fun loadUserInfo() {
        repository.loadUserInfo().subscribe(object : DisposableSingleObserver<UserInfo>() {
            // The anonymous observer runs this before subscribe is called, so release can cancel a
            // request still in flight; if the composite is already disposed, RxJava disposes the
            // added observer at once.
            init {
                compositeDisposable.add(this)
            }

            override fun onSuccess(userInfo: UserInfo) {
                if (isDisposed) return
                Logger.d(TAG, "获取个人信息成功: $userInfo")
                // The profile is cached as JSON in preferences before the view is updated.
                PreferencesUtils.instance().userInfo = GsonUtil.jsonFromObject(userInfo)
                view.update(userInfo)
            }

            override fun onError(e: Throwable) {
                if (isDisposed) return
                e.printStackTrace()
                view.showMsg("获取个人信息失败")
                Logger.e(TAG, e, "获取个人信息失败==")
            }
        })
    }

    override fun updateAvatar(avatarIndex: Int) {
        repository.updateUserInfo(avatarCode = avatarIndex).subscribe(object : DisposableSingleObserver<BaseResponse<Any>>() {
            init {
                compositeDisposable.add(this)
            }

            override fun onSuccess(response: BaseResponse<Any>) {
                if (isDisposed) return
                // A response code of 0 counts as success; any other code, for example 1, shows the
                // failure message and leaves the status manager untouched.
                if (response.code == 0) {
                    Logger.d(TAG, "修改成功")
                    view.showMsg("修改成功")
                    // Reports the change to the status manager under this presenter's tag, with
                    // the flag set to true.
                    statusManager.setUserInfoChanged(TAG, true)
                } else {
                    Logger.e(TAG, "获取个人信息失败")
                    view.showMsg("修改失败")
                }
            }

            override fun onError(e: Throwable) {
                if (isDisposed) return
                e.printStackTrace()
                Logger.e(TAG, e, "网络请求错误")
                view.showMsg("网络请求错误")
            }
        })
    }

    override fun updateName(name: String) {
        // Only a zero-length name is rejected; a name made of spaces, such as two blanks, still
        // goes to the repository.
        if (name.isEmpty()) {
            view.showMsg("昵称不能为空")
            return
        }

        // Only nickName is passed, so avatarCode keeps the repository default of -1.
        repository.updateUserInfo(nickName = name).subscribe(object : DisposableSingleObserver<BaseResponse<Any>>() {
            init {
                compositeDisposable.add(this)
            }

            override fun onSuccess(response: BaseResponse<Any>) {
                if (isDisposed) return
                if (response.code == 0) {
                    Logger.d(TAG, "修改成功")
                    view.showMsg("修改成功")
                    statusManager.setUserInfoChanged(TAG, true)
                } else {
                    Logger.e(TAG, "个人信息修改失败")
                    view.showMsg("修改失败")
                }
            }

            override fun onError(e: Throwable) {
                if (isDisposed) return
                e.printStackTrace()
                Logger.e(TAG, e, "网络请求错误")
                view.showMsg("网络请求错误")
            }
        })
    }

    /**
     * Any USER_CHANGED event reloads the profile whatever the isTrue flag says; other descriptors
     * are ignored.
     */
    override fun onStatusChanged(descriptor: StatusDescriptor?, isTrue: Boolean) {
        if (descriptor == StatusDescriptor.USER_CHANGED) {
            loadUserInfo()
        }
    }

    fun release() {
        statusManager.unregisterStatusChangedListener(
                TAG,
                StatusDescriptor.USER_CHANGED,
                this
        )
        // After this, requests started later are disposed as they are added, so their results
        // never reach the view.
        compositeDisposable.dispose()
    }
}
