/*
 * Unity-bridge log tags; each process name equals its constant name except FILE, whose process
 * name is "FileManager".
 */
package com.sylanix.lib_common.aliyunLog.bean

enum class PDUnityBridge(val process:String) : AliLogBase {
    STT("STT"),
    TTS("TTS"),
    EVAL("EVAL"),
    FILE("FileManager"),
    OSS("OSS"),
    Bridge("Bridge")
    ;
    override var moduleName: String = "Unity桥接模块"
    override var processName: String = process

}
