/*
 * Bundles the state of one ranking list: the chosen time span, the clicked ranking entry and the
 * response data.
 */
package com.sylanix.library.new_version.sharev2.callback

import com.sylanix.library.new_version.sharev2.data.resp.RankBookListResp
import com.sylanix.library.new_version.sharev2.data.resp.RankWork

data class RankListSelect(
    var timeType: RankTimeType,//排行榜时间类型
    var currentRank: RankWork? = null,//当前点击的排行榜信息
    var respData: RankBookListResp? = null,//排行榜接口返回数据
)
