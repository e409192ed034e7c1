package com.sylanix.unity.message.stt

import com.sylanix.unity.message.common.MsgToUnity

/**
 * Every field but steadyState defaults to null, so a result built with no arguments still counts
 * as steady.
 */
data class SttResult(
    var id:String? = null,
    var type:Int?=null,
    var result:String?=null,
    var error:String?=null,
    var audioFilePath:String?=null,
    var steadyState:Boolean = true
) : MsgToUnity(){

}
