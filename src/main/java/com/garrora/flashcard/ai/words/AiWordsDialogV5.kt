/*
 * Builds an AI usage tips dialog configured through Builder, either directly or through the
 * companion's build block. The init block sets a transparent window background, inflates the
 * layout, blocks dismissal by outside touch and wires the views. The Builder is read only there,
 * so changing it afterwards does not affect a built dialog. Four string resources fill four text
 * views, each with the part before a full-width colon tinted.
 */
package com.garrora.flashcard.ai.words

import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import android.widget.ImageView
import androidx.core.view.isVisible
import com.sylanix.ktx.extension.onceClick
import com.garrora.flashcard.R

class AiWordsDialogV5(context: Context, private val builder: Builder) :
    Dialog(context, R.style.CommonRemindDialog) {

    class Builder {
        var showConfirmBtn: Boolean = true
        var content: String = ""
        /**
         * When null, both buttons still dismiss the dialog but notify no one.
         */
        var mOnDialogClickListener: OnDialogClickListener? = null
        fun build(context: Context): AiWordsDialogV5 {
            return AiWordsDialogV5(context, this)
        }
    }

    init {
        window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
        }
        setContentView(R.layout.flashcard_ai_use_tips)
        // 点击区域外不取消弹窗
        setCanceledOnTouchOutside(false)
        // Must follow setContentView, since the findViewById calls need the inflated layout.
        initView()
    }

    private fun initView() {

        val btnAgree = this.findViewById<TextView>(R.id.agree_btn)
        val ivClose = this.findViewById<ImageView>(R.id.close_iv)
        val tvCon1 = this.findViewById<TextView>(R.id.tv_content_1)
        val tvCon2 = this.findViewById<TextView>(R.id.tv_content_2)
        val tvCon3 = this.findViewById<TextView>(R.id.tv_content_3)
        val tvCon4 = this.findViewById<TextView>(R.id.tv_content_4)

        // Hides only the agree button; the close icon always stays available.
        btnAgree.isVisible = builder.showConfirmBtn


        // The listener is notified before dismiss, so it runs while the dialog is still showing.
        btnAgree.onceClick {
            builder.mOnDialogClickListener?.onConfirmClick()
            this.dismiss()
        }
        ivClose.onceClick {
            builder.mOnDialogClickListener?.onCloseClick()
            this.dismiss()
        }
        val content1 = context.getString(R.string.ai_user_content_2)
        tvCon1.text = getSpannableStringWithContent(content1)

        val content2 = context.getString(R.string.ai_user_content_3)
        tvCon2.text = getSpannableStringWithContent(content2)

        val content3 = context.getString(R.string.ai_user_content_4)
        tvCon3.text = getSpannableStringWithContent(content3)

        val content4 = context.getString(R.string.ai_user_content_5)
        tvCon4.text = getSpannableStringWithContent(content4)
    }

    private fun getSpannableStringWithContent(content: String): SpannableString {
        val spannableString = SpannableString(content)
        // Searches for the full-width colon "：", not the ASCII ":".
        val i = spannableString.indexOf("：")
        // A value of -1 (no colon) or 0 (text starts with the colon) leaves the text plain; for
        // "AB：text" the span covers indices 0 to 2, tinting "AB".
        if (i > 0) {
            spannableString.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.color_E55300)),
                0,
                i,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }


    /**
     * 按钮点击回调
     */
    interface OnDialogClickListener {
        fun onConfirmClick()
        fun onCloseClick()
    }

    companion object {
        /**
         * For example, build(ctx) { showConfirmBtn = false } sets Builder fields and then
         * constructs the dialog without showing it.
         */
        inline fun build(context: Context, block: Builder.() -> Unit): AiWordsDialogV5 {
            return Builder().apply(block).build(context)
        }
    }
}
