/*
 * Shows a play icon and a translate icon side by side in a LinearLayout and gives callers both
 * views. The companion functions switch an ImageView's background between an animated "playing"
 * drawable and a static play icon, and update its accessibility label to match. startAnima starts
 * the animation only when the background is an AnimationDrawable. stopAnima stops any such
 * animation and always restores the static icon and the "play" label.
 */
package com.sylanix.library.mvp.bookreadfollow.customview

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.sylanix.library.R
import com.sylanix.library.databinding.LibTransSpeakerViewBinding

class TransSpeakerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {
    /**
     * Inflating with attachToParent true makes the bound icons children of this layout itself.
     */
    var vb = LibTransSpeakerViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun getPlayView(): ImageView {
        return vb.transSpeakerIvPlay
    }

    fun getTransView(): ImageView {
        return vb.transSpeakerIvTranslate
    }

    fun startPlayAnim() {
        startAnima(vb.transSpeakerIvPlay)
    }

    fun stopPlayAnim() {
        stopAnima(vb.transSpeakerIvPlay)
    }

    fun enableTranslate(enable: Boolean) {
        // Passing true hides the translate icon with GONE, and passing false shows it.
        vb.transSpeakerIvTranslate.visibility = if (enable) View.GONE else View.VISIBLE
    }

    fun enableSpeaker(enable: Boolean) {
        // Same inverted mapping as above: true hides the play icon.
        vb.transSpeakerIvPlay.visibility = if (enable) View.GONE else View.VISIBLE
    }

    companion object {
        fun startAnima(img: ImageView) {
            try {
                img.setBackgroundResource(R.drawable.flow_audio_playing_in_spell_word_drawable)
                img.contentDescription = img.context.getString(R.string.library_pause)
                val animBg = img.background
                // If the resource is not an AnimationDrawable, the drawable is still set but shows
                // without animating.
                if (animBg != null && animBg is AnimationDrawable) {
                    animBg.start()
                }
            } catch (e: Exception){
                e.printStackTrace()
            }
        }

        fun stopAnima(img: ImageView) {
            try {
                val animBg = img.background
                if (animBg != null && animBg is AnimationDrawable) {
                    animBg.stop()
                }
                img.setBackgroundResource(R.mipmap.flow_icon_play_in_spell_word)
            } catch (e: Exception){
                e.printStackTrace()
            }

            // This is repeated outside the try, so the static icon and "play" label are restored
            // even if stopping the animation throws.
            img.setBackgroundResource(R.mipmap.flow_icon_play_in_spell_word)
            img.contentDescription = img.context.getString(R.string.library_play)
        }

        fun startOrStopAnima(img: ImageView, start: Boolean) {
        }
    }
}
