/*
 * Hosts the user panel and switches the fl_container area between a user info child and an avatar
 * selector child. The info child is added once the view exists. showAvatarSelector hides the info
 * child, then adds or shows again the selector tagged USER_AVATAR and hands it the user info. back
 * removes the selector and shows the info child again. Both switching methods rely on
 * onViewCreated having added the info child first, and close asks the shared main view manager to
 * hide the right panel.
 */
package com.pridator.module.extensions.userinfo.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.pridator.module.common.MogoApisHandler
import com.pridator.module.extensions.R
import com.pridator.service.chat.UserInfo

/**
 * One shared fragment instance, INSTANCE, and its one infoFragment are reused wherever it is
 * shown. The public no-argument constructor lets the fragment manager recreate it on a restore.
 */
class UserFragment : Fragment() {

    companion object {
        private const val TAG = "UserFragment"

        private const val USER_INFO = "USER_INFO"
        private const val USER_AVATAR = "USER_AVATAR"

        @JvmField
        val INSTANCE = UserFragment()
    }

    /**
     * This instance is created once and kept, so the hide and show calls in the switching methods
     * act on the same fragment that was added.
     */
    private val infoFragment: UserInfoFragment by lazy { UserInfoFragment() }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.module_ext_layout_user_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated: ")
        showUserInfo()
    }

    private fun showUserInfo() {
        Log.d(TAG, "showUserInfo: ")
        val trans = childFragmentManager.beginTransaction()
        trans.add(R.id.fl_container, infoFragment, USER_INFO)
        trans.commitAllowingStateLoss()
    }

    fun showAvatarSelector(userInfo: UserInfo) {
        Log.d(TAG, "showAvatarSelector: ")
        val avatarFragment = childFragmentManager.findFragmentByTag(USER_AVATAR)
        if (avatarFragment == null) {
            val fragment = UserAvatarFragment()
            val arg = Bundle();
            // The selector reads this under its own key and shows the avatar without loading it
            // again.
            arg.putParcelable(UserAvatarFragment.DATA_USER_INFO, userInfo)
            fragment.arguments = arg
            // commitNow applies the add at once, so a call right after this one finds the selector
            // by its tag instead of adding a second one.
            childFragmentManager.beginTransaction()
                    .hide(infoFragment)
                    .add(R.id.fl_container, fragment, USER_AVATAR).commitNow()
        } else {
            childFragmentManager.beginTransaction()
                    .hide(infoFragment)
                    .show(avatarFragment).commitAllowingStateLoss()
        }
    }

    fun back() {
        Log.d(TAG, "back: ")
        val fragment = childFragmentManager.findFragmentByTag(USER_AVATAR)
        val transition = childFragmentManager.beginTransaction()
        // The selector is removed rather than hidden, so the next showAvatarSelector builds a new
        // selector with fresh user info.
        if (fragment != null) transition.remove(fragment)
        transition.show(infoFragment)
        transition.commit()
    }

    fun close() {
        Log.d(TAG, "close: ")
        val mainViewManager = MogoApisHandler.getInstance().apis.mainViewManager
        mainViewManager.hideRightPanel()
    }
}
