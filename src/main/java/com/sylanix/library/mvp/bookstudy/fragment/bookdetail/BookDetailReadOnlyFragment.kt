/*
 * Specializes the read-only book screen opened from a book detail page. A report is submitted from
 * the next arrow, which uses a single-fire click guard, or by swiping left past the last page, at
 * most once every 5 seconds. The arrow is enabled only on the last page after keyword playback
 * there has finished. A successful upload shows a fixed three-star dialog.
 */
package com.sylanix.library.mvp.bookstudy.fragment.bookdetail

import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.R
import com.sylanix.library.mvp.bookstudy.fragment.BaseReadOnlyFragment
import com.sylanix.library.mvp.bookstudy.media.BookMedialHelper
import com.sylanix.library.new_version.dialog.SubmitScoreSuccessDialog
import com.lxj.xpopup.XPopup

class BookDetailReadOnlyFragment: BaseReadOnlyFragment() {
    /**
     * This is set only when keyword playback ends on the last page and is never cleared, so coming
     * back to the last page keeps the arrow enabled.
     */
    private var bookReadFinish = false

    override fun setClickListener() {
        super.setClickListener()
        mIvNextArrow?.onceClick {
            commitData()
        }
    }

    override fun onMyViewCreate(view: View) {
        super.onMyViewCreate(view)
        binding.btnGoBack.visibility = View.VISIBLE
    }

    private var lastReportTime = 0L

    override fun onLastPageScrollLeft() {
        val time = System.currentTimeMillis()
        // Throttle report submission to once every 5 seconds
        if ((time - lastReportTime) > 5000) {
            Log.d("BOOK", "--------onLastPageScrollLeft-------")
            // The timestamp moves only when a submit goes through. For example, swipes at 0s, 3s
            // and 6s submit at 0s and 6s, and the first swipe always passes because lastReportTime
            // starts at 0.
            lastReportTime = time
            commitData()
        }
    }

    override fun onBookKeyWordFinish() {
        super.onBookKeyWordFinish()
        if (isLastPage()) {
            bookReadFinish = true
        }
        refreshNextButton()
    }

    private fun refreshNextButton() {
        // On earlier pages the arrow stays off even after bookReadFinish is set.
        setNextArrowViewState((isLastPage() && bookReadFinish))
    }

    override fun onPageChange(index: Int) {
        super.onPageChange(index)
        refreshNextButton()
    }

    override fun onReportUploadSucceed() {
        super.onReportUploadSucceed()
        // There is no score data here, so the dialog gets an empty row list and a fixed three
        // stars.
        val starNum = 3
        activity?.also {
            val activity = it as AppCompatActivity
            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .hasStatusBar(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasNavigationBar(false)
                .hasShadowBg(false)
                .asCustom(SubmitScoreSuccessDialog(activity, mutableListOf(), starNum, callback = {
                    if (mFromPhonics.isFromPhonics(-1, activity.intent)) {
                        // Unlike the follow-read screen, non-phonics launches just finish the
                        // activity and post no rank finish event.
                        mFromPhonics.next(it, bookId.toString(), activity.intent)
                    } else
                        this@BookDetailReadOnlyFragment.activity?.finish()
                    true
                }))
                .show()
            if (mFromPhonics.isFromPhonics(-1, activity.intent)) {
                mFromPhonics.playAudio(bookId.toString(), activity.intent)
            } else {
                BookMedialHelper.playAudioHint(it, R.raw.flow_reward_youwin)
            }
        }
    }
}
