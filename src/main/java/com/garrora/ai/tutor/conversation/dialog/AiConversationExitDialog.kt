/*
 * Shows an exit confirmation dialog whose behaviour is set through the nested Builder. build
 * creates the dialog, whose init inflates the layout, then configDialog wires the outside-touch
 * flag, the dismiss listener and the three buttons from the builder's fields. Each button
 * dismisses the dialog before running its own callback.
 */
package com.garrora.ai.tutor.conversation.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.garrora.studyflow.R

class AiConversationExitDialog(context: Context) :
    Dialog(context, R.style.CommonRemindDialog) {

    /**
     * Runs before configDialog, so the views that configDialog looks up already exist.
     */
    init {
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(R.layout.flow_ai_exit_dialog)
    }

    private fun configDialog(builder: Builder) {
        this.setCanceledOnTouchOutside(builder.cancelOutside)
        this.setOnDismissListener { builder.dismissCallback?.invoke() }

        // The lookups are typed nullable, so a view missing from the layout just gets no listener.
        val closeBtn = this.findViewById<ImageView?>(R.id.dialog_close)
        closeBtn?.setOnClickListener {
            this@AiConversationExitDialog.dismiss()
            builder.closeCallback?.invoke()
        }
        val leftBtn = this.findViewById<TextView?>(R.id.dialog_try_again)
        leftBtn?.setOnClickListener {
            this@AiConversationExitDialog.dismiss()
            builder.leftClickCallback?.invoke()
        }
        val rightBtn = this.findViewById<TextView?>(R.id.dialog_exit)
        rightBtn?.setOnClickListener {
            this@AiConversationExitDialog.dismiss()
            builder.rightClickCallback?.invoke()
        }
    }

    /**
     * 事件监听 用于回调
     */
    class Builder {
        /**
         * All callbacks default to null, and a null callback makes its click do nothing beyond
         * dismissing.
         */
        var closeCallback: (() -> Unit)? = null
        var leftClickCallback: (() -> Unit)? = null
        var rightClickCallback: (() -> Unit)? = null
        var cancelOutside: Boolean = true
        var dismissCallback:(()->Unit)?=null
        @JvmSynthetic fun setCancelOutside(cancel: Boolean) = apply { cancelOutside = cancel }
        @JvmSynthetic fun setLeftClickCallback(callback: () -> Unit) = apply { leftClickCallback = callback }
        @JvmSynthetic fun setRightClickCallback(callback: () -> Unit) = apply { rightClickCallback = callback }

        fun build(context: Context): AiConversationExitDialog {
            return AiConversationExitDialog(context).apply {
                configDialog(this@Builder)
            }
        }
    }
}
