/*
 * Study result click event that carries a typed work entry and the chosen action.
 */
package com.sylanix.library.mvp.libraryentrance.event

import com.sylanix.library.mvp.bookreadfollow.data.WorksListRes

data class StudyResultClickEvent(
    var clickType: ClickType, // 点击类型
    var resultData: WorksListRes.Data // 携带的数据
) {
    /**
     * Each constant is a singleton, so its mutable opus_id starts at 0 and is shared by every use
     * of that constant.
     */
    enum class ClickType(var opus_id: Long = 0) {
        DELETE,
        SHARE,
        DETAIL,
        ANIMATION_PLAY
    }
}
