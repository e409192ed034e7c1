/*
 * Shows a row of score cells, three empty ones by default, each painted by convert from its score
 * text, its evaluation mode and its selected flag. setNewInstance replaces every cell with new
 * scores, and updateEvalModel switches the mode of all cells. updateCurrent moves the single
 * selection tracked in lastPosition and redraws only the old and new cells. Taps are passed to
 * itemClick by adapter position.
 */
package com.sylanix.library.new_version.adapter

import android.content.Context
import android.graphics.Color
import com.sylanix.ktx.extension.seizeClick
import com.sylanix.lib.widget.roundview.RoundTextView
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.R
import com.sylanix.library.mvp.wordcard.data.EvalModel

class StarAdapter(context: Context, data: MutableList<StarScoreValue> = createDefaultData()) :
    CommonAdapter<StarAdapter.StarScoreValue>(context, R.layout.item_star_score, data) {

    var itemClick: ((position: Int) -> Unit)? = null

    data class StarScoreValue(var mEvalModel: EvalModel, var score: String? = null) {
        var selected: Boolean = false
    }

    override fun convert(holder: ViewHolder?, t: StarScoreValue, position: Int) {
        holder ?: return
        val tv = holder.getView<RoundTextView>(R.id.item_score)
        if (t.score.isNullOrEmpty()) {
            tv.delegate.backgroundColor = Color.parseColor("#F9DFBA")
            tv.text = ""
            holder.setVisible(R.id.item_star, false)
        } else {
            tv.delegate.backgroundColor = Color.parseColor("#FF820D")
            tv.text = "${t.score}分"
            // In SCORE mode only the number is shown, with no medal icon.
            if (t.mEvalModel == EvalModel.SCORE) {
                holder.setVisible(R.id.item_star, false)
            } else {
                holder.setVisible(R.id.item_star, true)
                val score = t.score!!.toInt()
                holder.setImageResource(
                    R.id.item_star,
                    when {
                        // The score text is parsed as an integer: 33 picks copper, 34 to 85
                        // silver, 86 and above gold.
                        score < 34 -> R.mipmap.book_eval_copper
                        score < 86 -> R.mipmap.book_eval_silver
                        else -> R.mipmap.book_eval_gold
                    }
                )
            }
        }
        // The stroke marks selection: empty cells get one outline color when selected and 0
        // otherwise, while scored cells switch between two colors.
        if (t.selected) {
            if (t.score.isNullOrEmpty()) {
                tv.delegate.strokeColor = Color.parseColor("#FFAC17")
            } else {
                tv.delegate.strokeColor = Color.parseColor("#FF511B")
            }
        } else {
            if (t.score.isNullOrEmpty()) {
                tv.delegate.strokeColor = 0
            } else {
                tv.delegate.strokeColor = Color.parseColor("#F9DFBA")
            }
        }
        // Reads bindingAdapterPosition when the tap happens, so the callback gets the cell's
        // current index rather than the index from bind time.
        holder.itemView.seizeClick {
            itemClick?.invoke(holder.bindingAdapterPosition)
        }
    }

    /**
     * Index of the selected cell, or -1 before any selection.
     */
    private var lastPosition = -1

    fun setNewInstance(list: Array<String?>) {
        // If no mode is saved, cells fall back to SCORE.
        val mEvalModel = EvalModel.getSavedOrDefaultEvalModel()
        mDatas.clear()
        mDatas.addAll(list.map { StarScoreValue(mEvalModel ?: EvalModel.SCORE, it) })
        notifyDataSetChanged()
    }

    fun updateEvalModel(evalModel: EvalModel) {
        getDatas().forEach {
            it.mEvalModel = evalModel
        }
        notifyDataSetChanged()
    }

    /**
     * For example, moving from 1 to 2 clears cell 1, sets cell 2, redraws both and stores 2.
     * Calling again with 2 does nothing.
     */
    fun updateCurrent(position: Int) {
        if (lastPosition == position) {
            return
        }
        if (lastPosition != -1) {
            getItemData(lastPosition)?.selected = false
            notifyItemChanged(lastPosition)
        }
        getItemData(position)?.selected = true
        notifyItemChanged(position)
        lastPosition = position
    }
}

/**
 * Three unscored cells using the saved evaluation mode, or SCORE if none is saved.
 */
private fun createDefaultData(): MutableList<StarAdapter.StarScoreValue> {
    val mEvalModel = EvalModel.getSavedOrDefaultEvalModel()
    return mutableListOf(
        StarAdapter.StarScoreValue(mEvalModel ?: EvalModel.SCORE),
        StarAdapter.StarScoreValue(mEvalModel ?: EvalModel.SCORE),
        StarAdapter.StarScoreValue(mEvalModel ?: EvalModel.SCORE)
    )
}
