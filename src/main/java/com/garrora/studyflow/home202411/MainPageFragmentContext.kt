/*
 * Holds the mutable state of one MainPageFragment: its game entry items, a timer with its
 * animation task, flags, several position indices, a dict name and a challenge list; the fields
 * are public and start at defaults.
 */
package com.garrora.studyflow.home202411

import com.sylanix.businesslib.data.MainPageLevelRes
import com.garrora.studyflow.home202411.center.MainGameItem
import com.garrora.studyflow.home202411.center.MainPageFragment
import java.util.Timer
import java.util.TimerTask

class MainPageFragmentContext(fragment: MainPageFragment) {
    var mainPageFragment: MainPageFragment = fragment
    var gameHolders = arrayListOf<MainGameItem>()           // 课程入口信息
    var gameAnimTask: TimerTask? = null
    var timer: Timer? = null
    var mIsNeedShownOpenAnim = false    // 是否需要展示view动画
    var mIsScrolled = false             // 是否滑动过
    var mIsClickReadingBook = false     // 是否点击阅读书籍
    var mCurrentSelectPosition = 0      // 当前选中位置
    var mCurrentReadingPosition = 0     // 阅读的书籍章节位置
    var mCurrentShowPosition = 0        // 当前展示位置
    var mCurrentCid = 0                 // 阅读的书籍id
    /**
     * -1 lies outside any list index and is the starting value.
     */
    var guidePosition = -1              // 引导位置
    var dictName = "" // DictName 名称
    var mLevelList = arrayListOf<MainPageLevelRes.Challenge>()
}
