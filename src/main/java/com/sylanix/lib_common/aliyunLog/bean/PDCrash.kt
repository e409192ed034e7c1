/*
 * Crash log tag; the single constant's processName starts as "crash".
 */
package com.sylanix.lib_common.aliyunLog.bean

enum class PDCrash(val process:String) : AliLogBase{
    AppCrash("crash")
    ;
    override var moduleName: String = "AppCrash日志"
    override var processName: String = process

}
