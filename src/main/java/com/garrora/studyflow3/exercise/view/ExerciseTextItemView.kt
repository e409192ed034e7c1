/*
 * A text choice item that reflects its answer state through its background and dims itself only
 * when disabled.
 */
package com.garrora.studyflow3.exercise.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.garrora.studyflow.R
import com.garrora.studyflow3.exercise.ExerciseType

class ExerciseTextItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun updateState(type: ExerciseType) {
        // Alpha is reset on every call so that a view leaving DISABLE returns to full opacity.
        alpha = 1f
        when (type) {
            // SELECTED and RIGHT look the same; any other unlisted state uses the default item
            // background.
            ExerciseType.SELECTED, ExerciseType.RIGHT -> {
                setBackgroundResource(R.drawable.flow_exercise_text_select_bg_v3)
            }
            ExerciseType.WRONG -> {
                setBackgroundResource(R.drawable.flow_exercise_text_wrong_bg_v3)
            }
            ExerciseType.DISABLE -> {
                setBackgroundResource(R.drawable.flow_exercise_text_disable_bg_v3)
                alpha = 0.5f
            }
            else -> {
                setBackgroundResource(R.drawable.flow_exercise_item_bg)
            }
        }
    }
}
