/*
 * Builds the report request for a book-detail reading session from the data the base policy holds.
 * It starts from a common request built from the member ID, book ID, average, duration and open
 * count. Plain reading then clears the score and open count. Any other stage instead attaches a
 * per-page score list and, once uploads exist, the matching video URLs.
 */
package com.sylanix.library.mvp.bookstudy.data.bookdetail

import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.library.mvp.bookstudy.bean.ReadFollowResult
import com.sylanix.library.mvp.bookstudy.data.BaseBookReadPolicy
import com.sylanix.library.mvp.http.req.BookReportReq
import com.sylanix.library.uniform.StudyStage

class BookDetailBookReadPolicy : BaseBookReadPolicy() {
    override fun filterFullImg(): Boolean = false

    override fun generateSubmitData(): Any {
        val bookReportReq = BookReportReq.buildBean(
            DataManagerV5.getMemberId(),
            bookId,
            10,
            generateAverage(),
            duration,
            getOpenNum(),
            null
        )
        // Plain reading sends cost_time and no scores; every other stage takes the else branch.
        if (stateType == StudyStage.BOOK_READ) {
            bookReportReq.event_id = 9
            bookReportReq.score = null
            bookReportReq.cost_time = duration
            bookReportReq.open_num = null
        } else {
            val list = mutableListOf<Int>()
            // Only ReadFollowResult entries add to the list, in the map's iteration order, so
            // other record types leave no gap.
            totalRecordMap.forEach { (_, value) ->
                if (value is ReadFollowResult) {
                    // Full-image pages report -1 rather than their score. For example, pages
                    // scored 80, full-image and 95 give [80, -1, 95].
                    if (isFullImage(value.orientation)) {
                        list.add(-1)
                    } else {
                        list.add(value.score)
                    }
                }

            }
            bookReportReq.score_list = list
            if (ossMap.isNotEmpty()) {
                // Keeps one entry per answer, in getAnswers order: a missing filePath or an
                // unuploaded file becomes "", so list positions still match the answers.
                bookReportReq.video_urls = getAnswers()
                    .map { (it.filePath?.let { file -> ossMap[file] } ?: "") }
            } else {
                bookReportReq.video_urls = null
            }
        }
        return bookReportReq
    }

    override fun isStudyFlowMode(): Boolean = false
}
