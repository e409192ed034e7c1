/*
 * Renders each word option as a fixed-size cell of bold, centred text whose font shrinks to fit.
 * When a row is bound, it sets the text, the selected flag and a visual state computed from the
 * item by ExerciseTransformer.
 */
package com.garrora.studyflow3.exercise.exercise2

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import com.garrora.studyflow.R
import com.garrora.studyflow3.exercise.BaseFlowPictureItemAdapter
import com.garrora.studyflow3.exercise.BaseFlowPictureItemViewHolder
import com.garrora.studyflow3.exercise.ExerciseTransformer
import com.garrora.studyflow3.exercise.ExerciseType
import com.garrora.studyflow3.exercise.view.ExerciseTextItemView

class SelectWordAdapter : BaseFlowPictureItemAdapter<SelectWordAdapter.ListenAndSelectWordViewHolder>() {

    class ListenAndSelectWordViewHolder(val itemView: View) : BaseFlowPictureItemViewHolder(itemView)

    private val transformer: ExerciseTransformer by lazy {
        ExerciseTransformer()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListenAndSelectWordViewHolder {
        val view =
            ExerciseTextItemView(parent.context).apply {
                // Every cell has the same size, dp_135 wide and dp_50 tall, whatever the word
                // length.
                layoutParams =
                    ViewGroup.LayoutParams(
                        parent.context.resources.getDimensionPixelSize(R.dimen.dp_135),
                        parent.context.resources.getDimensionPixelSize(R.dimen.dp_50)
                    )
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTextColor(parent.context.resources.getColorStateList(R.color.flow_studyfow_pratice_text))
                setTypeface(typeface, Typeface.BOLD)
                // Long words shrink from 16sp down to as small as 8sp in 1sp steps. The upper
                // bound matches the initial text size set above.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    this, 8, 16, 1, TypedValue.COMPLEX_UNIT_SP
                )
                // New cells start in the NORMAL state until a row is bound to them.
                updateState(ExerciseType.NORMAL)
            }
        return ListenAndSelectWordViewHolder(view)
    }

    override fun onBindViewHolder(holder: ListenAndSelectWordViewHolder, position: Int) {
        // If the position has no item, the view keeps whatever it showed before.
        getItemByPosition(position)?.let { picture ->
            super.onBindViewHolder(holder, position)
            (holder.view as ExerciseTextItemView).apply {
                setText(picture.option?.value)
                // The elvis operator binds tighter than &&, so a selected item shows as selected
                // only while it is unmarked; isSelect true with isMark true gives false.
                isSelected = picture.isSelect ?: false && picture.isMark != true
                updateState(transformer.transform(picture))
            }
        }
    }
}
