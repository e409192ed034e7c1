/*
 * Starts and binds LocalService from an Activity, and once connected wraps the binder as
 * ILocalServiceInterface and registers a MsgToUnity callback with it. Commands go out through
 * sendCommand, which does nothing until a connection has set remoteService. Messages from the
 * service arrive on binder threads and are relaunched on the main dispatcher. Player messages are
 * forwarded to UnityPlayer.UnitySendMessage, while process messages are only logged.
 */
package com.sylanix.unity.local

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import com.sylanix.unity.ILocalServiceInterface
import com.sylanix.unity.IMessageToUnityInterface
import com.unity3d.player.UnityPlayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ConnectionHelper(actv: Activity) {

    private var actv:Activity
    private var remoteService: ILocalServiceInterface? = null
    /**
     * One callback object per helper, registered again on each connection.
     */
    private var msgToUnity:IMessageToUnityInterface = MsgToUnity()

    // 使用 CompletableJob 管理协程的生命周期
    private val serviceJob = Job()
    /**
     * The main dispatcher moves the work of binder-thread callbacks onto the main thread, with
     * serviceJob as the scope's parent job.
     */
    private val unityProcessScope = CoroutineScope(Dispatchers.Main + serviceJob)


    /*
    * 连接 LocalService 并注册发往 Unity 的消息回调
    * */
    private val connection: ServiceConnection = object : ServiceConnection {
        // When service is null nothing is registered and remoteService keeps its previous value.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            LocalServiceTool.localServicePrint(this,"onServiceConnected")
            if (service != null) {
                try{
                    remoteService = ILocalServiceInterface.Stub.asInterface(service)
                    remoteService?.registerCallback(msgToUnity)
                }catch (e:Exception){
                    LocalServiceTool.localServicePrint(this,"onServiceConnected error----${e.message}")
                    e.printStackTrace()
                }
            }
        }

        // Only logs, so remoteService still refers to the old interface.
        override fun onServiceDisconnected(name: ComponentName?) {
            LocalServiceTool.localServicePrint(this,"onServiceDisconnected")
        }
    }

    init{
        this.actv = actv
    }


    fun connect() {
        val serviceIntent = Intent(actv, LocalService::class.java)
        // A started service keeps running until it is stopped, even after unBind; BIND_AUTO_CREATE
        // creates it if needed.
        actv.startService(serviceIntent)
        actv.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
    }

    fun unBind(){
        LocalServiceTool.localServicePrint(this,"-----unBind-----")
        actv.unbindService(connection)
    }

    fun sendCommand( commandId: Int, commandData: String?){
        // While remoteService is null the safe call makes this a no-op; exceptions from the remote
        // call are logged by their cause and are not rethrown.
        kotlin.runCatching {
            remoteService?.sendCommand(commandId,commandData)
        }.onFailure {it->
            LocalServiceTool.localServicePrint(this,"-----sendCommand--error--!!!!!!!!!!!!---")
            LocalServiceTool.localServicePrint(this,"-----sendCommand--error--${it.cause}")
            LocalServiceTool.localServicePrint(this,"-----sendCommand--error--!!!!!!!!!!!!---")
        }
    }

    private fun onMessageToUnityProcess( msgType: Int, message: String?) {
        LocalServiceTool.localServicePrint(this,"onMessageToUnity---msgType:$msgType" + " message:" + message)
    }


    private fun onMessageToUnityPlayer( nameSpace: String?,methodName: String?,message: String?) {
        LocalServiceTool.localServicePrint(this,"onMessageToUnityPlayer---nameSpace:$nameSpace methodName:$methodName message:$message")
        // The first argument is used as the Unity GameObject name that receives methodName with
        // message.
        UnityPlayer.UnitySendMessage(nameSpace, methodName, message)
    }

    /**
     * The service calls back into this binder stub; each method only launches a coroutine, so it
     * returns at once.
     */
    inner class MsgToUnity : IMessageToUnityInterface.Stub() {
        override fun sendMessageToUnityProcess( msgType: Int,message: String?) {
            unityProcessScope.launch {
                onMessageToUnityProcess(msgType,message)
            }
        }

        override fun sendMessageToUnityPlayer( nameSpace: String?,methodName: String?,message: String?) {
            unityProcessScope.launch {
                onMessageToUnityPlayer(nameSpace,methodName,message)
            }
        }

    }

}
