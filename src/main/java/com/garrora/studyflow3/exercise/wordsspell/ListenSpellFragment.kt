/*
 * Listening variant of the word-spell exercise: ivPlay serves as the speak view, with its own
 * default title, no SVGA view and exercise type 5.
 */
package com.garrora.studyflow3.exercise.wordsspell

import android.widget.ImageView
import com.opensource.svgaplayer.SVGAImageView

class ListenSpellFragment : BaseWordsSpellFragment() {
    override fun getSpeak(): ImageView? {
        return binding.ivPlay
    }

    override fun getDefaultTitle(): String {
        return "选择听到的内容"
    }

    override fun getTotoSvgaIv(): SVGAImageView? {
        return null
    }

    override fun getExType(): Int {
        return 5
    }

}
