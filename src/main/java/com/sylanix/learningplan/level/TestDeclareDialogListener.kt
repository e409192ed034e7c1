/*
 * Callbacks for the three dialog buttons, each called after dismissal.
 */
package com.sylanix.learningplan.level

interface TestDeclareDialogListener {
    /**
     * 点击评测报告
     */
    fun onReportClick()

    /**
     * 点击测评
     */
    fun onTestClick()

    /**
     * 点击关闭
     */
    fun onCloseClick()

}
