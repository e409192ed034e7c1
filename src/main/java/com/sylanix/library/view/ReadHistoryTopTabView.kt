/*
 * A three-tab header for the reading history screen, in which each tab is an ImageView whose image
 * and stacking order follow the selected TabType. Taps assign currentSelection, whose setter swaps
 * images through setTabSelect and then notifies the listener. Assigning a listener reports the
 * current tab at once.
 */
package com.sylanix.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.sylanix.library.R

class ReadHistoryTopTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs), View.OnClickListener {

    var listener: OnSelectedTabChangedListener? = null
        set(value) {
            field = value
            // A newly attached listener is told the current tab straight away, so it need not wait
            // for a tap.
            value?.onSelectedTabChanged(currentSelection)
        }

    /**
     * 当前选中的Tab
     */
    var currentSelection: TabType = TabType.MY_FAVORITE
        set(value) {
            val oldSelection = field
            // Reselecting the same tab returns early, with no redraw and no callback.
            if (oldSelection == value) return
            setTabSelect(value, oldSelection)
            field = value
            listener?.onSelectedTabChanged(currentSelection)
        }

    private val recentReadTab: ImageView
    private val myWorksTab: ImageView
    private val myFavoriteTab: ImageView
    private val childList: List<ImageView>

    init {
        inflate(context, R.layout.library_view_read_history_top_tab, this)
        recentReadTab = findViewById(R.id.iv_1)
        myWorksTab = findViewById(R.id.iv_2)
        myFavoriteTab = findViewById(R.id.iv_3)

        recentReadTab.setOnClickListener(this)
        myWorksTab.setOnClickListener(this)
        myFavoriteTab.setOnClickListener(this)

        // The order matters because defaultLay brings these to the front in turn, leaving
        // recent-read on top among the unselected tabs.
        childList = listOf(myFavoriteTab, myWorksTab, recentReadTab)

        // This differs from the MY_FAVORITE initializer, so the setter runs and draws the first
        // state. The listener is still null here, so nothing is notified.
        currentSelection = TabType.RECENT_READ
    }

    private fun defaultLay() {
        for (view in childList) {
            view.bringToFront()
        }
    }

    private fun setTabSelect(type: TabType, oldType: TabType) {
        when (oldType) {
            TabType.RECENT_READ -> recentReadTab.setImageResource(TabType.RECENT_READ.normalResId)
            TabType.MY_WORKS -> myWorksTab.setImageResource(TabType.MY_WORKS.normalResId)
            TabType.MY_FAVORITE -> myFavoriteTab.setImageResource(TabType.MY_FAVORITE.normalResId)
        }
        // After this loop the back-to-front order is favorite, works, recent. Selecting MY_WORKS
        // then gives favorite, recent, works.
        defaultLay()
        when (type) {
            TabType.RECENT_READ -> {
                recentReadTab.setImageResource(type.selectedResId)
                recentReadTab.bringToFront()
            }
            TabType.MY_WORKS -> {
                myWorksTab.setImageResource(type.selectedResId)
                myWorksTab.bringToFront()
            }
            TabType.MY_FAVORITE -> {
                myFavoriteTab.setImageResource(type.selectedResId)
                myFavoriteTab.bringToFront()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_1 -> currentSelection = TabType.RECENT_READ
            R.id.iv_2 -> currentSelection = TabType.MY_WORKS
            R.id.iv_3 -> currentSelection = TabType.MY_FAVORITE
        }
    }
}
