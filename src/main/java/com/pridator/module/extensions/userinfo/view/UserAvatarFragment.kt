/*
 * Shows the current user's avatar above a four-column grid of avatars to choose from, and acts as
 * the view side of a user info presenter. The avatar comes from the UserInfo passed in the
 * arguments, or from the presenter when none was passed. Tapping a grid cell asks the presenter to
 * switch to that avatar key. The presenter reports back through update, notifyUserInfoChanged and
 * showMsg, and it is released when the fragment is destroyed.
 */
package com.pridator.module.extensions.userinfo.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pridator.module.extensions.R
import com.pridator.module.extensions.userinfo.UserInfoConstant
import com.pridator.module.extensions.userinfo.UserInfoContract
import com.pridator.module.extensions.userinfo.UserInfoPresenter
import com.pridator.service.chat.UserInfo
import com.pridator.utils.TipToast
import com.pridator.utils.glide.GlideApp

class UserAvatarFragment : Fragment(), UserInfoContract.View {
    /**
     * The cast runs on first use, so this fragment must be a child of UserFragment; otherwise
     * pressing the close button throws ClassCastException.
     */
    private val mParentFragment : UserFragment by lazy { parentFragment as UserFragment }
    val avatarAdapter by lazy {
        AvatarAdapter(UserInfoConstant.avatarMap)
    }
    val presenter: UserInfoPresenter by lazy {
        UserInfoPresenter(
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.module_ext_layout_user_avatar, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val close: ImageView = view.findViewById(R.id.iv_user_close)
        close.setOnClickListener {
            mParentFragment?.back()
        }
        val recyclerView: RecyclerView? = view.findViewById(R.id.ry_avatar)
        recyclerView?.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = avatarAdapter
        }
        // When user info was passed in, it is shown at once without a load; any other value,
        // including none, falls back to the presenter.
        val userInfo = arguments?.get(DATA_USER_INFO)
        if (userInfo is UserInfo) {
            update(userInfo)
        } else {
            presenter.loadUserInfo()
        }
    }

    override fun update(userInfo: UserInfo) {
        // Loads the head image URL with a circular crop and shows the default avatar drawable on
        // error. The view!! lookup needs the fragment's view to exist, so this must run between
        // onViewCreated and onDestroyView.
        GlideApp.with(this)
                .load(userInfo.headImgUrl)
                .error(R.drawable.module_ext_user_avatar_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop()
                .into(view!!.findViewById<ImageView>(R.id.iv_user_avatar))
    }

    override fun notifyUserInfoChanged() {
        // Every receiver registered for this exact action string is notified.
        context?.sendBroadcast(Intent("CAST_USER_INFO_CHANGED"))
    }

    override fun showMsg(msg: String) {
        TipToast.tip(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because presenter is lazy, reading it here creates one if the fragment never used it, so
        // release always has an instance to work on.
        presenter.release()
    }

    inner class AvatarAdapter(private val avatarMap: Map<Int, Int>) :
        RecyclerView.Adapter<Holder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.module_ext_layout_user_avatar_item, parent, false)
            return Holder(view)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // avatar keys start at 1
            val key = position + 1
            avatarMap[key]?.let {
                holder.ivAvatar.setImageResource(it)
            }
            holder.ivAvatar.setOnClickListener {
                // The listener keeps this position's key, so tapping the first cell sends 1.
                presenter.updateAvatar(key)
            }
        }

        /**
         * There is one cell per map entry; with four entries, positions 0 to 3 look up keys 1 to
         * 4.
         */
        override fun getItemCount(): Int = avatarMap.size
    }

    companion object {
        const val DATA_USER_INFO = "DATA_USER_INFO"
    }
}
