/*
 * Download log tag with one constant; both names are mutable vars.
 */
package com.sylanix.lib_common.aliyunLog.bean

enum class PDDownload(val process:String) :AliLogBase{
    DOWNLOAD_BOOK("下载模块");
    override var moduleName: String = "下载绘本"
    override var processName: String = process

}
