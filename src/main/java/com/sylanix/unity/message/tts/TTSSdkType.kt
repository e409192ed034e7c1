/*
 * Holds one immutable sdkType, is Serializable, and is readable as text through msgData.
 */
package com.sylanix.unity.message.tts

import com.sylanix.unity.message.common.MsgToUnity

import java.io.Serializable

data class TTSSdkType(val sdkType:Int) : MsgToUnity(),Serializable{

}
