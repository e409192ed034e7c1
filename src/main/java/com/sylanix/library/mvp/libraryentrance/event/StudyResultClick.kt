/*
 * Study result click event whose payload is typed as Any, so receivers must cast it before use.
 */
package com.sylanix.library.mvp.libraryentrance.event

data class StudyResultClick(
    var clickType: StudyResultClickEvent.ClickType, // 点击类型
    var t: Any, // 携带的数据
    var btnName: String // 需要记录日志的按钮
)
