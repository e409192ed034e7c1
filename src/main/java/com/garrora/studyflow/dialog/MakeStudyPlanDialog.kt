/*
 * Full-screen new-user dialog that invites the user to build a study plan, with a start button and
 * a close icon. Showing it calls the listener's onShow and sends an exposure event. Each button
 * sends a click event with its label, calls its listener method, then dismisses, and every dismiss
 * calls onDismiss. All listener methods have empty defaults, so callers override only what they
 * need.
 */
package com.garrora.studyflow.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.R
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.displayFullScreen
import com.garrora.studyflow.databinding.FlowMakeStudyPlanDialogBinding

class MakeStudyPlanDialog constructor(context: Context) : Dialog(context, R.style.dialogStyle) {

    private var lis: MakePlanDialogListener? = null

    private lateinit var vb: FlowMakeStudyPlanDialogBinding

    init {
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.displayFullScreen()

        vb = FlowMakeStudyPlanDialogBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(vb.root)

        window?.attributes?.apply {
            height = WindowManager.LayoutParams.MATCH_PARENT
            width = WindowManager.LayoutParams.MATCH_PARENT
        }
        setCanceledOnTouchOutside(false)
        setClickListener()

    }

    override fun show() {
        super.show()
        lis?.onShow()
        addPoint("newUserGuideStudyPlanPopUpView")

    }


    /**
     * Public overload that only stores the listener; the private no-argument method of the same
     * name wires the views.
     */
    fun setClickListener(lis: MakePlanDialogListener) {

        this.lis = lis
    }

    private fun setClickListener() {
        // onStartClick runs before dismiss, so onDismiss follows it; the close icon does the same
        // with onExitClick.
        vb.makeStudyPlanStartTv.onceClick {
            clickPoint(hashMapOf("button_name" to "开始定制"))
            lis?.onStartClick()
            dismiss()
        }

        vb.makeStudyPlanExitIv.onceClick {
            clickPoint(hashMapOf("button_name" to "关闭"))

            lis?.onExitClick()
            dismiss()
        }


    }



    /**
     * Overridden so that onDismiss fires on every dismissal, not only on the two buttons.
     */
    override fun dismiss() {
        super.dismiss()
        lis?.onDismiss()
    }

    private fun clickPoint(params: HashMap<String, String>) {
        addPoint("newUserGuideStudyPlanPopUpClick", params)
    }

    /**
     * Exposure events send null params and click events send the button name; the description
     * argument is always empty.
     */
    private fun addPoint(pointName: String, params: HashMap<String, String>? = null) {
        StatisticsHelper.getHelper()
            .customEventTrack(pointName, "", params)

    }

    interface MakePlanDialogListener {
        fun onStartClick() {}
        fun onExitClick() {}
        fun onDismiss() {}
        fun onShow() {}
    }
}
