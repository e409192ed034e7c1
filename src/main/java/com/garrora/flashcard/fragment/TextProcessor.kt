/*
 * Builds a styled cloze sentence by putting an answer in place of the underscore in the text.
 */
package com.garrora.flashcard.fragment

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

class TextProcessor(private val originText: String) {
    private val deliverLetter = "_"
    /**
     * Only the first underscore's index is kept. Because replace swaps every underscore, the spans
     * mark only the first one.
     */
    private val targetIndex = originText.indexOf(deliverLetter)

    fun getTargetText(answer: String,isCorrect:Boolean): SpannableString? {
        if (targetIndex == -1) {
            return null
        }
        // For "I _ it" and "do", targetIndex is 2 and " do " has length 4, giving "I  do  it" with
        // spans from 2 up to 6.
        val targetText = " $answer "
        val spannableString = SpannableString(originText.replace(deliverLetter, targetText))
        val color = Color.parseColor(if (isCorrect) "#35C702" else "#FF7070")
        val colorSpan = ForegroundColorSpan(color)
        val myUnderlineSpan = MyUnderlineSpan()
        // The underline is skipped when the answer is itself the underscore, but the colour span
        // is always applied.
        if (!TextUtils.equals(answer,deliverLetter)) spannableString.setSpan(myUnderlineSpan, targetIndex, targetIndex + targetText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(colorSpan, targetIndex, targetIndex + targetText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }
}
