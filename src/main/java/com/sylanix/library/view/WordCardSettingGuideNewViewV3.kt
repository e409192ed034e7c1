/*
 * Inflates a guide layout from its view binding, writes two partly colored strings into its
 * labels, and plays guide audio through WordsReadGuideAudioManager. setData calls playGuideAudio,
 * and its setColor step is the first use of mBinding, so that is where the layout inflates and the
 * labels get their text. A tap anywhere on the layout calls the listener and then stops the audio.
 */
package com.sylanix.library.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sylanix.library.R
import com.sylanix.library.databinding.LibraryLayoutWordSettingGuideNewV3Binding
import com.sylanix.library.util.WordsReadGuideAudioManager

class WordCardSettingGuideNewViewV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private val mBinding: LibraryLayoutWordSettingGuideNewV3Binding by lazy {
        LibraryLayoutWordSettingGuideNewV3Binding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(listener: OnGuideListener? = null) {
        playGuideAudio()
        mBinding.root.setOnClickListener {
            listener?.onCompletion()
            stopGuideAudio()
        }
    }

    fun playGuideAudio() {
        setColor()
        WordsReadGuideAudioManager.play(context, 4)
    }

    fun stopGuideAudio() {
        WordsReadGuideAudioManager.stopPlay()
    }

    // Colors the text from the fifth character onward
    private fun setColor(){
        // One span object colors both strings; each setSpan runs from index 4 to the end of its
        // string, so both resources need at least four characters or setSpan throws.
        val style = ForegroundColorSpan(Color.parseColor("#F08E0E"))
        val textNote = resources.getString(R.string.library_evaluate_star)
        val textStyle = SpannableString(textNote)
        textStyle.setSpan(style, 4, textNote.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.rbEvalStar.text = textStyle
        val textNote2 = resources.getString(R.string.library_evaluate_score)
        val textStyle2 = SpannableString(textNote2)
        textStyle2.setSpan(style, 4, textNote2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.rbEvalScore.text = textStyle2
    }

    interface OnGuideListener {
        fun onCompletion()
    }
}
