/*
 * Callback contract for a long-sentence dialog; onDismiss has an empty default body, so
 * implementers must supply only addPoint.
 */
package com.sylanix.library.new_version.dialog

interface LongSentenceDialogListener {
    /**
     * @param isEvaluate 用户是否评价
     * */
    fun onDismiss(score: Int, isEvaluate: Boolean, completedNum: Int = 0) {

    }

    fun addPoint(
        eventId: String,
        eventMsg: String = "",
        params: Map<String, Any>,
    )
}
