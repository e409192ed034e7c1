package com.sylanix.library.new_version.sharev2.callback

import com.sylanix.library.new_version.sharev2.data.BookPageEventType

/**
 * 页面事件
 */
interface OnPageEvent {
    /**
     * 触发事件
     */
    fun onEvent(eventType: BookPageEventType, data: Any? = null)
}
