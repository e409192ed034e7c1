/*
 * Page event kinds sent through OnPageEvent, each with a tip text.
 */
package com.sylanix.library.new_version.sharev2.data

/**
 * 绘本页面事件类型
 */
enum class BookPageEventType(var tips: String = "") {
    None(""),
    GoHome("返回主页面"),
    NextBookBlock("阅读下一个绘本");

}
