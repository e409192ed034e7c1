package com.sylanix.library.mvp.wordcard.data

import com.google.gson.Gson
import java.io.Serializable

/**
 * One word's follow-read result, in the form of the game module's WordScoreData: the recording's
 * local path, its score (a number in a string; zero and below become "1"), the word's id once the
 * page tags it, and the recording's uploaded address. Java callers read the fields directly.
 */
class WordScoreData(@JvmField var localPath: String?, score: String) : Serializable {
    @JvmField
    var score: String = if (score.toInt() <= 0) "1" else score

    @JvmField
    var id: String = ""

    @JvmField
    var path: String? = null

    /** The entry as one JSON object, as the word-score upload joins them into an array. */
    fun toJsonBean(): String = Gson().toJson(this)
}
