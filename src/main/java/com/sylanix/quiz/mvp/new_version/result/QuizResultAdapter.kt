/*
 * Shows one numbered cell per question on the result screen and marks each cell through its
 * selected state. The cells are built in code rather than inflated from a layout. Updates go
 * through BookTestDiffItemCallback, so only questions whose compared fields change get rebound.
 */
package com.sylanix.quiz.mvp.new_version.result

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.quiz.R
import com.sylanix.quiz.mvp.data.BookTest

class QuizResultAdapter :
        BaseListAdapter<BookTest, QuizResultAdapter.QuizResultViewHolder>(
                BookTestDiffItemCallback()
        ) {


    /**
     * Each cell is a 33dp square, converted to pixels for the parent's screen density, with
     * centered 18sp text.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizResultViewHolder {
        val view = AppCompatTextView(parent.context)
        val widthHeight = DensityUtils.dp2px(parent.context, 33f)
        view.layoutParams = ViewGroup.LayoutParams(widthHeight, widthHeight)
        view.setBackgroundResource(R.drawable.quiz_result_indics_bg)
        view.gravity = Gravity.CENTER
        // As an ARGB int, -0x1 is 0xFFFFFFFF, which is opaque white.
        view.setTextColor(-0x1)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        return QuizResultViewHolder(view)
    }

    override fun onBindViewHolder(holder: QuizResultViewHolder, position: Int) {
        // When there is no item at this position, the method returns before the base binding runs.
        val item = getItemByPosition(position) ?: return
        super.onBindViewHolder(holder, position)
        // Labels are one-based, so position 0 shows "1".
        holder.view.text = (position + 1).toString()
        // Correctness goes into the view's selected state, which the background drawable can
        // style.
        holder.view.isSelected = item.isRight
    }

    inner class QuizResultViewHolder(val view: AppCompatTextView) :
            RecyclerView.ViewHolder(view)
}
