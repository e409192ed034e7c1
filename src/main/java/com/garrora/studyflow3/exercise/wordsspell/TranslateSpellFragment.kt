/*
 * Translation variant of the word-spell exercise: it hides the slow-play button and shows the text
 * materials. It also uses ivPlay as the speak view, its own default title, no SVGA view and type
 * 6.
 */
package com.garrora.studyflow3.exercise.wordsspell

import android.widget.ImageView
import com.opensource.svgaplayer.SVGAImageView

class TranslateSpellFragment : BaseWordsSpellFragment() {
    override fun getSpeak(): ImageView? {
        return binding.ivPlay
    }

    override fun getDefaultTitle(): String {
        return "请翻译内容"
    }

    override fun getTotoSvgaIv(): SVGAImageView? {
        return null
    }

    override fun getExType(): Int {
        return 6
    }

    override fun showPlayBtn(): Boolean {
        return false
    }

    override fun showTextMaterials(): Boolean {
        return true
    }
}
