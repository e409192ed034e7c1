/*
 * Handles push SDK callbacks, mainly tagging the device when a client ID arrives. The tag is the
 * install channel if it is one of five listed values, otherwise a fixed fallback name. Command
 * results are logged, and bind-alias results also print their serial number and code.
 */
package com.sylanix.notification.service

import android.content.Context
import android.util.Log
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.PushManager
import com.igexin.sdk.Tag
import com.igexin.sdk.message.BindAliasCmdMessage
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.leon.channel.helper.ChannelReaderUtil

class DemoIntentService : GTIntentService() {

    override fun onReceiveServicePid(context: Context?, pid: Int) {

    }


    override fun onReceiveClientId(context: Context?, clientid: String) {
        Log.e("intentSer", "onReceiveClientId -> clientid = $clientid")
        // One-slot array reused by both branches, because setTag takes an array even for a single
        // tag.
        val tag = arrayOfNulls<Tag>(1)
        val channel = ChannelReaderUtil.getChannel(context)
        Log.e("intentSer", "ChannelReaderUtil -> channel = $channel")
        // A null channel, or one not listed below, falls through to the fallback tag.
        if (channel != null) {
            when (channel) {
                "huaweiads", "huawei", "xiaomi", "oppo", "vivo" -> {
                    Tag().apply {
                        name = channel
                    }.also {
                        tag[0] = it
                    }
                    // The third argument is the current time in milliseconds as text, giving each
                    // call its own value.
                    PushManager.getInstance().setTag(
                        context,
                        tag,
                        System.currentTimeMillis().toString()
                    )
                    // Returning here keeps the fallback tag from overwriting the channel tag.
                    return
                }
            }
        }

        Tag().apply {
            name = "官网"
        }.also {
            tag[0] = it
        }
        PushManager.getInstance().setTag(
            context,
            tag,
            System.currentTimeMillis().toString()
        )
    }

    override fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage) {

    }

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {
    }

    override fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage?) {
        Log.d("intentSer", "onReceiveCommandResult -> $cmdMessage")
        // The !! makes a null cmdMessage throw here, and the cast below requires messages with
        // this action to be BindAliasCmdMessage instances.
        val action = cmdMessage!!.action
        // bind alias result
        if (action == 10010) {
            val bindAliasCmdMessage = cmdMessage as BindAliasCmdMessage
            Log.d(
                "intentSer",
                "bind alias result sn = " + bindAliasCmdMessage.sn
                        + ", code = " + bindAliasCmdMessage.code
            )
        }
    }

    override fun onNotificationMessageArrived(context: Context?, msg: GTNotificationMessage?) {
        Log.d("intentSer", "receiver payload = ${msg?.content}")
    }

    override fun onNotificationMessageClicked(context: Context?, msg: GTNotificationMessage?) {
    }

}
