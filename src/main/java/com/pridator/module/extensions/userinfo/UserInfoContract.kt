/*
 * Pairs a view that displays profile data and messages with a presenter that loads the profile and
 * edits its avatar or name.
 */
package com.pridator.module.extensions.userinfo

import com.pridator.service.chat.UserInfo

interface UserInfoContract {
    interface View {
        fun showMsg(msg: String)

        fun update(userInfo: UserInfo)

        fun notifyUserInfoChanged()
    }

    interface Presenter {
        fun loadUserInfo()

        fun updateAvatar(avatarIndex: Int)

        fun updateName(name: String)
    }
}
