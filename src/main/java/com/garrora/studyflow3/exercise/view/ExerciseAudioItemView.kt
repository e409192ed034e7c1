/*
 * A constraint-layout item that inflates its own content and shows answer feedback by swapping the
 * whole item's background drawable.
 */
package com.garrora.studyflow3.exercise.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.studyflow.R
import com.garrora.studyflow3.exercise.ExerciseType

class ExerciseAudioItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val mIconIv: AppCompatImageView

    init {
        inflate(context, R.layout.flow_exercise_audio_item_view, this)
        // The starting state is applied before mIconIv is assigned, which works because
        // updateState only touches the background.
        updateState(ExerciseType.NORMAL)
        mIconIv = findViewById(R.id.play)
    }

    fun updateState(type: ExerciseType) {
        when (type) {
            // SELECTED and RIGHT share one drawable; NORMAL and every other unlisted state fall to
            // the default item background.
            ExerciseType.SELECTED, ExerciseType.RIGHT -> {
                setBackgroundResource(R.drawable.flow_exercise_text_select_bg_v3)
            }
            ExerciseType.WRONG -> {
                setBackgroundResource(R.drawable.flow_exercise_text_wrong_bg_v3)
            }
            ExerciseType.DISABLE -> {
                setBackgroundResource(R.drawable.flow_exercise_text_disable_bg_v3)
            }
            else -> {
                setBackgroundResource(R.drawable.flow_exercise_item_bg)
            }
        }
    }
}
