/*
 * Answer record for a previewed word, adding a word id to AnswerData.
 */
package com.sylanix.library.new_version

import com.sylanix.library.uniform.AnswerData

class PreviewWordAnswerData : AnswerData() {
    var wordId: String = ""
}
