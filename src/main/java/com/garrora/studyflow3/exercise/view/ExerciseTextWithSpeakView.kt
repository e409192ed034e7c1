/*
 * A horizontal row with a speaker icon and a rounded text view; state updates restyle only the
 * text part, through ExUiHelper on the text view's delegate, plus its text color and opacity.
 */
package com.garrora.studyflow3.exercise.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.sylanix.lib.widget.roundview.RoundTextView
import com.garrora.studyflow.R
import com.garrora.studyflow3.exercise.ExerciseType
import com.garrora.studyflow3.exercise.base.ExUiHelper

class ExerciseTextWithSpeakView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    val mSpeak: ImageView
    val mContentTv: RoundTextView
    private var exUiHelper = ExUiHelper(context)

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.flow_exercise_long_text_v3, this)

        mSpeak = findViewById(R.id.speaker)
        mContentTv = findViewById(R.id.content)
    }

    fun updateState(type: ExerciseType) {
        val attr = mContentTv.delegate
        exUiHelper.updateState(attr,type)
        // Text turns white on SELECTED, WRONG or RIGHT and takes a fixed color in every other
        // state.
        if(type ==ExerciseType.SELECTED||type ==ExerciseType.WRONG||type ==ExerciseType.RIGHT){
            mContentTv.setTextColor(Color.WHITE)
        } else {
            mContentTv.setTextColor(Color.parseColor("#F08E0E"))
        }
        // Only the text view is dimmed for DISABLE; the speaker icon keeps its opacity.
        mContentTv.alpha = if(type == ExerciseType.DISABLE) 0.5f else 1f
    }
}
