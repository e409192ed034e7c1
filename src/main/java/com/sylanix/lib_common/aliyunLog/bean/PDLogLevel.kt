/*
 * Level log tags under module "Level"; ERROR's process name is "fatalError", so it differs from
 * its constant name.
 */
package com.sylanix.lib_common.aliyunLog.bean

enum class PDLogLevel(val process:String) :AliLogBase{
    REPORT_COUNT("report_count"),
    REPORT("report"),
    ERROR("fatalError"),
    INFO("info"),
    DEBUG("debug"),
    CRASH("crash")
    ;
    override var moduleName: String = "Level"
    override var processName: String = process

}
