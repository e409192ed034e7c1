/*
 * Numeric synthesis states: INIT is -1, then the events numbered 0 through 6.
 */
package com.sylanix.businesslib.tts

enum class TTSStatus(val status: Int) {

    INIT(-1),

    SPEAK_BEGIN(0),

    BUFFER_PROGRESS(1),

    SPEAK_PAUSED(2),

    SPEAK_RESUMED(3),

    SPEAK_PROGRESS(4),

    EVENT(5),

    COMPLETED(6),
}
