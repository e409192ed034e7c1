/*
 * Controls the next arrow of the read-only study step, which commits the data when tapped. The
 * arrow is enabled only on the last page after reading is marked finished. Reading is marked
 * finished by the keyword-finish callback on the last page or by a left scroll on the last page.
 * Each page change also stores the read position.
 */
package com.sylanix.library.mvp.bookstudy.fragment.studyflow

import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.mvp.bookstudy.fragment.BaseReadOnlyFragment

class StudyFlowReadOnlyFragment : BaseReadOnlyFragment() {

    /**
     * Only ever set to true here, so once marked finished it stays finished while this instance
     * lives.
     */
    private var bookReadFinish = false

    override fun setClickListener() {
        super.setClickListener()
        mIvNextArrow?.onceClick {
            commitData()
        }
    }

    override fun initBookPosition() {
        scrollToPage(
            maxOfTrial(bookDataPolicy?.getReadOnlyLastPosition() ?: 0)
            , false
        )
    }

    override fun onBookKeyWordFinish() {
        super.onBookKeyWordFinish()
        // The keyword callback counts as finishing only when it fires on the last page.
        if (isLastPage()) bookReadFinish = true
        refreshNextButton()
    }

    override fun onLastPageScrollLeft() {
        super.onLastPageScrollLeft()
        bookReadFinish = true
        refreshNextButton()
    }

    private fun refreshNextButton() {
        // Both conditions are needed, so leaving the last page disables the arrow again.
        setNextArrowViewState(
            isLastPage()
                    && bookReadFinish
        )
    }

    override fun onPageChange(index: Int) {
        super.onPageChange(index)
        refreshNextButton()
        bookDataPolicy?.updateBookReadPosition(index)
    }

}
