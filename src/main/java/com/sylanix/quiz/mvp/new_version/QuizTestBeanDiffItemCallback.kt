package com.sylanix.quiz.mvp.new_version

import androidx.recyclerview.widget.DiffUtil
import com.sylanix.quiz.mvp.data.Answer

/**
 * Diff of the answer options of one question: the same option id is the same item; its contents
 * change with its state, selection, speaking and translation switches.
 */
class QuizTestBeanDiffItemCallback : DiffUtil.ItemCallback<Answer>() {

    override fun areItemsTheSame(oldItem: Answer, newItem: Answer) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Answer, newItem: Answer) =
        oldItem == newItem && oldItem.state == newItem.state &&
                oldItem.selectAnswer == newItem.selectAnswer &&
                oldItem.isSpeaking == newItem.isSpeaking &&
                oldItem.isTranslateChecked == newItem.isTranslateChecked
}
