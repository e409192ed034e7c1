/*
 * Holds one AI evaluation's recording path, evaluated text, per-word results and scores.
 */
package com.sylanix.library.mvp.bookstudy.bean

import android.text.TextUtils
import com.sylanix.businesslib.eval.bean.WordResult

class AICorrectionResultBean(
    var audioWavPath: String? = null,
    var evalContent: String? = null,
    var wordResultList: List<WordResult>? = null,
    var pageContentId: Int? = null,
    var evalId: String? = null,
    var ydScore: Int? = null,
    var talScore: Int? = null
) {
    /**
     * true: 正在评测中
     */
    fun checkAiCorrectionState(): Boolean {
        // Evaluating means a recording path is set but no word results exist yet; an empty result
        // list counts as finished.
        if (!TextUtils.isEmpty(audioWavPath) && wordResultList == null) {
            return true
        }
        return false
    }
}
