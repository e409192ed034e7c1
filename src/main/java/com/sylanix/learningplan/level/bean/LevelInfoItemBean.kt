/*
 * Holds the state of one LevelAdapter row: the level data plus flags for selection, current and
 * target level, divider and top padding.
 */
package com.sylanix.learningplan.level.bean

import com.sylanix.learningplan.new_version.entity.LevelListItem

class LevelInfoItemBean {
    var levelinfo: LevelListItem? = null

    var stageName:String = ""

    var isCurrentLevel:Boolean = false

    var isTargetLevel:Boolean = false

    var isCurrentSelection:Boolean = false

    var showDivider:Boolean = false

    var stageIndex:Int = 0

    var isLastOne:Boolean = false
}
