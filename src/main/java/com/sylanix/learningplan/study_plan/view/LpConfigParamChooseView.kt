/*
 * Shows the selected IParamPopItem of a list as a tappable field and opens an LpConfigParamListPop
 * below it for choosing another. setData stores the list and position, then refreshContent draws
 * the chosen row's text, recommend icon, colors and arrow. Each tap on the field creates a fresh
 * popup and hands it the list and current position; a second tap while the popup is shown closes
 * it. Picking a row in the popup updates currentSelectPosition, informs the OnParamChangeListener,
 * redraws the field and dismisses the popup.
 */
package com.sylanix.learningplan.study_plan.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.sylanix.learningplan.R
import com.sylanix.learningplan.databinding.LpStudyPlanParamChooseViewBinding
import com.sylanix.learningplan.study_plan.view.bean.IParamPopItem
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

class LpConfigParamChooseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    val binding = LpStudyPlanParamChooseViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var pop: LpConfigParamListPop? = null

    private val contentList = ArrayList<IParamPopItem>()

    /**
     * Returns the live internal list, so changes made through it appear in the next popup but not
     * in the field until refreshContent runs.
     */
    fun getContentList(): ArrayList<IParamPopItem> {
        return contentList
    }

    /**
     * This value is not checked against the list; an out-of-range value makes getContentValue
     * return 0 and leaves the field unchanged on refreshContent.
     */
    var currentSelectPosition = 0
    private var paramChangeLis: OnParamChangeListener? = null
    fun setTitle(title:String){
        binding.lpParamTitleTv.text=title
    }

    init {
        setClickListener()
    }

    fun getContentValue(): Int {
        val size = contentList.size
        return if (currentSelectPosition in 0 until size) {
            contentList[currentSelectPosition].getContentValue()
        } else {
            0
        }
    }

    fun setData(selectPosition: Int, data: List<IParamPopItem>) {
        currentSelectPosition = selectPosition
        contentList.clear()
        contentList.addAll(data)
        refreshContent()
    }


    fun setOnParamChangeListener(lis: OnParamChangeListener) {
        paramChangeLis = lis
    }

    internal fun refreshContent() {
        val size = contentList.size
        if (currentSelectPosition in 0 until size) {
            val paramPopItemBean = contentList[currentSelectPosition]
            binding.lpSpParamContentTv.text = paramPopItemBean.getContentShow()
            binding.lpSpParamRecommendIv.visibility = if (paramPopItemBean.isRecommend()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            var textColor = Color.parseColor("#5F74B4")
            var bgColor = Color.parseColor("#ECF0FF")
            var arrowDownResId = R.mipmap.lp_arrow_down_timing

            // Recommended items switch to the green text and background with the level arrow; all
            // other items keep the blue style.
            if (paramPopItemBean.isRecommend()) {
                textColor = Color.parseColor("#4EA740")
                bgColor = Color.parseColor("#3378DF19")
                arrowDownResId = R.mipmap.lp_arrow_down_level
            }

            binding.lpParamChooseLay.delegate.setBackgroundColor(bgColor)

            binding.lpSpParamContentTv.setTextColor(textColor)
            binding.lpSpParamExpandIv.setImageResource(arrowDownResId)
        }
    }

    private fun setClickListener() {
        binding.lpParamChooseLay.setOnClickListener {
            // A second tap while the popup is visible only closes it.
            if (pop != null && pop?.isShow == true) {
                pop?.dismiss()
                return@setOnClickListener
            }

            val listPop = LpConfigParamListPop(context)
            pop = listPop

            listPop.setContentData(contentList, currentSelectPosition)
            listPop.setOnItemClickListener(object : LpConfigParamListPop.OnItemClickListener {
                // onParamChange and onItemClick both receive the same position, in that order,
                // before the field is redrawn.
                override fun onItemClick(position: Int) {
                    currentSelectPosition = position
                    paramChangeLis?.onParamChange(position)
                    paramChangeLis?.onItemClick(position)
                    refreshContent()
                    listPop.dismiss()
                }
            })


            XPopup.Builder(context)
                .hasShadowBg(false)
                .hasStatusBar(false)
                .isViewMode(true)
                .hasNavigationBar(false)
                .isDestroyOnDismiss(true)
                .atView(binding.lpParamChooseLay)
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .isCenterHorizontal(true)
                .asCustom(listPop)
                .show()
        }
    }

    /**
     * Only onParamChange must be implemented; onLayClick and onItemClick default to doing nothing.
     */
    interface OnParamChangeListener {
        fun onParamChange(position: Int)
        fun onLayClick() {

        }
        fun onItemClick(position: Int){

        }
    }

}
