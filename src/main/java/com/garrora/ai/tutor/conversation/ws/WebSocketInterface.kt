/*
 * Contract for the tutor socket client: open with initWebSocket, send framed commands, then
 * release when done.
 */
package com.garrora.ai.tutor.conversation.ws

import com.garrora.ai.tutor.data.TaskModel

interface WebSocketInterface {

    val command: SocketCommand

    fun getWebSocketUrl(): String

    fun sendWebSocketMessage(command: SocketCommand, sequence: Int, message: String)

    fun setWebSocketCallback(callback: WebSocketCallback?)

    fun closeWebSocket()

    fun heartBeat()

    fun release()

    fun initWebSocket(taskModel: TaskModel)

    /**
     * Read-only to callers; only the implementation advances it.
     */
    val seq : Int
}
