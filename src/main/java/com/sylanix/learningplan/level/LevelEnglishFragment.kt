/*
 * Shows one tappable card for each English level that the view model supplies, laid out in a row
 * of equal-width cards, and passes each tap back to the view model. setViewModel must be called
 * before initView, because every view model access is null-safe: without it no prompt plays and
 * the row stays empty. initView plays an audio prompt, rebuilds the cards and then logs a display
 * event.
 */
package com.sylanix.learningplan.level

import android.os.Bundle
import android.view.ViewGroup
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.onceClick
import com.sylanix.learningplan.R
import com.sylanix.learningplan.databinding.LevelConfigEnglishLayoutBinding
import com.sylanix.lib_common.utils.sys.DensityUtils

class LevelEnglishFragment: BaseVBFragment<LevelConfigEnglishLayoutBinding>() {
    private var mViewModel: LevelConfigViewModel? = null

    override fun getContentLayoutId(): Int {
        return R.layout.level_config_english_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewModel?.playAudio(context, R.raw.level_config_select_english)
        generateLevelItems()

        // 数据打点
        StatisticsHelper.getHelper().customEventTrack("grading2YearsSetView",
            "定级2学龄设置显示", emptyMap())
    }

    fun setViewModel(viewModel: LevelConfigViewModel) {
        this.mViewModel = viewModel
    }

    private fun generateLevelItems() {
        // Clearing first means a second call to initView rebuilds the row instead of adding
        // duplicate cards.
        binding.englishItemContainer.removeAllViews()
        val englishLevelList = mViewModel?.getEnglishLevelList()
        val width = getSuitableWidth()
        val margin = DensityUtils.dp2px(context, 27.0f)
        englishLevelList?.forEachIndexed { i, item ->
            val itemView = context?.let { LevelEnglishItemView(it) } ?: return
            val params = ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Only the gaps between neighbours get the 27dp margin, which matches the three gaps
            // that getSuitableWidth subtracts.
            if (i != 0) {
                params.leftMargin = margin
            }
            itemView.layoutParams = params
            itemView.setEnglishItem(item.iconId, item.name)
            // The click handler reads the item back from the tag, and the cast below depends on it
            // being an EnglishItemData.
            itemView.tag = item
            itemView.onceClick {
                mViewModel?.onEnglishLevelClick(context, it.tag as EnglishItemData)
            }
            binding.englishItemContainer.addView(itemView)
        }
    }

    private fun getSuitableWidth(): Int {
        val margin = DensityUtils.dp2px(context, 63.0f)
        val itemMargin = DensityUtils.dp2px(context, 27.0f)
        // This sizes four cards: if 63dp is 126px and 27dp is 54px, then 1920 - 252 - 162 = 1506,
        // and 1506 / 4 gives 376 after integer division.
        val width = DensityUtils.getScreenWidth(context) - margin * 2 - itemMargin * 3
        return width / 4
    }
}
