/*
 * Builds a display group for a level key by giving it a caption, a background drawable and a
 * category text colour taken from three maps that share the same five keys. childList starts empty
 * and holds the group's LevelStepItem entries. Only the keys in introMap produce a group.
 */
package com.sylanix.learningplan.study_plan.view.bean

import android.graphics.Color

import com.sylanix.learningplan.R

class LevelStepContainerBean {

    var wrapperName: String = ""

    var tvBgResId: Int = 0
    var categoryTextColor = Color.WHITE  // 类别颜色
    var childList = arrayListOf<LevelStepItem>()

    companion object {

        private val introMap = hashMapOf(
                "aa" to "Starters",
                "D" to "Movers\n小学毕业",
                "H" to "Flyers/KET\n中学毕业",
                "K" to "PET\n高中毕业",
                "P" to "FCE+\n大学四级以上"
        )

        private val tvBgResMap = hashMapOf(
                "aa" to R.mipmap.lp_step_blue,
                "D" to R.mipmap.lp_step_green,
                "H" to R.mipmap.lp_step_purple,
                "K" to R.mipmap.lp_step_red,
                "P" to R.mipmap.lp_step_golden
        )

        private val categoryColorMap = hashMapOf(
                "aa" to Color.parseColor("#6282D3"),
                "D" to Color.parseColor("#67BB25"),
                "H" to Color.parseColor("#9461DE"),
                "K" to Color.parseColor("#F2659C"),
                "P" to Color.parseColor("#E46842")
        )

        // Returns null for any key absent from introMap. For "D" the result gets wrapperName
        // "Movers\n小学毕业", lp_step_green and colour #67BB25, and any field whose map lacks the key
        // keeps its default.
        fun createByLevel(levelStr: String): LevelStepContainerBean? {
            if (!introMap.containsKey(levelStr)) {
                return null
            }

            return LevelStepContainerBean().apply {
                introMap[levelStr]?.let { wrapperName = it }
                tvBgResMap[levelStr]?.let { tvBgResId = it }
                categoryColorMap[levelStr]?.let { categoryTextColor = it }
            }
        }

    }


}
