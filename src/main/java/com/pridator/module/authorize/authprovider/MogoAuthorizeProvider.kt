/*
 * Exposes the authorization module through IMogoAuthManager at the route "/authorize/api". Each
 * method delegates to MogoAuthorizeManager or SharedPreferenceUtil, always with the launcher-main
 * authorize type. init does nothing, so no setup call is needed before showAuth.
 */
package com.pridator.module.authorize.authprovider

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import com.pridator.module.authorize.model.proxy.toAuthorizeType
import com.pridator.module.authorize.util.SharedPreferenceUtil
import com.pridator.service.auth.IMogoAuthManager

@Route(path = "/authorize/api")
class MogoAuthorizeProvider : IMogoAuthManager {
    companion object {
        const val TAG = "MogoAuthorizeProvider"
    }

    override fun init(context: Context) {

    }

    override fun showAuth(context: Context) {
        MogoAuthorizeManager.needAuthorize(context, "AUTHORIZE_TYPE_LAUNCHER_MAIN")
    }

    override fun dismiss() {
        MogoAuthorizeManager.hideAuthorizeView()
    }

    override fun isGetAuth(): Boolean {
        // Reads the stored grant for the same type string that showAuth passes, converted with
        // toAuthorizeType.
        return SharedPreferenceUtil.isGetAuth("AUTHORIZE_TYPE_LAUNCHER_MAIN".toAuthorizeType())
    }
}
