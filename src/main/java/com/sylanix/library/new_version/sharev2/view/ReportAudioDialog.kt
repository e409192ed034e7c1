/*
 * A full-screen overlay dialog where the user picks one of three report reasons taken from string
 * resources. The reasons fill a RecyclerView. The adapter's selection callback stores the chosen
 * index and refreshes the submit button's background. Submitting with a choice shows a toast,
 * passes the chosen reason text to the submit callback and removes the overlay. Submitting without
 * a choice shows a toast and keeps the overlay. The close icon and the cancel button just remove
 * it. show attaches the overlay to the activity's content view.
 */
package com.sylanix.library.new_version.sharev2.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.library.R
import com.sylanix.library.databinding.LibraryReportAudioDialogBinding
import com.sylanix.library.new_version.sharev2.adapter.AudioReportListAdapter

class ReportAudioDialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val vb: LibraryReportAudioDialogBinding =
        LibraryReportAudioDialogBinding.inflate(LayoutInflater.from(context), this, true)
    private var onSubmitClick: ((String) -> Unit)? = null

    private var reasonListAdapter: AudioReportListAdapter? = null
    private val reportReasonList = ArrayList<String>()

    /**
     * -1 means no reason is chosen. Any other value comes from the adapter and indexes
     * reportReasonList.
     */
    private var currentCheckReasonIndex = -1

    init {
        // The reason list must be filled before initReasonListRv creates the adapter on that same
        // list.
        initReportReasonList()
        initReasonListRv()
        setClickListener()
        refreshBtnStatus()
        onceClick {
            // 过滤掉底部的点击
        }
    }

    fun setOnSubmitClickListener(onSubmitClick: (String) -> Unit) {
        this.onSubmitClick = onSubmitClick
    }

    /**
     * Submit counts as enabled for any index other than -1.
     */
    private fun isSubmitEnable(): Boolean {
        if (currentCheckReasonIndex == -1) {
            return false
        }
        return true
    }

    private fun refreshBtnStatus() {
        if (isSubmitEnable()) {
            // Only the background changes between the yellow (enabled) and green (disabled)
            // states. The button stays clickable either way, which is why the submit handler
            // checks again.
            vb.audioReportDialogBtnSubmit.setBackgroundResource(R.mipmap.library_report_button_yellow)
        } else {
            vb.audioReportDialogBtnSubmit.setBackgroundResource(R.mipmap.library_report_button_green)
        }
    }

    fun show() {
        // The context must be an Activity. The overlay is added at MATCH_PARENT size on top of the
        // content view.
        val act = context as Activity
        act.findViewById<ViewGroup>(android.R.id.content)
            .addView(this, -1, -1)
    }

    private fun dismiss() {
        // Any exception is ignored, so a call when the overlay has no parent does nothing visible.
        try {
            visibility = GONE
            val parent = (parent as ViewGroup)
            parent.removeView(this)
        } catch (e: Throwable) {
        }
    }

    private fun initReasonListRv() {
        reasonListAdapter = AudioReportListAdapter(context, reportReasonList)
        vb.reportContentRv.adapter = reasonListAdapter
        vb.reportContentRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Each selection change from the adapter updates the stored index and restyles the submit
        // button right away.
        reasonListAdapter?.setSelectionChangedListener { checkIndex ->
            this.currentCheckReasonIndex = checkIndex
            refreshBtnStatus()
        }
    }

    private fun initReportReasonList() {
        reportReasonList.clear()
        reportReasonList.add(context.getString(R.string.library_audio_report_reason_1) ?: "")
        reportReasonList.add(context.getString(R.string.library_audio_report_reason_2) ?: "")
        reportReasonList.add(context.getString(R.string.library_audio_report_reason_3) ?: "")
    }

    private fun setClickListener() {
        vb.clockActivityRuleDialogExitIv.onceClick {
            dismiss()
        }
        vb.audioReportDialogBtnCancel.onceClick {
            dismiss()
        }
        vb.audioReportDialogBtnSubmit.onceClick {
            // This check happens at tap time because the button is not disabled when no reason is
            // chosen.
            if (isSubmitEnable()) {
                ToastUtil.show(context, "感谢反馈")
                // Uses the index the adapter reported, which is expected to fall within the three
                // reasons added above.
                val selectRasonStr = reportReasonList[currentCheckReasonIndex]
                onSubmitClick?.invoke(selectRasonStr)
                dismiss()
            } else {
                ToastUtil.show(context, "请选择举报原因")
            }
        }
    }
}
