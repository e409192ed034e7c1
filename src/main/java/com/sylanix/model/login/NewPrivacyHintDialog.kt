/*
 * Shows a privacy prompt that the user cannot dismiss by tapping outside or pressing back. The
 * caller sets a listener and an optional line limit before showing it. onCreate then inflates the
 * layout and wires two actions, each of which notifies the listener and then dismisses the dialog.
 */
package com.sylanix.model.login

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.displayFullScreen

/**
 *说明： 隐私政策的dialog
 */
class NewPrivacyHintDialog @JvmOverloads constructor(context: Context, theme: Int = R.style.dialogStyle) : Dialog(context, theme) {

    interface DialogClickListener {
        fun onCancel()
        fun onAgree()
    }

    private var mListener: DialogClickListener? = null
    /**
     * Starts unlimited and is read only in initViews during onCreate, so setMaxLine must be called
     * before the dialog is first shown to have any effect.
     */
    private var mMaxLine = Int.MAX_VALUE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With both flags off, the user has to pick cancel or agree to close the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.displayFullScreen()

        setContentView(R.layout.dialog_privacy_hint_new)
        initViews()
    }

    fun setDialogClickListener(listener: DialogClickListener?): NewPrivacyHintDialog {
        this.mListener = listener
        return this
    }

    fun setMaxLine(maxLine: Int) {
        mMaxLine = maxLine
    }

    private fun initViews() {
        findViewById<NewPrivacyLinkView>(R.id.link_view)?.let {
            it.setNumber(mMaxLine)
        }

        findViewById<View>(R.id.text_cancel)?.apply {
            onceClick {
                mListener?.onCancel()
                dismiss()
            }
        }

        findViewById<View>(R.id.text_agree)?.apply {
            onceClick {
                mListener?.onAgree()
                dismiss()
            }
        }
    }
}
