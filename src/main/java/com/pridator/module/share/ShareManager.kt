package com.pridator.module.share

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.pridator.module.share.dialog.GridFixableShareDialog
import com.pridator.module.share.manager.ServiceApisManager
import com.pridator.service.share.IMogoShareManager
import com.pridator.utils.logger.Logger

/**
 * Answers "/extensions/share": shows the share grid in the activity given by resetContext.
 * One dialog is kept per context; it rebuilds its buttons on every show.
 */
@Route(path = "/extensions/share")
class ShareManager : IMogoShareManager {
    companion object {
        private const val TAG = "ShareManager"
    }

    private var context: Context? = null
    private var dialog: GridFixableShareDialog? = null

    override fun init(context: Context) {
        ServiceApisManager.init(context)
    }

    override fun resetContext(context: Context) {
        if (this.context !== context) {
            releaseContext()
            this.context = context
        }
    }

    override fun releaseContext() {
        dismissShareDialog()
        dialog = null
        context = null
    }

    override fun showShareDialog() {
        val ctx = context
        if (ctx == null) {
            Logger.w(TAG, "showShareDialog before resetContext")
            return
        }
        val d = dialog ?: GridFixableShareDialog(ctx).also { dialog = it }
        d.show()
    }

    override fun dismissShareDialog() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }
}
