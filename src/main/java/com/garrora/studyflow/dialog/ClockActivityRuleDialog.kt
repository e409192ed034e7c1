/*
 * Full-screen dialog with a transparent background that shows one rule image and closes only
 * through its exit icon. The binding is created in the constructor, so setImg works before or
 * after show.
 */
package com.garrora.studyflow.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import com.sylanix.businesslib.R
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib_common.utils.displayFullScreen
import com.garrora.studyflow.databinding.FlowClockActivityRuleDialogBinding

/**
 * 打卡活动-规则弹窗
 */
class ClockActivityRuleDialog constructor(context: Context) :
    Dialog(context, R.style.dialogStyle) {

    private lateinit var vb: FlowClockActivityRuleDialogBinding

    init {
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.displayFullScreen()

        vb = FlowClockActivityRuleDialogBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(vb.root)

        // Stretch the window to the full screen in both directions so the transparent background
        // covers the whole display.
        window?.attributes?.apply {
            height = WindowManager.LayoutParams.MATCH_PARENT
            width = WindowManager.LayoutParams.MATCH_PARENT
        }
        // Outside taps do not close the dialog; the exit icon below is the only in-dialog way to
        // dismiss it.
        setCanceledOnTouchOutside(false)
        setClickListener()
    }

    private fun setClickListener() {
        vb.clockActivityRuleDialogExitIv.setOnClickListener {
            this.dismiss()
        }
    }

    /**
     * Hands the URL to the shared image loader together with a placeholder resource, and targets
     * the rule image view.
     */
    fun setImg(img: String) {
        ImageLoaderManager.getInstance()
            .loadImage(img, R.mipmap.ic_placeholder_active_dialog, vb.ruleImageView)
    }
}
