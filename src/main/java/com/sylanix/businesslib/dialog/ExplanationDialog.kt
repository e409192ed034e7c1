/*
 * Centered popup that shows a title and text and reports, through callback, whether the user chose
 * to go on. The button handlers only set a flag and dismiss, and onDismiss then passes that flag
 * out, so the callback runs once per dismissal whatever closed it.
 */
package com.sylanix.businesslib.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sylanix.businesslib.R
import com.sylanix.ktx.extension.onceClick
import com.lxj.xpopup.core.CenterPopupView

class ExplanationDialog(
    context: Context,
    private val title: String,
    private val content: String,
    private val outSideDismiss: Boolean = false,
    private val callback: (next: Boolean) -> Unit,
) : CenterPopupView(context) {
    /**
     * True only after the next button is tapped; the close view, a root tap or any other dismissal
     * leaves it false.
     */
    private var next = false
    override fun getImplLayoutId(): Int {
        return R.layout._xpopup_explanation_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_content).text = content
        // Tapping the root closes the popup only when outSideDismiss was passed as true.
        if (outSideDismiss) {
            val rootView = findViewById<View>(R.id.dialog_root)
            rootView.onceClick {
                dismiss()
            }
        }
        val closeView = findViewById<View>(R.id.iv_close)
        closeView.onceClick {
            dismiss()
        }
        val nextView = findViewById<View>(R.id.btn_next)
        nextView.onceClick {
            next = true
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        callback(next)
    }


}
