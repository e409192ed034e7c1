/*
 * Drives the read-follow step of a study flow by deciding when the next arrow is enabled. The
 * arrow state is reset on page change, lock, unlock and book load, and is recalculated after each
 * scored result. Failed scores are counted per page index, and a second failure on a page enables
 * the arrow. Tapping the arrow either submits the report or opens and scrolls to the next page.
 */
package com.sylanix.library.mvp.bookstudy.fragment.studyflow

import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.mvp.bookstudy.bean.ReadFollowResult
import com.sylanix.library.mvp.bookstudy.fragment.BaseReadFollowFragment
import com.sylanix.library.mvp.bookstudy.util.BookDataUtil

class StudyFlowReadFollowFragment : BaseReadFollowFragment() {
    /**
     * Failed-score counts keyed by page index; held only in this fragment instance and only ever
     * incremented.
     */
    private var pageErrMap = hashMapOf<Int, Int>()
    private fun ansErr() {
        val err = pageErrMap[currentPageIndex] ?: 0
        pageErrMap[currentPageIndex] = err + 1
    }

    private fun isMaxErr(): Boolean {
        // Threshold of two failures: the first failed score on a page gives a count of 1 (false),
        // the second gives 2 (true).
        return (pageErrMap[currentPageIndex] ?: 0) >= 2
    }

    override fun onPageChange(index: Int) {
        super.onPageChange(index)
        refreshNextIv()
    }

    override fun lockView() {
        super.lockView()
        setNextArrowViewState(false)
    }

    override fun unlockView() {
        super.unlockView()
        refreshNextIv()
    }

    override fun setClickListener() {
        super.setClickListener()
        mIvNextArrow?.onceClick {
            bookDataPolicy?.let {
                // When checkReadFinish is true the tap submits the report instead of paging.
                if (it.checkReadFinish()) {
                    submitReport()
                } else {
                    // The max position is raised to the next page before scrolling to it.
                    changePageMaxPosition(currentPageIndex + 1)
                    scrollToPage(currentPageIndex + 1, true)
                }
            }
        }
    }

    /**
     * Starts at the stored read-follow position passed through maxOfTrial, without animation.
     */
    override fun initBookPosition() {
        scrollToPage(
            maxOfTrial(bookDataPolicy?.getReadFollowLastPosition() ?: 0)
            , false
        )
    }

    override fun initMaxPosition(): Int {
        return bookDataPolicy?.getReadFollowLastPosition() ?: 0
    }

    override fun tabScoreIsOtherClick(): Boolean {
        return false
    }

    override fun onBookLoadFinish() {
        super.onBookLoadFinish()
        bookDataPolicy?.let {
            setNextArrowViewState(BookDataUtil.scorePass(it.getLastScoreData()))
        }
    }

    override fun submitResult(result: ReadFollowResult, callback: ((Boolean) -> Unit)?) {
        super.submitResult(result, callback)
        val scorePass = BookDataUtil.scorePass(result.score)

        // Example: two failed scores on the same page reach the max, so the arrow is enabled even
        // though neither score passed.
        if (!scorePass) ansErr()
        if (isMaxErr()) {
            setNextArrowViewState(true)
        }
        // if user errCount < 2
        // unlock it when score pass
        if (scorePass || isMaxErr()) {
            bookDataPolicy?.let {
                // A passing score enables the arrow only when checkReadFinish is also true;
                // otherwise the state is left unchanged.
                if (it.checkReadFinish()) {
                    setNextArrowViewState(true)
                }
            }
        }
    }

    private fun refreshNextIv() {
        bookDataPolicy?.let {
            setNextArrowViewState(it.checkReadFinish())
        }
    }
}
