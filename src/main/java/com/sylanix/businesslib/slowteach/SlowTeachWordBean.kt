/*
 * Holds one word's audio data and syllables. word is derived from word_parts with the "·"
 * separators removed.
 */
package com.sylanix.businesslib.slowteach

data class SlowTeachWordBean(
    val id: Int,
    val word_parts: String,
    val word_audio_url: String,
    val speed: Float,
    val syllables: List<Syllable>,
    var _word: String
) {
    var word: String
        get() = word_parts.replace("·", "")
        set(value) {
            _word = value
        }
}
