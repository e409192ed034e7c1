/*
 * Pairs a syllable's text, audio URL and phonetic symbol with an optional TextView.
 */
package com.sylanix.businesslib.slowteach

import android.widget.TextView

data class Syllable(val syllable : String,
                    val syllable_audio_url : String,
                    val phonetic_symbol : String,
                    var view: TextView? = null)
