/*
 * Shows a share dialog that uses the base dialog's WeChat implementation with its own layout, and
 * adds a close behaviour once the dialog is created.
 */
package com.sylanix.library.new_version.share

import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.sylanix.businesslib.dialog.share.BaseShareDialog
import com.sylanix.businesslib.dialog.share.WechatShareImpl
import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.R

open class BookDetailNewShareDialog(activity: AppCompatActivity) :
    BaseShareDialog<WechatShareImpl>(activity) {

    /**
     * Keeps the constructor's activity as a public, reassignable property.
     */
    var activity: AppCompatActivity = activity

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_share_new2
    }

    override fun onCreate() {
        super.onCreate()
        // The click handler is installed on the popup view itself once the close button exists
        findViewById<ImageView>(R.id.iv_close)?.let {
            // This runs only when iv_close is found in the layout, and a click then dismisses the
            // dialog.
            onceClick {
                dismiss()
            }
        }
    }
}
