/*
 * Binds picture entities to ExerciseImageItemView cells. Each bind loads the option picture with a
 * placeholder and 12dp rounded corners. ExerciseTransformer converts the entity's state into the
 * view state. The option's text is written only when shouldShowText is true.
 */
package com.garrora.studyflow3.exercise.exercise1

import android.view.View
import android.view.ViewGroup
import com.sylanix.ktx.utils.getDpToPx
import com.sylanix.ktx.utils.load
import com.garrora.studyflow.R
import com.garrora.studyflow3.exercise.BaseFlowPictureItemAdapter
import com.garrora.studyflow3.exercise.BaseFlowPictureItemViewHolder
import com.garrora.studyflow3.exercise.ExerciseTransformer
import com.garrora.studyflow3.exercise.view.ExerciseImageItemView

class SelectPictureAdapter(val shouldShowText: Boolean = false) :
    BaseFlowPictureItemAdapter<SelectPictureAdapter.ListenAndSelectPictureViewHolder>() {

    private val transformer by lazy { ExerciseTransformer() }

    /**
     * Builds the cell in code from the parent's context, with no layout inflation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ListenAndSelectPictureViewHolder(ExerciseImageItemView(parent.context))

    override fun onBindViewHolder(holder: ListenAndSelectPictureViewHolder, position: Int) {
        // A position with no item skips all binding, including the base class.
        getItemByPosition(position)?.let { data->
            super.onBindViewHolder(holder, position)
            // An entity without an option still gets the base binding, but no picture, state or
            // text.
            data.option?.let {
                with(holder.view as ExerciseImageItemView) {    //拿到ImageView
                    mImage.load(
                        url = it.pictureResource,
                        placeHolderRes = R.mipmap.img_default_placeholder_r20,
                        roundingDp = 12.getDpToPx()
                    )
                    // The transformer reads the whole entity, so select and mark flags set by the
                    // fragment decide the look after each notify.
                    updateState(transformer.transform(data))
                    // The fragment uses the default false, so it shows pictures only.
                    if(shouldShowText) mText.text = it.value
                }
            }
        }

    }

    inner class ListenAndSelectPictureViewHolder(itemView: View) : BaseFlowPictureItemViewHolder(itemView) {
        fun getItemView() = itemView
    }

}
