/*
 * Receives socket events, which AIWebSocketImpl delivers on the main thread.
 */
package com.garrora.ai.tutor.conversation.ws

import okhttp3.Response

interface WebSocketCallback {

    /**
     * originalCommand is the last command sent; serverCommand is the one the reply names.
     */
    fun onMessage(originalCommand: SocketCommand, serverCommand: SocketCommand, text: String)

    fun onFailure(t: Throwable?, response: Response?)

    fun onOpen(response: Response)

    fun onClosing(code: Int, reason: String)

    fun onClosed(code: Int, reason: String)

}
