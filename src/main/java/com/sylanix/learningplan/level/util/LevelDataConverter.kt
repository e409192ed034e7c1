/*
 * Turns a plan and a flat list of levels into display beans, grouping levels into numbered stages.
 * It also marks the current level, the target level and the selected level. convertLevel rebuilds
 * the whole list, so it must run before any getter. Each pass over the items advances the stage
 * counter whenever an item's lowerLevelDesc is a key of introMap. onSelectionChange and the
 * getters then read or update the same list and indexes.
 */
package com.sylanix.learningplan.level.util

import com.sylanix.businesslib.data.PlanInfo
import com.sylanix.learningplan.level.bean.LevelInfoItemBean
import com.sylanix.learningplan.new_version.entity.LevelListItem

/**
 * 用于将后台数据转换成前端的显示数据
 */
class LevelDataConverter {

    /**
     * Position in levelListShow of the selected item. convertLevel sets it to the last item
     * matching current_level, and onSelectionChange sets it to any position.
     */
    private var currentSelectionLevelIndex = 0
    private var stageIndex = 0; // 用于记录目前到达的第几个阶段，添加到列表中
    private var defaultStage = "Starters"
    private var stageDescribe = "Starters"
    private var lastStage = "Starters"
    /**
     * Stays -1 until some item's dictCode equals read_plan.cid, and is reset to -1 by each
     * conversion.
     */
    private var targetLevelIndex = -1

    /**
     * Refilled in place by each conversion; getLevelListShow hands out this same instance, so
     * holders see later rebuilds and selection flags.
     */
    private val levelListShow = arrayListOf<LevelInfoItemBean>()
    /**
     * Only stage numbers 1 to 6 get a Chinese numeral; getStageDescribeByPosition leaves a higher
     * stage without one.
     */
    private val stageCnIndexMap = hashMapOf(
        1 to "一",
        2 to "二",
        3 to "三",
        4 to "四",
        5 to "五",
        6 to "六"
    )
    /**
     * Keys are lowerLevelDesc values that open a new stage; values are the stage names shown.
     */
    private val introMap = hashMapOf(
        "aa" to "Starters",
        "D" to "Movers",
        "H" to "Flyers/KET",
        "K" to "PET",
        "P" to "FCE+"
    )

    /**
     * 转换到原来的数据格式，levelList为所有的level数据
     */
    fun convertLevel(planInfo: PlanInfo?, levelList: List<LevelListItem>? = emptyList()) {
        // Per-conversion state is reset here so indexes and stage numbers restart at the list
        // head.
        stageIndex = 0
        targetLevelIndex = -1
        levelListShow.clear()

        levelList?.let {
            for((i, item) in it.withIndex()) {
                val item1 = LevelInfoItemBean()
                val lowerLevelDesc = item.lowerLevelDesc ?: ""
                // Example: descs aa, B, D, E give stageIndex 1, 1, 2, 2 and names Starters,
                // Starters, Movers, Movers. Items before the first key keep stageIndex 0.
                if(introMap.containsKey(lowerLevelDesc)) {
                    stageIndex += 1

                    stageDescribe = introMap[lowerLevelDesc] ?: ""
                    // A divider is set only when the stage name changes from the previous stage.
                    // Because lastStage starts as Starters, the first aa item gets none.
                    if(lastStage != stageDescribe) {
                        item1.showDivider = true
                    }
                    lastStage = stageDescribe
                }
                item1.levelinfo = item
                item1.stageName = stageDescribe
                item1.stageIndex = stageIndex
                item1.isCurrentLevel = planInfo?.current_level == item.lowerLevelDesc
                item1.isCurrentSelection = item1.isCurrentLevel
                // When several items match, the last one wins.
                if(item1.isCurrentSelection) {
                    currentSelectionLevelIndex = i
                }
                item1.isLastOne = i == it.size - 1
                // Without read_plan, isTargetLevel keeps the bean's default and targetLevelIndex
                // stays -1.
                planInfo?.read_plan?.let { readPlan ->
                    item1.isTargetLevel = readPlan.cid == item.dictCode
                    if(item1.isTargetLevel) {
                        targetLevelIndex = i
                    }
                }
                levelListShow.add(item1)
            }
        }
    }

    /**
     * @return 返回目标等级的索引
     */
    fun getTargetLevelIndex() : Int {
        return targetLevelIndex
    }

    /**
     * Position is not range-checked; an out-of-range value clears every flag, and
     * getCurrentSelectionLevelInfo then returns null.
     */
    fun onSelectionChange(position: Int) {
        currentSelectionLevelIndex = position
        for ((i, info) in levelListShow.withIndex()) {
            info.isCurrentSelection = i == position
        }
    }

    fun getCurrentSelectionLevelInfo() : LevelInfoItemBean? {
        if(currentSelectionLevelIndex >= 0 && currentSelectionLevelIndex < levelListShow.size) {
            return levelListShow[currentSelectionLevelIndex]
        }
        return null
    }

    fun getCurrentSelectionLevelIndex() : Int {
        return currentSelectionLevelIndex
    }

    /**
     * 获取目标等级的信息
     */
    fun getTargetLevelInfo() : LevelInfoItemBean? {
        // Returns the first flagged item, whereas targetLevelIndex records the last match.
        return levelListShow.firstOrNull {
            it.isTargetLevel
        }
    }
    /**
     * 获取当前等级的信息
     */
    fun getCurrentLevel() : LevelInfoItemBean? {
        return levelListShow.firstOrNull {
            it.isCurrentLevel
        }
    }

    fun getLevelListShow() : ArrayList<LevelInfoItemBean> {
        return levelListShow
    }

    /**
     * 计算对应的index属于哪个阶段，以及阶段中文标识
     */
    fun getStageDescribeByPosition(position: Int) : String {
        // Example: stageIndex 2 with name Movers yields "阶段二\nMovers"; stageIndex 0 yields "阶段\n"
        // plus the name.
        if(position < 0 || position >= levelListShow.size) {
            return ""
        }
        val stageIndex = levelListShow[position].stageIndex
        val builder = StringBuilder("阶段")
        if(stageCnIndexMap.containsKey(stageIndex)) {
            val index = stageCnIndexMap[stageIndex] ?: ""
            builder.append(index)
        }
        builder.append("\n")
        builder.append(levelListShow[position].stageName)
        return builder.toString()
    }
}
