/*
 * Binds long-flow option items to audio item views that are created in code with a fixed width and
 * height. For each row, the adapter gets an ExerciseType from LongExerciseTransformer and passes
 * it to the view. It then sets the icon background from the item's isMark and isPlaying flags.
 * LongFlowPicItemDiffCallback also compares isPlaying, so a playback toggle makes the row rebind.
 */
package com.garrora.studyflow3.exercise

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup

import com.sylanix.ktx.base.BaseListAdapter
import com.garrora.studyflow.R
import com.garrora.studyflow.entity.LongFlowPicItemEntity
import com.garrora.studyflow3.exercise.view.ExerciseAudioItemView

//音频答案 适配器 统一视图Item
class ExerciseAudioAdapter(val width:Int = ViewGroup.LayoutParams.WRAP_CONTENT,val height:Int = ViewGroup.LayoutParams.WRAP_CONTENT)
    : BaseListAdapter<LongFlowPicItemEntity, ExerciseAudioAdapter.ExerciseAudioViewHolder>(LongFlowPicItemDiffCallback()) {

    /**
     * Created on first bind and reused for every row; LongExerciseTransformer keeps no per-item
     * state.
     */
    private val transformer by lazy {
        LongExerciseTransformer()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseAudioViewHolder {

        //直接New View，并使用指定的宽高
        val view = ExerciseAudioItemView(parent.context)
        // Width and height default to WRAP_CONTENT, so each item sizes to its content unless the
        // caller passes other values.
        val layoutParams = ViewGroup.LayoutParams(
            width,
            height
        )
        view.layoutParams = layoutParams
        return ExerciseAudioViewHolder(view)
    }

    override fun onBindViewHolder(holder: ExerciseAudioViewHolder, position: Int) {
        val item = getItemByPosition(position)
        // A position with no item returns before the base bind runs, so the row keeps whatever it
        // showed before.
        if (item == null) {
            return
        }

        super.onBindViewHolder(holder, position)
        val view = holder.view
        if (view is ExerciseAudioItemView) {
            val state = transformer.transform(item)
            view.updateState(state)

            //更新特殊属性
            if (item.isMark == true) {
                // isMark is checked before isPlaying: a marked item gets the audio drawable, but
                // its animation is not started.
                view.mIconIv.setBackgroundResource(R.drawable.flow_exercise_audio_v3)
            } else if (item.isPlaying == true) {
                view.mIconIv.setBackgroundResource(R.drawable.flow_exercise_audio_v3)
                (view.mIconIv.background as? AnimationDrawable)?.start()
            } else {
                (view.mIconIv.background as? AnimationDrawable)?.stop()
                // Stopping before the background is replaced halts any animation left from an
                // earlier bind of this recycled view.
                view.mIconIv.setBackgroundResource(R.mipmap.icon_play_2)
            }
        }
    }

    inner class ExerciseAudioViewHolder(view: View) : BaseFlowPictureItemViewHolder(view)
}
