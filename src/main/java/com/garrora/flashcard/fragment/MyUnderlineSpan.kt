package com.garrora.flashcard.fragment

import android.text.TextPaint
import android.text.style.UnderlineSpan

/**
 * Underlines the filled-in answer of a sentence in the colour that the answer's text is drawn in.
 */
class MyUnderlineSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }
}
