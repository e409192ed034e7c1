/*
 * Holds private state that no member reads or writes: book details, a challenge id, a source page
 * defaulting to NONE, two callbacks and maxScore.
 */
package com.sylanix.library.new_version.dialog

import com.sylanix.businesslib.data.FollowReadRankFromEnum
import com.sylanix.library.mvp.corewords.data.BookDetails

class BookResultData {

    private var bookDetails: BookDetails? = null

    private val challenge_id: String = ""

    private val fromPage: Int? = FollowReadRankFromEnum.NONE.value

    private var callback: (()->Boolean)? = null

    private var nextBookBlock: ((item:BookItem3)->Unit)? = null

    private var maxScore = 0

}
