/*
 * Holds a synthesis outcome or error; every field is null by default except sdkType, which takes
 * SdkType.IFly's value.
 */
package com.sylanix.unity.message.tts

import com.sylanix.unity.message.common.MsgToUnity
import com.prisania.abcplugin.tts.bean.SdkType

data class TTSResult(
    var errorCode:Int?=null,
    var errorType : Int? = null,
    var errorDesc: String? = null,
    var id :String?=null,
    var text:String?=null,
    var audioPath : String?=null,
    var sdkType : Int = SdkType.IFly.value
) : MsgToUnity(){
}
