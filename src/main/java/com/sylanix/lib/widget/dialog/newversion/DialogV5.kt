/*
 * Shows a transparent-window dialog of three text lines, three images and two buttons, filled from
 * a DialogConfig. The constructor inflates the binding through the overridable initView.
 * configDialog then stores the config, and refreshView applies it: each button dismisses the
 * dialog before its callback runs, and the frame is sized. Back presses and outside touches are
 * handled as the stored config says.
 */
package com.sylanix.lib.widget.dialog.newversion

import android.app.Dialog
import android.content.Context
import android.view.View
import com.sylanix.lib.uikit.R
import com.sylanix.lib.uikit.databinding.CommonDialogV5Binding
import com.tencent.bugly.crashreport.CrashReport

@Deprecated(message = "使用DialogV6")
open class DialogV5(ctx: Context) : Dialog(ctx, R.style.CommonRemindDialog) {
    private var config: DialogConfig? = null
    /**
     * Assigned in initView, which runs from the constructor; any override must set it, since
     * refreshView and the size helpers read it.
     */
    protected lateinit var vb: CommonDialogV5Binding

    init {
        setWindowParams()
        initView()
    }

    private fun setWindowParams() {
        val window = window ?: return
        window.setBackgroundDrawableResource(R.color.transparent)
    }

    open fun initView() {
        vb = CommonDialogV5Binding.inflate(layoutInflater)
        setContentView(vb.root)
        vb.contentTv2.text = ""
    }

    /**
     * Hook for subclasses, run after dismiss and before the config's exitCbk when the exit button
     * is tapped.
     */
    open fun exitBtnClicked(){}

    /**
     * Can be called again with a new config; listeners are replaced, but text and images whose new
     * values are null keep what an earlier config set.
     */
    fun configDialog(cf: DialogConfig): DialogV5 {
        config = cf

        refreshView()

        return this
    }

    private fun refreshView() {
        // Does nothing while config is null; each null text or image field leaves its view
        // unchanged.
        config?.apply {
            this@apply.ch1?.let {
                vb.contentTv1.text = it
            }

            ch2?.let {
                vb.contentTv2.text = it
            }

            ch3?.let {
                vb.contentTv3.text = it
            }

            topRes?.let {
                vb.topPicView.setImageResource(it)
            }

            leftRes?.let {
                vb.leftPicView.setImageResource(it)
            }

            rightRes?.let {
                vb.rightPicView.setImageResource(it)
            }


            // This only shows the button; false never hides it, so it stays as the layout or an
            // earlier config left it.
            if (showExitBtn) {
                vb.dialogExit.visibility = View.VISIBLE
            }

            vb.dialogExit.setOnClickListener {
                this@DialogV5.dismiss()
                exitBtnClicked()
                this@apply.exitCbk()
            }

            vb.btnLeft.setOnClickListener {
                this@DialogV5.dismiss()
                leftCbk()
            }
            vb.btnRight.setOnClickListener {
                this@DialogV5.dismiss()
                rightCbk()
            }


            this@DialogV5.setCanceledOnTouchOutside(touchOutside)
            this@DialogV5.setOnDismissListener {
                onDismiss()
            }

            vb.btnLeft.text = leftBtnStr
            vb.btnRight.text = rightBtnStr

            vb.btnLeft.setBackgroundResource(leftBtnRes)
            vb.btnRight.setBackgroundResource(rightBtnRes)

            // Must come after the two-button setup above: it hides the right button and overrides
            // the left one's background, listener and label, so that button runs singleCbk.
            if (singleBtn) {
                vb.btnRight.visibility = View.GONE
                vb.btnLeft.setBackgroundResource(singleBtnRes)
                vb.btnLeft.setOnClickListener {
                    this@DialogV5.dismiss()
                    singleCbk()
                }

                vb.btnLeft.text = singleBtnStr
            }

            setSize(dialogSize, this@DialogV5.config?.customWidth, this@DialogV5.config?.customHeight)
        }
    }

    override fun onBackPressed() {
        // With no config set, back presses are ignored entirely; otherwise they cancel only when
        // exitOnBackPress is true.
        config?.also {
            if (it.exitOnBackPress) super.onBackPressed()
        }
    }


    private fun setSize(type: DialogSize = DialogSize.MIDDLE, width: Int?, height: Int?) {
        when (type) {
            DialogSize.BIG -> bigSize()
            DialogSize.MIDDLE -> middleSize()
            DialogSize.SMALL -> smallSize()
            DialogSize.CUSTOM -> {
                // Example: CUSTOM with width 600 and height 0 gives the MIDDLE size; negative
                // values are not rejected and go straight to the layout params.
                if (width == null || height == null || width == 0 || height == 0) {
                    middleSize()
                } else {
                    customSize(width, height)
                }
            }
        }
    }

    protected fun customSize(width: Int, height: Int) {
        vb.dialogFrameBg.layoutParams.width = width
        vb.dialogFrameBg.layoutParams.height = height
    }

    protected fun middleSize() {
        val width = context.resources.getDimensionPixelOffset(R.dimen.dp_400)
        val height = context.resources.getDimensionPixelOffset(R.dimen.dp_220)

        vb.dialogFrameBg.layoutParams.width = width
        vb.dialogFrameBg.layoutParams.height = height
    }

    protected fun smallSize() {
        val width = context.resources.getDimensionPixelOffset(R.dimen.dp_350)
        val height = context.resources.getDimensionPixelOffset(R.dimen.dp_190)

        vb.dialogFrameBg.layoutParams.width = width
        vb.dialogFrameBg.layoutParams.height = height
    }

    protected fun bigSize() {
        val width = context.resources.getDimensionPixelOffset(R.dimen.dp_480)
        val height = context.resources.getDimensionPixelOffset(R.dimen.dp_300)

        vb.dialogFrameBg.layoutParams.width = width
        vb.dialogFrameBg.layoutParams.height = height
    }

    /**
     * Exceptions from the platform dismiss are reported through Bugly rather than thrown, so the
     * button handlers still go on to run their callbacks.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception){
            CrashReport.postCatchedException(Throwable("DialogV5 dismiss error", e))
        }
    }
}
