/*
 * Call id, method name and parameter map; unlike NativeToUnityCommon, it has no msgData.
 */
package com.sylanix.unity.message.common

import java.util.HashMap

class UnityToNativeCommon {
    var methodCallId: Int = 0
    var methodName:String?=null
    var methodParamars :HashMap<String,Any>? = null
}
