/*
 * Runs the authorization flow for a tag string. needAuthorize stops if the stored auth flag is
 * already set. If content was fetched before, it fetches and accepts the agreement directly;
 * otherwise it shows the dialog. On a direct fetch, a non-empty agreement is reported through
 * updateAuthorize. Only a successful report stores the flag that makes later needAuthorize calls
 * return early.
 */
package com.pridator.module.authorize.authprovider

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import com.pridator.module.authorize.layout.AuthorizeDialog
import com.pridator.module.authorize.model.IMogoAuthorizeModel
import com.pridator.module.authorize.model.proxy.toAuthorizeType
import com.pridator.module.authorize.util.SharedPreferenceUtil

/**
 * 授权管理器
 * 外部触发授权类型 然后显示授权弹窗
 */
object MogoAuthorizeManager {

    private const val TAG = "MogoAuthorizeManager"
    /**
     * At most one dialog exists at a time; the dismiss listener sets this back to null.
     */
    private var authorizeDialog: AuthorizeDialog? = null

    fun needAuthorize(context: Context, tag: String) {
        // 已授权 return
        if (SharedPreferenceUtil.hasAuth(tag.toAuthorizeType())) return
        //看下 授权内容是否获取过
        if (SharedPreferenceUtil.isGetAuth(tag.toAuthorizeType())) {
            // 直接获取授权
            getAuthorizeContent(tag)
        } else {
            // 显示授权弹窗
            showAuthorizeDialog(context, tag)
        }
    }

    /**
     * 去同意授权
     */
    fun showAuthorizeDialog(context: Context, tag: String) {
        // 已经有弹窗，不在显示
        if (authorizeDialog == null) {
            // While a dialog exists, calls with a different tag or context reuse it, so it keeps
            // the tag it was built with.
            authorizeDialog = AuthorizeDialog(tag, context)
            authorizeDialog?.setOnDismissListener(DialogInterface.OnDismissListener { authorizeDialog = null })
        }
        if (authorizeDialog!!.isShowing) {
            Log.d(TAG, "User is operation authorization, do not repeat invoke")
            return
        }
        Log.d(TAG, "pushLayoutToMainWindow")
        authorizeDialog!!.show()
    }

    fun hideAuthorizeView() {
        if (authorizeDialog != null) {
            if (authorizeDialog?.isShowing == true) {
                authorizeDialog?.dismiss()
            }
        }
    }

    /**
     * 获取授权内容
     * 并且 直接上报授权成功
     */
    fun getAuthorizeContent(tag: String) {
        Log.d(TAG, "getAuthorizeContent()$tag")
        IMogoAuthorizeModel.getAuthorizeContent(tag, {}, {
            Log.d(TAG, "getAuthorizeContentOnSuccess--->$it")
            // A null result, a null agreement or empty agreement content ends the callback without
            // reporting anything.
            it.result?.run {
                if (this.agreement == null || this.agreement!!.agreementContent.isEmpty()) {
                    return@getAuthorizeContent
                }
                //直接上传服务器 同意授权 然后回调授权成功
                updateAuthorize(tag, this.agreement!!.tUserAgreementEntity.id)
            }
        }, {
            Log.d(TAG, "getAuthorizeContentOnError--->$it")
        }, true)
    }


    fun updateAuthorize(tag: String, agrId: Long) {
        // Sends the agreement id with status 1. On error the flag stays unset, so needAuthorize
        // does not return early next time.
        IMogoAuthorizeModel.setAuthorize(agrId, 1, {
            Log.d(TAG, "updateAuthorizeOnSuccess--->")
            SharedPreferenceUtil.setAuthorizeStatus(tag.toAuthorizeType(), true)
        }) {
            Log.d(TAG, "updateAuthorizeOnError--->$it")
        }
    }
}
