package com.sylanix.library.new_version.utils

import com.sylanix.library.mvp.corewords.data.BookDetails

object StudyWordStatistics {

    private var entryTime = -1L

    /**
     * Shared state in a singleton: set it before posting, or events go out without book fields.
     * Setting it marks entry to the word page, the start of the stay that exitPage reports.
     */
    var bookDetails: BookDetails? = null
        set(value) {
            field = value
            entryTime = System.currentTimeMillis()
        }

    fun exitPage(isStudyFlow: Boolean = true, isFromScan: Boolean? = false) {
        // isFromScan is checked first and wins over isStudyFlow; a null isFromScan counts as not
        // from scan.
        postBookStatistics(
            event_id = "bookStudyStepPass",
            label = "绘本学习环节完成",
            bookDetails = bookDetails,
            "entrance_describe" to (if (true == isFromScan) "扫一扫" else if (isStudyFlow) "首页学习流" else "绘本详情学习流"),
            "window_name" to "学单词",
            "event_timer" to "${(System.currentTimeMillis() - entryTime) / 1000}s",
        )
        entryTime = System.currentTimeMillis()
    }

    /**
     * 设置按钮点击
     */
    fun settingClick() {
        entryTime = System.currentTimeMillis()
        postBookStatistics(
            event_id = "bookSetUpClick",
            label = "绘本内设置按钮点击",
            bookDetails = bookDetails,
            "refer" to "学单词",
        )
    }
}
