/*
 * Maps an evaluation response parsed with Gson: a code and message sit beside an optional result,
 * whose capitalized JSON keys fill sentence-level scores and a per-word list.
 */
package com.sylanix.businesslib.eval.impl.tencent.entity

import com.google.gson.annotations.SerializedName

class TencentEvalResult {
    var code: Int? = null
    var message: String? = null

    var result: ResultDTO? = null

    class ResultDTO {
        @SerializedName("PronAccuracy") var pronAccuracy: Double? = null
        @SerializedName("PronFluency") var pronFluency: Double? = null
        @SerializedName("SuggestedScore") var suggestedScore: Double? = null
        /**
         * Stays -1 when the JSON has no SentenceId, since Gson only sets fields it finds.
         */
        @SerializedName("SentenceId") var sentenceId: Int = -1

        @SerializedName("Words") var words: List<WordsDTO>? = null
        class WordsDTO {
            @SerializedName("Word") var word: String? = null
            @SerializedName("PronAccuracy") var pronAccuracy: Double? = null
            @SerializedName("PronFluency") var pronFluency: Double? = null
        }
    }
}
