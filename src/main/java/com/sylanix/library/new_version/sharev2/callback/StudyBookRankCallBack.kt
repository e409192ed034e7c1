/*
 * Callback for a ranking view, used to refresh it with a selection and to hand it its playback
 * controller.
 */
package com.sylanix.library.new_version.sharev2.callback

import com.sylanix.library.new_version.sharev2.util.RankingPlayLogicUtil

interface StudyBookRankCallBack {
    /**
     * 刷新排行榜数据
     */
    fun notifyData(rankListSelect: RankListSelect? = null, isOnTheList: Boolean = false)

    /**
     * 初始化排行榜的播放器控制工作类
     */
    fun initPlayWorker(playWorker: RankingPlayLogicUtil)
}
