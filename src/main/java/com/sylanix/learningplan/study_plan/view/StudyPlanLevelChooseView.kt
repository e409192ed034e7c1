/*
 * Lets the user page through levels in a ViewPager2, with previous and next arrows whose
 * visibility follows the current page. currentPageIndex mirrors the pager. A swipe updates it in
 * onPageSelected, while an arrow click changes it first and then moves the pager, which fires
 * onPageSelected in turn. Each selection passes the index to the registered listener and refreshes
 * the arrows. setData fills the shared list, jumps straight to the level whose dictCode matches
 * the given id, and refreshes the arrows.
 */
package com.sylanix.learningplan.study_plan.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.sylanix.ktx.extension.onceClick
import com.sylanix.learningplan.R
import com.sylanix.learningplan.databinding.LpStudyPlanLevelChooseViewBinding
import com.sylanix.learningplan.new_version.entity.LevelListItem
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder

class StudyPlanLevelChooseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * VpAdapter reads this same list, so additions show only after a notify call on the pager's
     * adapter.
     */
    val dataList = ArrayList<LevelListItem>()
    val vb: LpStudyPlanLevelChooseViewBinding
    private var onLevelChooseListener: OnLevelChooseListener? = null
    /**
     * This is the zero-based page index; lastPage and nextPage keep it within 0..dataList.size -
     * 1.
     */
    var currentPageIndex = 0

    init {
        vb = LpStudyPlanLevelChooseViewBinding.inflate(LayoutInflater.from(context), this, true)
        vb.levelPagerView.adapter = VpAdapter(context, dataList)

        vb.levelPagerView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Swipes and setCurrentItem calls both arrive here, so this is where the index, the
            // listener and the arrows are kept in step.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                currentPageIndex = position
                onLevelChooseListener?.onLevelChoose(position)

                refreshBtn()
            }
        })

        setClickListener()
        // The list is still empty at this point, so both arrows start hidden.
        refreshBtn()
    }

    private fun refreshBtn() {
        vb.lpLevelLastIcon.visibility = if (currentPageIndex > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // With an empty list, size - 1 is -1 and the arrow is hidden. With three levels it is
        // hidden at index 2 and shown at 0 or 1.
        vb.lpLevelNextIcon.visibility = if (currentPageIndex >= dataList.size - 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun setOnLevelChooseListener(listener: OnLevelChooseListener) {
        this.onLevelChooseListener = listener
    }

    private fun setClickListener() {
        vb.lpLevelLastIcon.onceClick {
            lastPage()
        }
        vb.lpLevelNextIcon.onceClick {
            nextPage()
        }
    }

    private fun lastPage() {
        // The guard stops the index going below zero; at the first page the click does nothing.
        if (currentPageIndex > 0) {
            currentPageIndex--
            scrollToPage()
        }
    }

    private fun nextPage() {
        if (currentPageIndex < dataList.size - 1) {
            currentPageIndex++
            scrollToPage()
        }
    }

    /**
     * setData passes false for an instant jump, while the arrows use the smooth default.
     */
    private fun scrollToPage(scoll: Boolean = true) {
        vb.levelPagerView.setCurrentItem(currentPageIndex, scoll)
    }

    fun setData(data: List<LevelListItem>, currentCid: Int) {
        // New entries are added after any already present, and the adapter is notified before the
        // search so the pager has pages to jump to.
        dataList.addAll(data)
        vb.levelPagerView.adapter?.notifyDataSetChanged()
        // 定位到当前等级所在页
        for (index in 0 until dataList.size) {
            val dictCode = dataList[index].dictCode
            // The first entry whose non-null dictCode equals currentCid wins. If none match, the
            // index keeps its previous value and the pager is not moved.
            if (dictCode != null && dictCode == currentCid) {
                currentPageIndex = index
                scrollToPage(false)
                break
            }
        }

        // The arrows are refreshed here even when nothing matched, because the item count has
        // changed.
        refreshBtn()
    }

    class VpAdapter(ctx: Context, data: MutableList<LevelListItem>) :
        CommonAdapter<LevelListItem>(ctx, R.layout.lp_study_plan_level_item, data) {
        override fun convert(holder: ViewHolder?, t: LevelListItem?, position: Int) {
            // Each page shows name, age and description, plus two colored label/value lines. A
            // missing word count or lexile value leaves only the label.
            holder?.setText(R.id.lp_level_item_name_tv, t?.lowerLevelDesc)
            holder?.setText(R.id.lp_level_item_age_tv, t?.suitAge)
            holder?.setText(R.id.lp_level_item_desc_tv, t?.levelDesc)

            holder?.setText(R.id.lp_level_words_num_tv, buidDesc("单词数：", t?.pictureBookLength ?: ""))
            holder?.setText(R.id.lp_level_lans_num_tv, buidDesc("蓝思值：", t?.lexileScale ?: ""))
        }

        /**
         * Joins the label in one color with the value in another, for example "单词数：" in #645E9A
         * followed by the word count in #878EB8.
         */
        private fun buidDesc(str1: String, str2: String): SpannableStringBuilder {
            val span = SpannableStringBuilder()
            span.append(buildTxtSpan(str1, Color.parseColor("#645E9A")))
            span.append(
                buildTxtSpan(str2, Color.parseColor("#878EB8"))
            )
            return span
        }

        private fun buildTxtSpan(inputTxt: String, color: Int): SpannableString {
            val span = SpannableString(inputTxt)
            // The span covers the whole string; exclusive-exclusive means text later inserted at
            // either edge is not colored. An empty string gets a zero-length span.
            span.setSpan(
                ForegroundColorSpan(color),
                0,
                span.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return span
        }
    }

    /**
     * The callback receives the page position, and the matching level is dataList[index].
     */
    interface OnLevelChooseListener {
        fun onLevelChoose(index: Int)
    }
}
