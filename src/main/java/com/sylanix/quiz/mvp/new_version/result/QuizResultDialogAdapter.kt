/*
 * Lists a question's answer options in the result dialog. Each row has a letter, the option text,
 * a right or wrong tag, and backgrounds that show whether the option was chosen right, chosen
 * wrong, or is the correct answer. Rows are diffed with TdataBeanDiffItemCallback. The holder
 * derives three resources from each option's state and is_answer flag, using three parallel when
 * blocks that must stay in step. An option with state 0 that is the answer is styled as right, so
 * the correct choice shows even when it was not picked.
 */
package com.sylanix.quiz.mvp.new_version.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.utils.invisible
import com.sylanix.ktx.utils.visible
import com.sylanix.quiz.R
import com.sylanix.quiz.mvp.data.BookTest

class QuizResultDialogAdapter :
        BaseListAdapter<BookTest.TdataBean, QuizResultDialogAdapter.QuizResultDialogViewHolder>(
                TdataBeanDiffItemCallback()
        ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizResultDialogViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.quiz_result_dialog_item_layout, parent, false)
        return QuizResultDialogViewHolder(view)
    }

    /**
     * The base class runs its own binding first, and the row binding is skipped when no item
     * exists at the position.
     */
    override fun onBindViewHolder(holder: QuizResultDialogViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        getItemByPosition(position)?.apply {
            holder.bind(this, position)
        }
    }

    /**
     * Views are looked up once per holder and reused across rebinds.
     */
    inner class QuizResultDialogViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
       //ABC
        val mIndicatorTv = view.findViewById<AppCompatTextView>(R.id.indicator)

        //item内容
        val mContentTv = view.findViewById<AppCompatTextView>(R.id.content)

        //是否正确标签
        val mTagView = view.findViewById<AppCompatImageView>(R.id.result_tag)

        private val A_CHAR = 'A'
        /**
         * Letters come from adding the index to 'A', so index 0 shows A and index 2 shows C.
         */
        fun bind(item: BookTest.TdataBean, index: Int) {
            //关键点，每个item开始都要设置默认值，否则复用的话会导致显示有问题
            mIndicatorTv.text = (A_CHAR + index).toString()
            mContentTv.text = item.title

            //先显示状态Tag,应为涉及到显隐切换，所以必须要在后面进行
            getTagResId(item).let {
                // A result of -1 means no tag, so the tag view is hidden. Otherwise the view is
                // made visible again, because a recycled row may have been hidden earlier.
                if ((-0x1) == it) {
                    invisible(mTagView)
                } else {
                    visible(mTagView)
                    mTagView.setImageResource(it)
                }
            }

            // Both backgrounds are set on every bind, so a recycled row never keeps the previous
            // option's colors.
            mIndicatorTv.setBackgroundResource(getIndicatorResId(item))
            view.setBackgroundResource(getBgResId(item))
        }


        //   "state":0 //  0:默认 ; 1:正确; 2:错误
        private fun getTagResId(item: BookTest.TdataBean) =
                when (item.state) {
                    // Chosen-right and chosen-wrong rows get their matching icons. Any other state
                    // shows the right icon only on the correct answer, for example state 0 with
                    // is_answer true.
                    1 -> R.mipmap.quiz_right_icon
                    2 -> R.mipmap.quiz_wrong_icon

                    else -> if (item.is_answer) R.mipmap.quiz_right_icon
                    else -1
                }

        private fun getIndicatorResId(item: BookTest.TdataBean) =
                when (item.state) {
                    // Follows the same branching as getTagResId, but a row that is neither chosen
                    // nor correct falls back to the normal indicator background.
                    1 -> R.drawable.quiz_result_right_bg
                    2 -> R.drawable.quiz_result_wrong_bg

                    else -> if (item.is_answer) R.drawable.quiz_result_right_bg
                    else     {
                        R.drawable.quiz_result_normal_bg

                    }
                }

        private fun getBgResId(item: BookTest.TdataBean) =
                when (item.state) {
                    // The whole-row background follows the same rule and is set on the item view
                    // itself.
                    1 -> R.drawable.quiz_result_dialog_item_right_bg
                    2 -> R.drawable.quiz_result_dialog_item_wrong_bg

                    else -> if (item.is_answer) R.drawable.quiz_result_dialog_item_right_bg
                    else R.drawable.quiz_result_dialog_item_normal_bg
                }
    }

}
