/*
 * Binds a list of integer scores to fixed-width tab items, one per score, and outlines the
 * selected tab in a colour chosen by isTestB. convert first hides the number text and the image,
 * so a reused holder shows nothing left over from another item. It then shows the default image
 * for a score of 0. For a positive score it shows a number, a star image or a right/wrong image,
 * according to scoreType. Null or negative scores leave both views hidden. changePosition and
 * setScore update state and redraw only the affected items.
 */
package com.sylanix.lib.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.sylanix.lib.uikit.R
import com.sylanix.lib.widget.bean.TabScoreData
import com.sylanix.lib.widget.roundview.RoundConstraintLayout
import com.sylanix.lib.widget.roundview.RoundTextView
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder

class TabScoreDataAdapter @JvmOverloads constructor(
    context: Context,
    datas: List<Int>?,
    var scoreType: TabScoreData.SCORE_TYPE = TabScoreData.SCORE_TYPE.NUMBER,
    private var itemWidth: Int,
    var isTestB: Boolean = false
) : CommonAdapter<Int>(
    context,
    R.layout.item_tab_score_layout,
    datas
) {

    /**
     * Index of the outlined tab; starts at the first item and changes only through changePosition.
     */
    private var selectPosition = 0
    override fun convert(holder: ViewHolder?, score: Int?, position: Int) {
        holder?.let {
            val itemView = it.itemView
            var layoutParams = holder.itemView.layoutParams
            // Every item gets the width passed to the constructor, whatever width its layout
            // declares.
            layoutParams.width = itemWidth
            itemView.layoutParams = layoutParams
            val tabScoreCL = holder.getView<RoundConstraintLayout>(R.id.tab_score_cl)
            tabScoreCL?.let { roundConstraintLayout ->
                if (selectPosition == position) {
                    roundConstraintLayout.delegate.setStrokeColor(
                        Color.parseColor(
                            if (isTestB) "#FFC663" else
                                "#1CE5B8"
                        )
                    )
                } else {
                    // A stroke colour of 0 is fully transparent, so unselected tabs show no
                    // outline.
                    roundConstraintLayout.delegate.setStrokeColor(0)
                }
            }
            val tvNumber = holder.getView<RoundTextView>(R.id.tv_score_number)
            tvNumber?.visibility = View.GONE

            var ivScoreImg = holder.getView<ImageView>(R.id.iv_score_img)
            ivScoreImg?.let {
                it.visibility = View.GONE
                if (isTestB) {
                    it.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }


            // Zero shows the default image in every scoreType and returns before the
            // positive-score branches.
            if (score != null && score == 0) {
                ivScoreImg?.run {
                    setImageResource(TabScoreData.DEFAULT.imageRes)
                    visibility = View.VISIBLE
                }
                return
            }

            // A null score counts as -1 here, so null and negative scores show neither view. For
            // example, a score of 3 with NUMBER shows the text 3 on the colour getMedalByScore
            // gives for 3.
            if ((score ?: -1) > 0) {
                var data = getScoreData(score)
                if (scoreType == TabScoreData.SCORE_TYPE.NUMBER) {
                    tvNumber?.run {
                        text = score.toString()
                        // isTestB picks which of the two background colours held by the medal data
                        // is used.
                        getDelegate().setBackgroundColor(
                            ContextCompat.getColor(
                                mContext,
                                if (isTestB) data.testBScoreBgColor else data.scoreBgColor
                            )
                        )
                        visibility = View.VISIBLE
                    }

                } else if (scoreType == TabScoreData.SCORE_TYPE.STAR) {
                    ivScoreImg?.run {
                        setImageResource(if (isTestB) data.testBImgRes else data.imageRes)
                        visibility = View.VISIBLE
                    }
                } else if (scoreType == TabScoreData.SCORE_TYPE.RIGHT_ERROR) {
                    ivScoreImg?.run {
                        // Only exactly SCORE_RESULT_TYPE_RIGHT shows the true image; any other
                        // positive score shows the false one.
                        if (score == TabScoreData.SCORE_RESULT_TYPE_RIGHT) {
                            setImageResource(R.mipmap.tab_score_answer_true)
                        } else {
                            setImageResource(R.mipmap.tab_score_answer_false)
                        }
                        visibility = View.VISIBLE
                    }

                }
            }

        }
    }

    private fun getScoreData(score: Int?): TabScoreData {
        return TabScoreData.getMedalByScore(score ?: -1)
    }

    fun changePosition(position: Int) {
        // The old item is redrawn first so its outline is cleared, and then the new one gets it.
        // Changing from 2 to 5 redraws items 2 and 5.
        notifyItemChanged(selectPosition)
        selectPosition = position
        notifyItemChanged(selectPosition)
    }

    fun setScore(position: Int, score: Int) {
        // An index outside the list is ignored rather than thrown; an existing score is replaced
        // and only that item is redrawn.
        datas.getOrNull(position)?.let {
            datas.set(position, score)
            notifyItemChanged(position)
        }
    }

}
