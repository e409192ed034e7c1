package com.sylanix.businesslib.eval.impl.tencent.entity

class TencentEvalResult {
    var code: Int? = null
    var message: String? = null

    var result: ResultDTO? = null

    class ResultDTO {
        var PronAccuracy: Double? = null
        var PronFluency: Double? = null
        var SuggestedScore: Double? = null
        /**
         * Stays -1 when the response carries no sentence id.
         */
        var SentenceId: Int = -1

        /**
         * Null when the response has no per-word breakdown.
         */
        var Words: List<WordsDTO>? = null
        class WordsDTO {
            var Word: String? = null
            var PronAccuracy: Double? = null
            var PronFluency: Double? = null
        }
    }
}
