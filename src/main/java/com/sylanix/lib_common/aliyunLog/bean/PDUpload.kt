/*
 * Upload log tag with a single constant, audio, under one module name.
 */
package com.sylanix.lib_common.aliyunLog.bean

enum class PDUpload(val process:String) : AliLogBase{
    audio("上传音频")
    ;
    override var moduleName: String = "上传模块"
    override var processName: String = process

}
