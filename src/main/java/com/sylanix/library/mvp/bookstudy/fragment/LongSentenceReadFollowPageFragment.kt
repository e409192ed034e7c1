/*
 * Adapts the high-level follow-reading page for long sentences. It hides the record button and the
 * playback view and shows a divide-sentence button. Tapping that button stops playback, logs an
 * analytics point and opens a long-sentence follow-reading popup that holds the page's content
 * pieces. When the popup is dismissed, it reports how many pieces were completed and passes a
 * nonzero evaluated score to the page's normal success handling. Pausing is forwarded to the
 * popup, and finishing page audio shows a guide animation on the divide button.
 */
package com.sylanix.library.mvp.bookstudy.fragment

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.mvp.bookstudy.media.BookMedialHelper
import com.sylanix.library.new_version.dialog.LongSentenceDialogListener
import com.sylanix.library.new_version.dialog.LongSentenceFollowReadDialog
import com.sylanix.library.view.guide.GuideUtilV6
import com.lxj.xpopup.core.BasePopupView

/**
 * 长句分页跟读页
 */
class LongSentenceReadFollowPageFragment : HighLevelReadFollowPageFragment() {

    /**
     * Holds the popup between taps so an open one is reused; it is cleared on dismiss so the next
     * tap builds a new one.
     */
    private var longSentenceDialog: BasePopupView? = null

    override val isLongSentence = true

    /**
     * A single listener instance, created on first use, is shared by every popup this fragment
     * opens.
     */
    private val dialogListener by lazy {
        object : LongSentenceDialogListener {
            override fun onDismiss(score: Int, isEvaluate: Boolean, completedNum: Int) {
                // 埋点： 长句分页弹窗关闭
                val pointBaseParams = highLevelBookVM.getPointBaseParams()
                pointBaseParams["completed_num"] = completedNum
                SensorStatisticsHelper.addPoint(SensorPoints.bookStudySeparationClose, pointBaseParams)
                this@LongSentenceReadFollowPageFragment.longSentenceDialog = null
                // Unevaluated closes and zero scores are skipped; a score of 85 becomes Pair("85",
                // "").
                if (isEvaluate && score != 0) {
                    onEvaluateSuccess(Pair(score.toString(), ""), null, null)
                }
            }

            override fun addPoint(eventId: String, eventMsg: String, params: Map<String, Any>) {
                // 注意：params只有自定义的，所以需要自己添加通用参数
                val pointBaseParams = highLevelBookVM.getPointBaseParams()
                // Custom params are merged over the base params, and read_type is written last so
                // it always wins.
                pointBaseParams.putAll(params)
                pointBaseParams["read_type"] = "分页跟读"
                SensorStatisticsHelper.addPoint(Pair(eventId, eventMsg.toString()), pointBaseParams)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Follow reading happens inside the popup, so the page's own record and playback controls
        // stay hidden.
        readFollowView?.getRecordBtnView()?.visibility = View.GONE
        readFollowView?.showPlayBackView(false)
        readFollowView?.divideSentenceTextView?.apply {
            visibility = View.VISIBLE
            onceClick {
                // 埋点：分页跟读
                removeNextPage()
                BookMedialHelper.stopAll()
                readFollowView?.stopPlayAnim()

                activity?.let {
                    val pageContentArr = highLevelBookVM.getPageContentArr(pageData!!)
                    val pointBaseParams = highLevelBookVM.getPointBaseParams()
                    // The number of content pieces the page splits into is reported as
                    // separated_num.
                    pointBaseParams["separated_num"] = pageContentArr.size
                    SensorStatisticsHelper.addPoint(SensorPoints.bookStudySeparationView, pointBaseParams)

                    if (longSentenceDialog == null) {
                        // The evaluation key joins the book id and page with an underscore, for
                        // example "12_3".
                        longSentenceDialog = LongSentenceFollowReadDialog.showLonSentenceDialog(
                            it,
                            bookPagePolicy!!.getEvalHelper()!!,
                            pageContentArr,
                            "" + pageData!!.bookId + "_" + pageData!!.currentPage,
                            highLevelBookVM.getAiYdCorrectionData(pageData!!.bookId.toString() + "_" + pageData!!.currentPage),
                            dialogListener,
                            highLevelBookVM.getPointBaseParams()
                        )
                    }
                    longSentenceDialog?.show()
                }

            }
        }
    }

    override fun refreshRecordView() {
        super.refreshRecordView()
        // Keeps the playback view hidden after each base refresh.
        readFollowView?.showPlayBackView(false)
    }


    override fun onPause() {
        super.onPause()
        (longSentenceDialog as? LongSentenceFollowReadDialog)?.onPause()
    }

    override fun onBookPlayFinish(url: String?) {
        // 播放完成后，在分句按钮上显示引导动画
        readFollowView?.divideSentenceTextView?.let { view ->
            bookPagePolicy?.guideHelper?.showGuideRecordAnim(
                activity,
                lifecycleScope,
                view,
                object : GuideUtilV6.ClickCallback {
                    override fun onGuideClick() {
                        // Simulates a tap, so the guide runs the same handler as the divide
                        // button.
                        view.performClick()
                    }
                })
        }
    }
}
