/*
 * Inflates a two-label layout into this frame; setContent fills the type and content labels.
 */
package com.sylanix.learningplan.study_plan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.sylanix.learningplan.databinding.LpLevelStepInfoViewBinding

class CurrentLevelInfoItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val binding = LpLevelStepInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each call overwrites both labels; no other state is kept.
     */
    fun setContent(title: String, content: String) {
        binding.lpLevelInfoItemTypeTv.text = title
        binding.lpLevelInfoItemContentTv.text = content
    }
}
