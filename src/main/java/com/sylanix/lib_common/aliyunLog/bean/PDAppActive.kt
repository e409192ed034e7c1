/*
 * One-constant log tag; processName starts as the constructor string "active".
 */
package com.sylanix.lib_common.aliyunLog.bean

enum class PDAppActive(val process:String) :AliLogBase{
    ACTIVE("active")
    ;
    override var moduleName: String = "App活跃用户"
    override var processName: String = process

}
