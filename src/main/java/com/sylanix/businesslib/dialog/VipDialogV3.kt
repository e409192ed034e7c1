/*
 * Shows a membership upgrade prompt with a title, a header image, content text, a background, up
 * to two buttons and a close icon, all configured through a Builder. Builder.build passes itself
 * to the private constructor, and the dialog keeps that reference and reads its fields only in
 * onCreate. Edits made to the Builder after build but before the dialog is first shown therefore
 * still apply. Each click handler dismisses the dialog first and then reports to the optional
 * listener, passing the builder's title for either button.
 */
package com.sylanix.businesslib.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.sylanix.businesslib.R
import com.sylanix.ktx.extension.getColorFromResource
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone

/**
 * Description : 升级会员弹窗
 */
class VipDialogV3 private constructor(private val builder: Builder, context: Context): Dialog(context, R.style.CommonRemindDialog) {

    private var mHeaderIv: ImageView? = null
    private var mCloseIv: ImageView? = null
    private var mContentBg: ImageView? = null
    private var mLeftTv: TextView? = null
    private var mConfirmIv: TextView? = null
    private var mContentTv: TextView? = null
    private var mTitleTv: TextView? = null

    init {
        // A transparent window background leaves only the inflated layout visible, without the
        // theme's window background behind it.
        window?.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.flashcard_word_vip_dialog_layout_v2)
        // Tapping outside cancels the dialog without calling any listener method, unlike the close
        // icon, which reports onCloseClick.
        setCanceledOnTouchOutside(true)

        mHeaderIv = findViewById(R.id.word_vip_header)
        mCloseIv = findViewById(R.id.word_vip_close)
        mConfirmIv = findViewById(R.id.button_right)
        mLeftTv = findViewById(R.id.button_left)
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

        mLeftTv?.onceClick {
            dismiss()
            // The callback receives builder.title, not the button's label, so both button
            // callbacks report the same string.
            builder.dialogListener?.onLeftBtnClick(this, builder.title)
        }


        mContentBg?.setImageResource(builder.contentBg)

        // With single set, the left button is hidden, though its click handler above and its label
        // below are still assigned.
        if (builder.single) {
            mLeftTv?.gone()
        }

        // An empty label keeps whatever text the layout defines for the button; the same rule
        // applies to the right button.
        if (!TextUtils.isEmpty(builder.leftBtnLabel)) {
            mLeftTv?.text = builder.leftBtnLabel
        }

        if (!TextUtils.isEmpty(builder.rightBtnLabel)) {
            mConfirmIv?.text = builder.rightBtnLabel
        }

        mConfirmIv?.onceClick {
            dismiss()
            builder.dialogListener?.onRightBtnClick(this, builder.title)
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
         * Resolved once, when the Builder is created, into a colour value rather than a resource
         * id, which is what setTextColor expects.
         */
        var contentColor: Int = getColorFromResource(R.color.color_AB3FFF)
        var contentBg: Int = R.mipmap.flashcard_word_upgrade_bg

        var leftBtnLabel: String = ""
        var rightBtnLabel: String = ""
        var dialogListener: OnDialogListener? = null
        /**
         * When true, only the right button and the close icon are left for the user.
         */
        var single: Boolean = false

        fun build(context: Context): VipDialogV3 {
            return VipDialogV3(this, context)
        }
    }


    interface OnDialogListener {
        fun onCloseClick(dialog: Dialog)

        fun onLeftBtnClick(dialog: Dialog, title: String)

        fun onRightBtnClick(dialog: Dialog, title: String)
    }


}
