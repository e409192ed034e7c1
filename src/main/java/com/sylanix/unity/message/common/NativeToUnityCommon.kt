/*
 * Carries a call id, method name and result map out through msgData.
 */
package com.sylanix.unity.message.common

import java.util.HashMap

class NativeToUnityCommon : MsgToUnity(){
    var methodCallId : Int = 0
    var methodName :String? = null
    var resultParamars :HashMap<String,Any?>? = null
}
