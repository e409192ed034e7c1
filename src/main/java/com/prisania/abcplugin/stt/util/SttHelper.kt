/*
 * Forwards speech-to-text results to Unity by calling the static UnityPlayer.UnitySendMessage
 * through reflection, always addressed to the "TALSTTSDK" object. The two common helpers take the
 * Unity method name from the UnityFunctions value. The helper that builds the message wraps the
 * result, error and path in an STTResult JSON, while the other sends prepared JSON unchanged.
 */
package com.prisania.abcplugin.stt.util

import com.prisania.abcplugin.stt.bean.STTResult
import com.prisania.abcplugin.stt.constant.UnityFunctions

object SttHelper {

    fun commonSttJsonToUnity(unityMethod: UnityFunctions, jsonMsg: String) {
        sendMsgToUnity("TALSTTSDK", unityMethod.funNmae, jsonMsg)
    }

    fun commonSttMsgToUnity(
        unityMethod: UnityFunctions,
        result: String?,
        error: String?,
        path: String?
    ) {
        // The funType of the same UnityFunctions value is packed into the payload next to the
        // nullable result, error and path.
        sendMsgToUnity(
            "TALSTTSDK", unityMethod.funNmae,
            STTResult(
                unityMethod.funType,
                result, error, path
            ).toJson()
        )
    }

    fun sendMsgToUnity(nameSpace: String, function: String, msg: String) {
        runCatching {
            SttLogHelper.logD("SttHelper", "sendMsgToUnity sending namespace:$nameSpace function:$function msg:$msg")
            // Looking the class up by name means the plugin needs no compile-time Unity
            // dependency. Without Unity at runtime, the lookup throws, and runCatching logs the
            // error and prints the stack trace instead of crashing.
            val unityPlayer = Class.forName("com.unity3d.player.UnityPlayer")
            unityPlayer.getMethod(
                "UnitySendMessage",
                String::class.java,
                String::class.java,
                String::class.java
            ).invoke(null, nameSpace, function, msg)
        }.onFailure {
            SttLogHelper.logD("SttHelper","sendMsgToUnity error namespace:$nameSpace function:$function ${it.message}")
            it.printStackTrace()
        }
    }
}
