/*
 * Shows and edits the current user's profile (nickname, location, gender, birthday, avatar) as the
 * view half of UserInfoPresenter. onViewCreated wires the click handlers, keeps a reference to the
 * enclosing fragment if it is a UserFragment, and then asks the presenter to load. The presenter
 * calls back through update, showMsg and notifyUserInfoChanged. Avatar selection and closing are
 * handed to the parent UserFragment. mUserInfo keeps the last data shown so that close can restore
 * the fields from it.
 */
package com.pridator.module.extensions.userinfo.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pridator.module.common.view.OnPreventFastClickListener
import com.pridator.module.extensions.R
import com.pridator.module.extensions.userinfo.UserInfoContract
import com.pridator.module.extensions.userinfo.UserInfoPresenter
import com.pridator.service.chat.UserInfo
import com.pridator.utils.TipToast
import com.pridator.utils.glide.GlideApp

class UserInfoFragment : Fragment(), UserInfoContract.View {
    companion object {
        private const val TAG = "UserInfoFragment"
    }

    /**
     * Built on first use, normally by loadUserInfo in onViewCreated, and released in onDestroy.
     */
    private val presenter: UserInfoPresenter by lazy { UserInfoPresenter(this) }

    /**
     * Holds the last value passed to update. It stays null until then, so avatar taps do nothing
     * before the first load.
     */
    var mUserInfo: UserInfo? = null

    /**
     * Set only when the enclosing fragment is a UserFragment. Otherwise avatar selection and close
     * reach no parent.
     */
    private var mParentFragment: UserFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "onCreateView: ")
        return inflater.inflate(R.layout.module_ext_layout_user, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated: ")
        requireView().findViewById<ImageView>(R.id.iv_user_close)?.onClick {
            close()
        }
        requireView().findViewById<ImageView>(R.id.iv_user_avatar)?.onClick {
            mUserInfo?.let { showAvatarSelector(it) }
        }
        requireView().findViewById<ImageView>(R.id.iv_user_name_edit)?.onClick {
            setNameEditable(true)
        }
        requireView().findViewById<ImageView>(R.id.iv_user_name_confirm)?.onClick {
            // The text is trimmed before checking, so "  Tom  " becomes "Tom" (length 3) and is
            // accepted, while nine characters or an all-blank entry are rejected with a message.
            val name = requireView().findViewById<EditText>(R.id.et_user_name).text.trim()
            if (name.isEmpty() || name.length > 8) {
                showMsg("昵称长度为1-8位")
                // An all-blank entry is cleared so that the spaces do not stay in the field.
                if (name.isEmpty()) {
                    requireView().findViewById<EditText>(R.id.et_user_name).setText("")
                }
            } else {
                presenter.updateName(name.toString())
            }
        }
        parentFragment?.let {
            if (it is UserFragment) {
                mParentFragment = it
            }
        }
        // Loading starts only after the view exists, because update reads the views through
        // requireView.
        presenter.loadUserInfo()

    }

    private fun showAvatarSelector(userInfo: UserInfo) {
        mParentFragment?.showAvatarSelector(userInfo)
    }

    private fun close() {
        // Reapplying the stored info resets the name field and leaves edit mode, which discards
        // any unconfirmed edit before the parent closes.
        mUserInfo?.let { update(it) }
        mParentFragment?.close()
    }

    /**
     * Exactly one of the edit and confirm icons is visible at a time. TYPE_NULL stops the name
     * field from taking keyboard input while it is not being edited.
     */
    private fun setNameEditable(edit: Boolean) {
        requireView().findViewById<ImageView>(R.id.iv_user_name_confirm).visibility =
            if (edit) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.iv_user_name_edit).visibility =
            if (edit) View.GONE else View.VISIBLE
        requireView().findViewById<EditText>(R.id.et_user_name)?.apply {
            inputType = if (edit)
                EditorInfo.TYPE_CLASS_TEXT
            else
                EditorInfo.TYPE_NULL
        }
        if (edit) {
            getFocus(requireView().findViewById(R.id.et_user_name))
        }
    }

    private fun getFocus(editText: EditText) {
        editText.requestFocus()
        editText.setSelection(editText.text.length) //光标追踪内容
        // When the fragment is detached, activity is null and the keyboard is not shown.
        activity?.apply {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, 0)
        }
    }

    /**
     * Null or empty text values are shown with fixed fallback text, and the screen always ends in
     * read-only name mode.
     */
    override fun update(userInfo: UserInfo) {
        mUserInfo = userInfo
        requireView().findViewById<EditText>(R.id.et_user_name)?.setText(userInfo.nickName)
        requireView().findViewById<TextView>(R.id.tv_location)?.text =
            userInfo.cityName.valueOrDefault("北京")
        requireView().findViewById<TextView>(R.id.tv_gender)?.text =
            userInfo.cardIdSex.valueOrDefault("男")
        requireView().findViewById<TextView>(R.id.tv_birthday)?.text =
            userInfo.birthday.valueOrDefault("2022-01-01")
        requireView().findViewById<ImageView>(R.id.iv_user_avatar).let {
            // Glide is tied to this fragment's lifecycle. The default drawable shows while loading
            // and on failure, and the image is cropped to a circle.
            GlideApp.with(this)
                .load(userInfo.headImgUrl)
                .placeholder(R.drawable.module_ext_user_avatar_default)
                .error(R.drawable.module_ext_user_avatar_default)
                .circleCrop()
                .into(it)
        }
        setNameEditable(false)
    }

    override fun notifyUserInfoChanged() {
        // Sends only the action string, with no extras carrying the new data.
        context?.sendBroadcast(Intent("CAST_USER_INFO_CHANGED"))
    }

    /**
     * Returns the default for null or "" and the string itself otherwise, so " " is kept as it is.
     */
    private fun String?.valueOrDefault(default: String): String? {
        return if (this.isNullOrEmpty()) default else this
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
    }

    override fun showMsg(msg: String) {
        TipToast.tip(msg)
    }

    // Click handling guarded against rapid repeated taps
    private fun View.onClick(block: () -> Unit) {
        setOnClickListener(object : OnPreventFastClickListener() {
            override fun onClickImpl(v: View) {
                block()
            }
        })
    }
}
