/*
 * Binds Answer items into option rows: each row gets a letter tag from its position, the plain or
 * translated text, a background chosen by answer state, and a speaker icon whose frame animation
 * follows the item's speaking flag. Speaker and content clicks go by position to the one listener
 * set through setOnItemClickListener.
 */
package com.sylanix.quiz.mvp.new_version

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.extension.onceClick
import com.sylanix.quiz.R
import com.sylanix.quiz.mvp.data.Answer

class QuizAdapter : BaseListAdapter<Answer, QuizItemViewHolder>(QuizTestBeanDiffItemCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.quiz_item_layout_new, parent, false)
        return QuizItemViewHolder(itemView)
    }

    private val SEQUENCE = 'A'

    override fun onBindViewHolder(holder: QuizItemViewHolder, position: Int) {
        // A position with no item returns before the super call, so the row is left as it was.
        val item = getItemByPosition(position) ?: return
        super.onBindViewHolder(holder, position)
        // The tag is the character that many steps after 'A': position 2 gives "C".
        holder.mTagTv.text = (SEQUENCE + position).toString()
        holder.mContentTv.text = if (item.isTranslateChecked) item.answerChinese else item.answer
        // Any state other than NORMAL marks the text as selected.
        holder.mContentTv.isSelected = item.state != AnswerState.NORMAL
        holder.mContentLayout.setBackgroundResource(
            when (item.state) {
                AnswerState.RIGHT -> R.drawable.flow_quiz_text_select_bg_v3
                AnswerState.WRONG -> R.drawable.flow_quiz_text_wrong_bg_v3
                else -> R.drawable.flow_quiz_text_bg
            }
        )

        holder.mSpeaker.visibility = if (item.hasAudio) View.VISIBLE else View.INVISIBLE
        val animationDrawable = holder.mSpeaker.background as? AnimationDrawable
        animationDrawable?.run {
            if (item.isSpeaking) {
                start()
            } else {
                // Stopping and then showing frame 0 makes an idle speaker show its first frame
                // rather than whatever frame it stopped on.
                stop()
                selectDrawable(0)
            }
        }
        //play audio
        holder.mSpeaker.onceClick {
            // The position is the one captured when this row was bound.
            mItemClickListener?.onSpeakerClick(position = position)
        }
        holder.mContentLayout.onceClick {
            // Every item's translation flag is cleared before the content click is reported;
            // nothing here rebinds the rows.
            currentList.forEach {
                it.isTranslateChecked = false
            }
            mItemClickListener?.onContentClick(position)
        }
        holder.mTranslate.visibility = View.GONE
    }


    /**
     * Stays null until setOnItemClickListener is called, and until then clicks do nothing.
     */
    private var mItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onContentClick(position: Int)

        fun onSpeakerClick(position: Int)
    }

}
