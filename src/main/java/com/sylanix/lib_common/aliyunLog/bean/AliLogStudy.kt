/*
 * Study-flow log tags: each constant shares one module name and takes its process name from its
 * constructor label.
 */
package com.sylanix.lib_common.aliyunLog.bean

enum class AliLogStudy(val process:String) :AliLogBase{
    config("配置"),
    listen("听绘本"),
    readWord("读单词"),
    readBook("读绘本"),
    practiceBook("练绘本"),
    quiz("进阶问答"),
    wordTest("单词测试"),
    guide("过度动画"),
    page("翻页"),
    ;
    override var moduleName: String = "学习流模块"
    override var processName: String = process

}
