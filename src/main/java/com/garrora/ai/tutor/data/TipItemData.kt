/*
 * Holds mutable per-tip state: translation text plus show-translation and speaking flags.
 */
package com.garrora.ai.tutor.data

class TipItemData {
    var translation: String = ""
    var isShowTranslate:Boolean = false
    var isSpeaking:Boolean = false
}
