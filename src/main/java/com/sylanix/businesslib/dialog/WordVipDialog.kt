/*
 * Shows a single-button membership upgrade prompt with a title, a header image, content text, a
 * background and a close icon, configured through a Builder. The private constructor keeps the
 * Builder, and onCreate copies its fields into the views when the dialog is first shown. The
 * confirm button and the close icon both dismiss the dialog before notifying the optional
 * listener.
 */
package com.sylanix.businesslib.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.sylanix.businesslib.R
import com.sylanix.ktx.extension.getColorFromResource
import com.sylanix.ktx.extension.onceClick

/**
 * Description : 升级会员弹窗
 */
class WordVipDialog private constructor(private val builder: Builder, context: Context): Dialog(context, R.style.CommonRemindDialog) {

    private var mHeaderIv: ImageView? = null
    private var mCloseIv: ImageView? = null
    private var mContentBg: ImageView? = null
    private var mConfirmIv: TextView? = null
    private var mContentTv: TextView? = null
    private var mTitleTv: TextView? = null

    init {
        window?.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.flashcard_word_vip_dialog_layout)
        // An outside tap leaves the dialog open, so users close it with its confirm button or
        // close icon.
        setCanceledOnTouchOutside(false)

        mHeaderIv = findViewById(R.id.word_vip_header)
        mCloseIv = findViewById(R.id.word_vip_close)
        mConfirmIv = findViewById(R.id.word_vip_confirm)
        mContentBg = findViewById(R.id.word_vip_bg)
        mContentTv = findViewById(R.id.word_vip_content)
        mTitleTv = findViewById(R.id.word_vip_title)

        mTitleTv?.let {
            it.text = builder.title
            it.setBackgroundResource(builder.titleBg)
        }

        mHeaderIv?.setImageResource(builder.headerBg)

        mContentTv?.let {
            it.text = builder.content
            it.setTextColor(builder.contentColor)
        }

        mContentBg?.setImageResource(builder.contentBg)

        // Unlike VipDialogV3, the label is set unconditionally, so an empty buttonText leaves the
        // button blank instead of keeping the layout's text.
        mConfirmIv?.text = builder.buttonText

        mConfirmIv?.onceClick {
            dismiss()
            // The listener's parameter named title receives buttonText here, not builder.title.
            builder.dialogListener?.onConfirmClick(this, builder.buttonText)
        }

        mCloseIv?.onceClick {
            dismiss()
            builder.dialogListener?.onCloseClick(this)
        }
    }

    class Builder {
        var title: String = ""
        var titleBg: Int = R.drawable.flashcard_word_upgrade_title_bg
        var headerBg: Int = R.mipmap.flashcard_word_upgrade
        var content: String = ""
        /**
         * Resolved once, when the Builder is created, into a colour value passed straight to
         * setTextColor.
         */
        var contentColor: Int = getColorFromResource(R.color.color_AB3FFF)
        var contentBg: Int = R.mipmap.flashcard_word_upgrade_bg

        var buttonText: String = ""
        var dialogListener: OnDialogListener? = null

        fun build(context: Context): WordVipDialog {
            return WordVipDialog(this, context)
        }
    }


    interface OnDialogListener {
        fun onCloseClick(dialog: Dialog)

        /**
         * Receives the confirm button's text from the dialog, despite the parameter's name.
         */
        fun onConfirmClick(dialog: Dialog, title: String)
    }


}
