/*
 * A horizontal progress bar made of two stacked image views inflated from a layout: a background
 * track that sets the full width, and a foreground view whose width is resized to show the filled
 * fraction. Setting progress clamps the value and rewrites the foreground's layout width from the
 * track's width. Before layout the track's width is 0, so the bar stays empty until progress is
 * set again. Drawables for both layers can come from XML attributes, and the foreground can be
 * restyled later through the setters.
 */
package com.garrora.flashcard.words.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.garrora.flashcard.R

import kotlin.math.min

/**
 * 背诵单词进度条
 **/
class ReciteWordProgressBar(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val progressBg: ImageView
    private val progressImageView: ImageView

    var progress: Int = 0
        set(value) {
            // Negative values are ignored, leaving the stored progress and the current width
            // unchanged.
            if (value < 0) return
            // Values above maxValue are clamped, so 150 with maxValue 100 stores 100.
            field = min(value, maxValue)
            // This reads the stored, clamped field. A 300px track with progress 40 of 100 gives a
            // 120px bar.
            val progressWidth = progressBg.width * (progress * 1.0f / maxValue)
            val lp = progressImageView.layoutParams
            lp.width = progressWidth.toInt()
            progressImageView.layoutParams = lp
        }
    /**
     * Changing maxValue does not resize the bar; the new maximum only applies the next time
     * progress is set.
     */
    var maxValue = 100

    init {
        LayoutInflater.from(context).inflate(R.layout.flashcard_view_progress_bar, this, true)
        progressBg = findViewById(R.id.iv_progress_bg)
        progressImageView = findViewById(R.id.iv_progress)

        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.ReciteWordProgressBar)

        styledAttrs.getDrawable(R.styleable.ReciteWordProgressBar_progressDrawable)?.apply {
            progressImageView.background = this
        }

        styledAttrs.getDrawable(R.styleable.ReciteWordProgressBar_backgroundDrawable)?.apply {
            progressBg.background = this
        }
        // 释放styledAttrs
        styledAttrs.recycle()
    }

    /**
     * 设置进度条背景
     */
    fun setProgressDrawable(drawable: Drawable) {
        // Only the foreground layer changes; the track's drawable from XML stays as it is.
        progressImageView.background = drawable
    }

    fun setProgressDrawableResource(@DrawableRes res: Int) {
        progressImageView.setBackgroundResource(res)
    }

    fun setProgressDrawableColor(@ColorInt color: Int) {
        progressImageView.setBackgroundColor(color)
    }

}
