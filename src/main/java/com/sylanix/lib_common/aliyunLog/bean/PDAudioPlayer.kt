/*
 * Audio-player log tag; the constructor label is not kept as a property, only copied into
 * processName.
 */
package com.sylanix.lib_common.aliyunLog.bean

enum class PDAudioPlayer(processor:String) : AliLogBase{
    EXO_PLAYER("ExoPlayer")
    ;
    override var moduleName: String = "音频播放"
    override var processName: String = processor

}
