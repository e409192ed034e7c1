/*
 * Forwards text-to-speech commands to a native service. Each public method passes its params
 * string unchanged, tagged with its own fixed integer message ID, to
 * MainUnityActivity.sendMsgToNativeService, together with the stored context. One shared instance
 * is created lazily by getInstance.
 */
package com.prisania.talvoice

import android.content.Context

import com.sylanix.unity.MainUnityActivity

class TalTTSSdk(var ctx: Context) {

    companion object {
        private var instance : TalTTSSdk? = null
        /**
         * Only the context from the first call is kept; later calls return the same instance,
         * whatever context they pass.
         */
        fun getInstance(ctx: Context): TalTTSSdk {
            if(instance == null){
                instance = TalTTSSdk(ctx)
            }
            return instance!!
        }
    }

    fun configTTSSdkType(params:String){
        sendMsgToNative(61703, params)
    }

    fun configTTSSdk(params:String){
        sendMsgToNative(61697, params)
    }

    fun startSpeaking(params:String){
        sendMsgToNative(61698, params)
    }

    fun synthesize(params:String){
        sendMsgToNative(61701, params)
    }

    fun pauseSpeaking(params:String){
        sendMsgToNative(61699, params)
    }

    fun resumeSpeaking(params:String){
        sendMsgToNative(61700, params)
    }

    fun stopSpeaking(params:String){
        sendMsgToNative(61702, params)
    }

    private fun sendMsgToNative(msgID: Int, msg: String){
        MainUnityActivity.sendMsgToNativeService(ctx, msgID, msg)
    }
}
