/*
 * Bundles what a book reading result needs: share and voice flags, user voices, challenge id and
 * best score, plus the book, source page and two callbacks.
 */
package com.sylanix.library.new_version.entity

import com.sylanix.businesslib.data.FollowReadRankFromEnum
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.new_version.dialog.BookItem3

/**
 * A plain class, not a data class, so instances compare by identity; the val fields are fixed at
 * construction, while the var flags and onShareComplete, a no-op by default, can be replaced
 * later.
 */
class ReadingBookResultData(
        var isOpenShareByResult: Boolean = false,
        var isTodayFirstShowSuccess: Boolean = false,
        var isNeedPlayYouWinVoice: Boolean = true,
        var userVoices: List<String> = arrayListOf(),
        var youWinInfoResp:YouWinInfoResp? = null,
        var challengeId:Int = 0,
        var maxScore: Int = 0,
        //data
        val bookDetails: BookDetails? = null,
        val fromPage:Int? = FollowReadRankFromEnum.NONE.value,
        val nextBookBlock: ((BookItem3) -> Unit)? = null,
        var onShareComplete:(shareHasDone: Boolean) -> Unit = {}
)
