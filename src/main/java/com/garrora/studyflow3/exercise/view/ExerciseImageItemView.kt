/*
 * An image choice item that inflates its own layout, sizes itself to wrap content and signals
 * state by changing the drawable of a separate overlay image, leaving the item's own background
 * fixed.
 */
package com.garrora.studyflow3.exercise.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.studyflow.R
import com.garrora.studyflow3.exercise.ExerciseType

class ExerciseImageItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The child views are found lazily on first access, after init has inflated the layout into
     * this view.
     */
    val mImage: ImageFilterView by lazy {
        findViewById(R.id.image)
    }
    val mImageBg:ImageFilterView by lazy {
        findViewById(R.id.image_foreground_bg)
    }
    val mText: AppCompatTextView by lazy {
        findViewById(R.id.title)
    }

    init {
        inflate(context, R.layout.flow_exersice_image_v3, this)
        // Both dimensions wrap content; the outer background set next does not change with state.
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        setBackgroundResource(R.drawable.flow_exercise_item_bg)
    }

    fun updateState(type: ExerciseType) {
        when (type) {
            // SELECTED and RIGHT share the select overlay; any state not listed gets the normal
            // overlay.
            ExerciseType.SELECTED, ExerciseType.RIGHT -> {
                mImageBg.setImageResource(R.drawable.flow_exercise_bg_select_v3)
            }
            ExerciseType.WRONG -> {
                mImageBg.setImageResource(R.drawable.flow_exercise_bg_wrong_v3)
            }
            ExerciseType.DISABLE -> {
                mImageBg.setImageResource(R.drawable.flow_exercise_bg_disable_v3)
            }
            else -> {
                mImageBg.setImageResource(R.drawable.flow_exercise_bg_normal_v3)
            }
        }
    }
}
