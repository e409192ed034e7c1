/*
 * Builds a strip of three tabs, one for each of DAY, WEEK and ALL, from one item layout, and
 * restyles them on selection. Each tab's tag holds its RankTimeType. select walks the children,
 * matches them by tag, and styles the match as selected and every other tab as unselected. Only
 * the match fires onSelectView. Tab taps route through select, so taps and programmatic selection
 * share one path. No tab looks selected until select is first called.
 */
package com.sylanix.library.new_version.sharev2.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.R
import com.sylanix.library.new_version.sharev2.callback.RankTimeType

class ReadBookIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Receives the selected tab view, its type and that type's index in the strip. It fires on
     * every select call, including a repeat of the same type.
     */
    var onSelectView: ((View, RankTimeType, Int) -> Unit)? = null
    private val rankTimeTypeLists = arrayOf(RankTimeType.DAY, RankTimeType.WEEK, RankTimeType.ALL)
    private var defaultSelect: RankTimeType = RankTimeType.DAY

    init {
        initView()
    }

    /**
     * 初始化 view
     */
    private fun initView() {
        // Clears any existing children so the strip holds only the three tabs built below.
        removeAllViews()
        rankTimeTypeLists.forEachIndexed { index, rankTimeType ->
            val tabView = LayoutInflater.from(context).inflate(R.layout.item_book_result_or_rank_tablayout, this, false)
            tabView.findViewById<TextView>(R.id.tv_tablayout_text).text = rankTimeType.text
            tabView.tag = rankTimeType
            // The index is written onto the enum constant itself, so it is shared by every
            // instance. DAY gets 0, WEEK 1 and ALL 2.
            rankTimeType.position = index
            tabView.onceClick {
                select(rankTimeType)
            }

            addView(tabView)
        }
    }

    fun select(type: RankTimeType) {
        (0 until childCount).forEach { index ->
            val tabView = getChildAt(index)
            val tabViewImg = tabView.findViewById<TextView>(R.id.tv_tablayout_text)
            if (tabView.tag == type) {
                tabView.setBackgroundResource(R.drawable.shape_white_r_14)
                // The selected tab shows selectText, and the unselected branch restores text, so
                // the label changes with state.
                tabViewImg.text = type.selectText // 切换选中样式
                tabViewImg.setTypeface(tabViewImg.typeface, Typeface.BOLD)
                tabViewImg.textSize = 12f
                tabViewImg.setTextColor(Color.parseColor("#463262"))
                onSelectView?.invoke(tabView, type, type.position)
            } else {
                tabView.setBackgroundColor(Color.TRANSPARENT)

                // Every child's tag is set in initView, so this block runs for each unselected
                // tab.
                tabView.tag?.let {
                    tabViewImg.text = (it as RankTimeType).text
                    // Builds a non-bold variant of the current typeface to undo the bold applied
                    // on selection.
                    tabViewImg.setTypeface(Typeface.create(tabViewImg.typeface, Typeface.NORMAL))
                    tabViewImg.textSize = 14f
                    tabViewImg.setTextColor(Color.parseColor("#FFFFFF"))
                }
            }
        }
    }
}
