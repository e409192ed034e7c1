/*
 * Binds long-flow option items to inflated text-with-speak views, showing the option's value and
 * passing taps to an OnExerciseLongClickListener. Each bind reattaches the content and speak click
 * handlers, starts or stops the speak animation to follow isPlaying, and applies the state from
 * LongExerciseTransformer. Taps reach no one until setExerciseLongClickListener has been called.
 */
package com.garrora.studyflow3.exercise

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sylanix.ktx.base.BaseListAdapter
import com.garrora.studyflow.R
import com.garrora.studyflow.entity.LongFlowPicItemEntity
import com.garrora.studyflow3.exercise.view.ExerciseTextWithSpeakView

//文字答案 适配器 统一视图Item
class ExerciseLongTextAdapter :  BaseListAdapter<LongFlowPicItemEntity, ExerciseLongTextAdapter.LongTextViewHolder>(LongFlowPicItemDiffCallback()){

    private val transformer by lazy {
        LongExerciseTransformer()
    }

    /**
     * Stays null until setExerciseLongClickListener is called; taps are dropped while it is null.
     */
    private var mOnExerciseLongClickListener:OnExerciseLongClickListener ? = null

    companion object{
        /**
         * Because this lives in the companion object, the 500 ms debounce window is shared by
         * every instance of this adapter and every row.
         */
        private var fastClickTime = 0L
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LongTextViewHolder {
        //通过inflate layout加载View与ViewHolder
        val view = LayoutInflater.from(parent.context).inflate(R.layout.flow_exercise_wrapter, parent, false)
        return LongTextViewHolder(view)
    }

    override fun onBindViewHolder(holder: LongTextViewHolder, position: Int) {
        val item = getItemByPosition(position)
        if (item == null) {
            return
        }

        super.onBindViewHolder(holder, position)
        val view = holder.view
        // If the inflated root is not an ExerciseTextWithSpeakView, the row gets only the base
        // bind.
        if (view is ExerciseTextWithSpeakView) {
            view.mContentTv.text = item.option?.value
            // The tag holds the position from bind time; the click handlers read the holder's
            // current adapter position.
            view.mContentTv.tag = position
            view.mContentTv.setOnClickListener { v ->
                //防止重复点击，至少间隔500毫秒
                if (System.currentTimeMillis() - fastClickTime < 500) {
                    // Example: a tap at 1000 ms following one at 700 ms is dropped (300 < 500) and
                    // leaves the timestamp unchanged; a tap at 1200 ms then passes.
                    return@setOnClickListener
                }
                fastClickTime =  System.currentTimeMillis()
                // adapterPosition is -1 while the row is being removed or has no position yet, so
                // such taps are dropped.
                holder.adapterPosition.takeIf { it >= 0 }?.let { mOnExerciseLongClickListener?.onContentClick(it) }
            }
            view.mSpeak.tag = position
            // Speak taps have no debounce, unlike content taps.
            view.mSpeak.setOnClickListener { v ->
                holder.adapterPosition.takeIf { it >= 0 }?.let { mOnExerciseLongClickListener?.onSpeakClick(it) }
            }

            // Only an AnimationDrawable background is started or stopped; any other background is
            // left as it is.
            val drawable = view.mSpeak.background
            if (item.isPlaying==true) {
                (drawable as? AnimationDrawable)?.start()
            } else {
                (drawable as? AnimationDrawable)?.stop()
            }
            val state = transformer.transform(item)
            view.updateState(state)
        }
    }

    fun setExerciseLongClickListener(listener: OnExerciseLongClickListener  ) {
        this.mOnExerciseLongClickListener = listener
    }

    inner class LongTextViewHolder(itemView: View) : BaseFlowPictureItemViewHolder(itemView) {
    }

    interface OnExerciseLongClickListener{
        fun onContentClick(position: Int)
        fun onSpeakClick(position: Int)
    }
}
