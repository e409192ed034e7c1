/*
 * Builds a full-screen VIP prompt dialog with a transparent window background, configured entirely
 * from a Builder. Builder holds texts, drawable and mipmap ids, a resolved text colour, button
 * labels, a single-button flag and a listener; build(context) passes the Builder itself to the
 * private constructor, not a copy. onCreate, run when the dialog is first shown, reads those
 * values, so Builder changes made before the first show still apply. Each of the three buttons
 * dismisses the dialog first and then notifies the listener.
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
import com.sylanix.lib_common.utils.displayFullScreen

/**
 * The private constructor makes Builder.build the only way to create the dialog.
 */
class VipDialogV2 private constructor(private val builder: Builder, context: Context) :
    Dialog(context, R.style.CommonRemindDialog) {

    private var mHeaderIv: ImageView? = null
    private var mCloseIv: ImageView? = null
    private var mConfirmIv: TextView? = null
    private var mLeftTv: TextView? = null
    private var mContentBg: ImageView? = null
    private var mContentTv: TextView? = null
    private var mTitleTv: TextView? = null

    /**
     * Runs at construction, before onCreate, so the window is transparent and full screen before
     * the layout is set.
     */
    init {
        val window = getWindow()
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
        }
        if (window != null) {
            displayFullScreen(window)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.flashcard_word_vip_dialog_layout_v2)
        // An outside tap dismisses without calling any listener method, since callbacks are wired
        // only to the three buttons.
        setCanceledOnTouchOutside(true)

        mHeaderIv = findViewById(R.id.word_vip_header)
        mCloseIv = findViewById(R.id.word_vip_close)
        mConfirmIv = findViewById(R.id.button_right)
        mLeftTv = findViewById(R.id.button_left)
        mContentBg = findViewById(R.id.word_vip_bg)
        mContentTv = findViewById(R.id.word_vip_content)
        mTitleTv = findViewById(R.id.word_vip_title)

        mTitleTv?.apply {
            text = builder.title
            setBackgroundResource(builder.titleBg)
        }
        mHeaderIv?.apply {
            setImageResource(builder.headerBg)
        }
        mContentTv?.apply {
            text = builder.content
            setTextColor(builder.contentColor)
        }

        // Dismisses before calling back, and passes the title so one listener can tell several
        // prompts apart.
        mLeftTv?.onceClick {
            dismiss()
            builder.dialogListener?.onLeftBtnClick(this, builder.title)
        }
        mContentBg?.apply {
            setImageResource(builder.contentBg)
        }
        // With single set, only the confirm button remains visible.
        if (builder.single) {
            mLeftTv?.gone()
        }
        // An empty label keeps the layout's own text; "Upgrade" would replace it, while "" leaves
        // the default.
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
        /**
         * titleBg, headerBg and contentBg are resource ids, with no setter methods; callers assign
         * the properties directly.
         */
        var titleBg: Int = R.drawable.flashcard_word_upgrade_title_bg
        var headerBg: Int = R.mipmap.flashcard_word_upgrade
        var content: String = ""
        /**
         * A resolved colour value, not a resource id, because it goes straight to setTextColor; it
         * is resolved once, when the Builder is created.
         */
        var contentColor: Int = getColorFromResource(R.color.color_AB3FFF)
        var contentBg: Int = R.mipmap.flashcard_word_upgrade_bg
        var leftBtnLabel: String = ""
        var rightBtnLabel: String = ""
        var single: Boolean = false
        var dialogListener: OnDialogListener? = null

        // The setters the callers use (builder.setTitle(...) and the like), returning the builder.
        fun setTitle(title: String): Builder = apply { this.title = title }
        fun setContent(content: String): Builder = apply { this.content = content }
        fun setLeftBtnLabel(label: String): Builder = apply { this.leftBtnLabel = label }
        fun setRightBtnLabel(label: String): Builder = apply { this.rightBtnLabel = label }
        fun setSingle(single: Boolean): Builder = apply { this.single = single }
        fun setDialogListener(listener: OnDialogListener?): Builder = apply { this.dialogListener = listener }

        fun build(context: Context) = VipDialogV2(this, context)
    }


    /**
     * Every callback fires after the dialog has already been dismissed.
     */
    interface OnDialogListener {
        fun onLeftBtnClick(dialog: Dialog, title: String)
        fun onRightBtnClick(dialog: Dialog, title: String)
        fun onCloseClick(dialog: Dialog)
    }


}
