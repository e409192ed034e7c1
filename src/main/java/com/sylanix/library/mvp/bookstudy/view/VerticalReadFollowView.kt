/*
 * A vertical follow-reading page on BaseReadView whose words area sits in a scroll view kept
 * either at a short collapsed height or expanded up to most of the page. The evaluation view, the
 * expand button, translation changes and height changes of mWordsLayout all lead into
 * refreshExpandWordsLay, which recomputes the scroll view's height and padding and the button's
 * icon and text.
 */
package com.sylanix.library.mvp.bookstudy.view

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.show
import com.sylanix.lib_common.utils.sys.ScreenUtil
import com.sylanix.library.R
import com.sylanix.library.mvp.bookstudy.bean.PageData
import com.sylanix.library.mvp.bookstudy.data.BookVm
import com.sylanix.library.mvp.corewords.data.Content

import kotlin.math.min

class VerticalReadFollowView(
    context: Context,
    pageData: PageData?,
    content: Content?,
    readOnly: Boolean = true,
    vmBook: BookVm,
) : BaseReadView(context, pageData, content, readOnly, vmBook) {

    private var bgLay: ConstraintLayout? = null
    private var bgRoundView: View? = null //圆角背景

    private var expandButtonView: ImageView? = null //展示按钮

    override fun showEvalView() {
        super.showEvalView()
        // Opening the evaluation view always expands the words area, whatever state the button
        // left it in.
        isContentExpand = true
        refreshExpandWordsLay()
    }

    override fun hideEvalView() {
        super.hideEvalView()
    }


    override fun getLayout(orientation: Int?): Int {
        return R.layout.read_read_follow_ver_v6_test_ab
    }

    override fun setListener() {
        super.setListener()
        expandButtonView?.onceClick {
            isContentExpand = !isContentExpand
            refreshExpandWordsLay()
        }
    }

    override fun onTranslateChange(){
        super.onTranslateChange()
        refreshExpandWordsLay()
    }

    override fun refreshExpandWordsLay(){
        // Posted with a 50 ms delay so the heights read below come from a finished layout pass. An
        // unmeasured view falls back to the smaller screen side, and an unmeasured words layout
        // falls back to dp_100.
        postDelayed({
            //内边距
            val padding = resources.getDimensionPixelSize(R.dimen.dp_8)
            val viewHeight = if(measuredHeight == 0) ScreenUtil.screenMin.toDouble() else measuredHeight.toDouble()
            val shortTextHeightLimit = (viewHeight * 0.25).toInt()
            val needDealHeight = (viewHeight * 0.72).toInt()
            var wordLayoutH = mWordsLayout?.measuredHeight?:0
            if(wordLayoutH == 0){
                wordLayoutH = resources.getDimensionPixelSize(R.dimen.dp_100)
            }
            // Example: a view 1000 px high gives a 250 px collapsed limit and a 720 px expanded
            // cap. Words 200 px high count as short, get no button and a 25 px top padding that
            // centres them. Words 900 px high, when expanded, get a scroll view of 720 px plus
            // twice the padding.
            val isShortText = wordLayoutH <= shortTextHeightLimit
            expandButtonView?.isVisible = !isShortText
            var scrollViewTargetHeight:Int
            if(isShortText || !isContentExpand){
                expandButtonView?.show(com.sylanix.library.R.mipmap.tag_group_expand_icon_2_ab, R.string.businesslib_ui_unfold)
                scrollViewTargetHeight = shortTextHeightLimit
            }else{
                scrollViewTargetHeight = min(needDealHeight,wordLayoutH) +  + padding*2
                expandButtonView?.show(com.sylanix.library.R.mipmap.tag_group_expand_icon_1_ab, R.string.businesslib_ui_fold)
            }
            scrollView?.also { view ->
                val lParams = view.layoutParams as? ConstraintLayout.LayoutParams
                if(isShortText){
                    scrollView?.setPadding(0, (shortTextHeightLimit-wordLayoutH)/2,0,0)
                }else{
                    scrollView?.setPadding(0, padding, 0, padding)
                }
                lParams?.height = scrollViewTargetHeight
                view.layoutParams = lParams
            }
            scrollView?.requestLayout()
        },50)
    }

    override fun initView() {
        super.initView()
        bgRoundView = findViewById(R.id.round_bg_view)
        expandButtonView = findViewById(R.id.tag_group_expand_iv)
        bgLay = findViewById(R.id.bg_lay)
        mWordsLayout?.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if(mWordsLayout?.childCount ?: 0 > 0){
                mWordsLayout?.measuredHeight?.also {
                    // Only a real change of height triggers a refresh, because the refresh itself
                    // relayouts the scroll view and would otherwise set off this listener again.
                    if (lastMeasureHeight == null || it != lastMeasureHeight){
                        lastMeasureHeight = mWordsLayout?.measuredHeight
                        refreshExpandWordsLay()
                    }
                }
            }
        }
    }

    /**
     * Starts at -1 so that the first measured height of a filled words layout always counts as a
     * change.
     */
    private var lastMeasureHeight: Int? = -1
}
