/*
 * A full-screen dialog with a transparent window background that touching outside does not cancel.
 * It inflates its layout once at construction and is filled by a later config call. config copies
 * the texts and shows or hides each image view depending on whether its resource id is set. It
 * then wires the confirm and close buttons to run the caller's callback and dismiss. Because the
 * binding is created in init, config and rootView can be used as soon as the dialog is
 * constructed.
 */
package com.garrora.studyflow.seven.plan.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.invisible
import com.sylanix.ktx.utils.visible
import com.sylanix.lib_common.utils.displayFullScreen
import com.sylanix.library.R
import com.garrora.studyflow.databinding.FlowPlanCommonDialogBinding

class PlanCommonDialog(context: Context) :
    Dialog(context, R.style.CommonRemindDialog) {

    private lateinit var vb: FlowPlanCommonDialogBinding

    init {
        val window = window
        window?.setBackgroundDrawableResource(R.color.transparent)
        setCanceledOnTouchOutside(false)
        window?.displayFullScreen()

        // vb is lateinit, so inflating it here in init is what lets config and rootView read it
        // without throwing.
        vb = FlowPlanCommonDialogBinding.inflate(layoutInflater)
        setContentView(vb.root)
    }

    fun config(config: CommonDialogConfig) {
        // Null and empty both become an empty string, so each config call overwrites text left by
        // an earlier one.
        vb.title.text = if (TextUtils.isEmpty(config.title)) "" else config.title
        vb.content.text = if (TextUtils.isEmpty(config.content)) "" else config.content
        vb.confirm.text = if (TextUtils.isEmpty(config.confirmText)) "" else config.confirmText

        // With null the confirm button keeps whatever background the layout or an earlier config
        // call gave it.
        config.confirmBgRes?.let {
            vb.confirm.setBackgroundResource(it)
        }

        if (config.topRes == null) {
            vb.topView.gone()
        } else {
            config.topRes?.let {
                vb.topView.visible()
                vb.topView.setImageResource(it)
            }
        }

        // Unlike the other image views, this one becomes invisible rather than gone, so it still
        // takes up its space in the layout.
        if (config.topFlowerRes == null) {
            vb.commonBg.invisible()
        } else {
            config.topFlowerRes?.let {
                vb.commonBg.visible()
                vb.commonBg.setImageResource(it)
            }
        }

        // With no backgroundRes the root has no background, leaving only the transparent window
        // set in init.
        if (config.backgroundRes == null) {
            vb.commonDialogRoot.background= null
        } else {
            config.backgroundRes?.let {
                vb.commonDialogRoot.setBackgroundResource(it)
            }
        }

        if (config.leftResId == null) {
            vb.leftView.gone()
        } else {
            config.leftResId?.let {
                vb.leftView.visible()
                vb.leftView.setImageResource(it)
            }
        }

        if (config.rightResId == null) {
            vb.rightView.gone()
        } else {
            config.rightResId?.let {
                vb.rightView.visible()
                vb.rightView.setImageResource(it)
            }
        }

        // Each config call replaces these listeners, so callbacks from a previous config are no
        // longer run.
        vb.confirm.onceClick {
            config.confirmCallback?.invoke()
            this.dismiss()
        }

        vb.close.onceClick {
            config.closeCallback?.invoke()
            this.dismiss()
        }
    }


    /**
     * Reads vb, so it is valid from construction onward.
     */
    val rootView: ConstraintLayout
        get() = vb.commonDialogRoot
}
