/*
 * Keeps one OkHttp WebSocket to the tutor server and sends each message as a binary frame of one
 * command byte, a four-byte sequence and a UTF-8 payload. Every listener event is relayed to a
 * WebSocketCallback on the main thread through the handler. On open it sends either a setup
 * message or, after a failure, a reconnect message built from the token kept from the setup reply,
 * then starts a five-second heartbeat. Each heartbeat re-arms a repeating check that calls
 * onFailure unless a received message cancels it first. onFailure reopens the socket up to
 * RECONNECT_COUNT times, then posts a synthetic RECONNECT reply carrying a failure code.
 */
package com.garrora.ai.tutor.conversation.ws

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.lib_common.data.network.NetConfig
import com.sylanix.lib_common.data.network.OkHttpCertificatePinner
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.AppUtil
import com.sylanix.lib_common.utils.Encrypt
import com.sylanix.lib_common.utils.GsonUtil
import com.garrora.ai.tutor.data.AIErrorCode
import com.garrora.ai.tutor.data.ReconnectReq
import com.garrora.ai.tutor.data.SetupData
import com.garrora.ai.tutor.data.TaskModel
import com.garrora.ai.tutor.data.WebSocketTaskResp
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class AIWebSocketImpl : WebSocketInterface {

    /**
     * Number of reopen attempts onFailure makes before giving up; connectTimes is compared against
     * it.
     */
    private val RECONNECT_COUNT = 3
    /**
     * These five what codes tell the handler which callback to call; MESSAGE_RESPONSE is also used
     * for the synthetic reconnect-failure reply.
     */
    internal val MESSAGE_RESPONSE = 1
    internal val FAILURE_RESPONSE = 2
    internal val OPEN_RESPONSE = 3
    internal val CLOSING_RESPONSE = 4
    internal val CLOSED_RESPONSE = 5


    /**
     * Command of the most recent outgoing frame. It is passed to callbacks as originalCommand and
     * is the only command a text reply can be matched to.
     */
    override var command = SocketCommand.INVALID
        private set
    private var mWebSocketCallback: WebSocketCallback? = null
    /**
     * Advanced on every listener event and before setup or reconnect are sent; heartbeats send
     * sequence 0 instead.
     */
    override var seq = 0
        private set
    private var webSocket: WebSocket? = null
    private var heartBeatTimer: ScheduledFuture<*>? = null
    /**
     * One thread runs both the heartbeat and the connection check, so their tasks run one after
     * another, never at the same time.
     */
    private val executorService: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    internal var checkConnectionTimer: ScheduledFuture<*>? = null
    /**
     * Set when a reopen starts so the next onOpen sends RECONNECT rather than SETUP; cleared by
     * any received message.
     */
    internal var isFailure = false
    /**
     * Reopen attempts since the last received message; any message resets it to 0.
     */
    internal var connectTimes = 0
    /**
     * Latest setup reply, kept for its reconnect_token.
     */
    private var taskResp: WebSocketTaskResp? = null

    /**
     * Kept so onFailure can reopen the socket with the same model.
     */
    private var taskModel: TaskModel? = null

    /**
     * Built on first use with the shared certificate pinner and 60-second call and connect
     * timeouts.
     */
    private val okhttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .certificatePinner(OkHttpCertificatePinner.okHttpCertificatePinner)
            .callTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Bound to the main looper, so the WebSocketCallback is only ever called on the main thread,
     * whichever thread posted the event.
     */
    internal val handler: Handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        val what = msg.what
        if (what == MESSAGE_RESPONSE) {
            // arg1 carries the server command number, decoded again here; command is read when the
            // message is delivered, not when it was posted.
            mWebSocketCallback?.onMessage(command, SocketCommand.fromCommand(msg.arg1), msg.obj as String)
        } else if (what == FAILURE_RESPONSE) {
            // A new empty Throwable is passed on; the original exception only reaches the log.
            mWebSocketCallback?.onFailure(Throwable(), msg.obj as Response?)
        } else if (what == OPEN_RESPONSE) {
            mWebSocketCallback?.onOpen(msg.obj as Response)
        } else if (what == CLOSING_RESPONSE) {
            mWebSocketCallback?.onClosing(msg.arg1, msg.obj as String)
        } else if (what == CLOSED_RESPONSE) {
            mWebSocketCallback?.onClosed(msg.arg1, msg.obj as String)
        }
        true
    })

    private val webSocketListener: WebSocketListener by lazy {
        object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                // After a failure the server session is resumed with the stored token; otherwise a
                // fresh setup is sent.
                if(isFailure) {
                    sendReconnectMessageToWS()
                } else {
                    setup()
                }
                writeLog("onOpen: ${response.message}")
                seq++
                heartBeat()
                handler.sendMessage(Message.obtain().apply {
                    what = OPEN_RESPONSE
                    obj = response
                })
            }

            /**
             * Binary frames use the same command and sequence header as outgoing ones and are
             * decoded by handleResponseMessage.
             */
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                super.onMessage(webSocket, bytes)
                isFailure = false
                connectTimes = 0
                seq++
                handleResponseMessage(bytes)
            }

            /**
             * Text frames have no header, so the reply is attributed to the last sent command.
             */
            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                // setup and reconnect responses carry credentials
                writeLog("onMessage: ${if (command == SocketCommand.SETUP || command == SocketCommand.RECONNECT) "***" else text}")
                isFailure = false
                connectTimes = 0
                seq++
                parseSetupData(command, text)
                // A received message shows the link is alive, so the pending check is dropped.
                checkConnectionTimer?.cancel(true)
                handler.sendMessage(Message.obtain().apply {
                    what = MESSAGE_RESPONSE
                    arg1 = command.command
                    obj = text
                })
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                writeLog("onClosed: code = $code, reason = $reason")
                seq++
                handler.sendMessage(Message.obtain().apply {
                    what = CLOSED_RESPONSE
                    arg1 = code
                    obj = reason
                })
                stopHeartBeat()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                stopHeartBeat()
                seq++
                writeLog("onFailure: command =$command, seq=$seq,connectionTimes = $connectTimes, throwable = $t, response $response")
                // Calls the class's own reconnect logic, not this listener method.
                onFailure()
                handler.sendMessage(Message.obtain().apply {
                    what = FAILURE_RESPONSE
                    obj = response
                })
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosing(webSocket, code, reason)
                writeLog("onClosing: code = $code, reason = $reason")
                seq++
                handler.sendMessage(Message.obtain().apply {
                    what = CLOSING_RESPONSE
                    arg1 = code
                    obj = reason
                })
                // 1005 means no status code was received, and RFC 6455 forbids sending it in a
                // close frame, so the close is answered with 1000.
                webSocket.close(if (code == 1005) 1000 else code, reason)
                stopHeartBeat()
            }
        }
    }

    /**
     * Replaces the webSocket reference; the listener object is shared, so events from the new
     * socket update the same state.
     */
    override fun initWebSocket(taskModel: TaskModel) {
        this.taskModel = taskModel
        val builder =  Request.Builder()
        builder.url(getWebSocketUrl())
        builder.addHeader("appVersion", AppUtil.getVersionCode(AppContext.get()).toString())
        builder.addHeader("platform", "Android")
        builder.addHeader("other", "")
        val request = builder.build()

        webSocket = okhttpClient.newWebSocket(request, webSocketListener)
        writeLog("initWebSocket: $webSocket")
    }

    override fun sendWebSocketMessage(command: SocketCommand, sequence: Int, message: String) {
        // setup and reconnect payloads carry credentials
        val logMessage = if (command == SocketCommand.SETUP || command == SocketCommand.RECONNECT) "***" else message
        writeLog("sendWebSocketMessage: command = $command, seq = $sequence, message = $logMessage")
        // Recorded before sending so reply handlers know which request a text frame answers.
        this.command = command
        // Frame: 1 byte command, 4 byte sequence, UTF-8 payload
        val result = message.toByteArray(Charsets.UTF_8)
        // For HEARTBEAT (8), sequence 0 and "{}" the frame is 7 bytes: 08, then 00 00 00 00 in
        // big-endian order, then the two payload bytes.
        val byteBuffer = ByteBuffer.allocate(result.size + 5)
        byteBuffer.put(command.command.toByte())
        byteBuffer.putInt(sequence)
        byteBuffer.put(result)
        val bs = byteBuffer.array()
        // Nothing is sent if initWebSocket has not run.
        webSocket?.send(ByteString.of(*bs))
    }

    override fun setWebSocketCallback(callback: WebSocketCallback?) {
        this.mWebSocketCallback = callback
    }

    override fun getWebSocketUrl() :String {
        // The start and the tests point the tutor at a local server through this setting.
        System.getProperty("AI_TUTOR_WS")?.let { return it }
        return if(BuildConfig.DEBUG) "wss://api-dev.tutor.example/ai_tutor/ai_tutor" else "wss://api.tutor.example/ai_tutor/ai_tutor"
    }

    override fun closeWebSocket() {
        webSocket?.close(1000, "close")
    }

    override fun heartBeat() {
        // Cancelling first keeps a single heartbeat running when onOpen fires again after a
        // reopen.
        heartBeatTimer?.cancel(true)
        // The first run comes 5 seconds after the call, then one every 5 seconds after the
        // previous run ends.
        heartBeatTimer = executorService.scheduleWithFixedDelay({
            sendWebSocketMessage(SocketCommand.HEARTBEAT, 0, "{}")
            checkConnectionState()
        }, 5, 5, TimeUnit.SECONDS)
        writeLog("send heart beat.")
    }

    override fun release() {
        closeWebSocket()
        heartBeatTimer?.cancel(true)
        checkConnectionTimer?.cancel(true)
        if (!executorService.isShutdown) {
            executorService.shutdown()
        }
        // Raising the count past RECONNECT_COUNT makes any later onFailure give up instead of
        // reopening.
        connectTimes = 100
        // Shuts down OkHttp's dispatcher pool, so this client cannot open sockets afterwards.
        okhttpClient.dispatcher.executorService.shutdown()
    }


    internal fun handleResponseMessage(byteString: ByteString) {
        val byte = ByteBuffer.wrap(byteString.toByteArray())
        val cmd = byte[0]
        val command = SocketCommand.fromCommand(cmd.toInt())
        var sequence = 0
        try {
            // Bytes 1 to 4 are read as hex text and parsed in base 16, e.g. 00 00 00 07 gives
            // "00000007" and so 7; if parsing throws, the sequence stays 0.
            sequence = byteString.substring(1, 5).hex().toInt(16)
        } catch (e: Exception) {
        }
        // Everything after the 5-byte header is the UTF-8 payload.
        val b = byte.array().copyOfRange(5, byte.array().size)
        val text = String(b, Charsets.UTF_8)
        handler.sendMessage(Message.obtain().apply {
            what = MESSAGE_RESPONSE
            arg1 = command.command
            obj = text
        })
        // Unlike text frames, the command used here comes from the frame itself.
        parseSetupData(command, text)
        checkConnectionTimer?.cancel(true)
        writeLog("onMessage: originalCommand = ${this.command}, serverCommand = $command, sequence = $sequence, text = ${if (command == SocketCommand.SETUP || command == SocketCommand.RECONNECT) "***" else text}")
    }

    /**
     * Synchronized because it is reached from both the OkHttp listener thread and the executor
     * thread.
     */
    @Synchronized
    internal fun onFailure() {
        // With RECONNECT_COUNT 3, reopens happen at connectTimes 0, 1 and 2; a fourth failure with
        // no message in between gives up.
        if (connectTimes >= RECONNECT_COUNT) {
            writeLog("onFailure: connectTimes = $connectTimes")
            checkConnectionTimer?.cancel(false)
            sendFailIfConnectOverflow()
            return
        }
        writeLog("onFailure: connectTimes = $connectTimes , isFailure = $isFailure")
        isFailure = true
        connectTimes++
        closeWebSocket()
        // Falls back to TaskModel.TASK if no model was stored.
        initWebSocket(taskModel ?: TaskModel.TASK)
    }

    /**
     * 重连
     */
    internal fun sendReconnectMessageToWS() {
        // Without a stored setup reply nothing is sent, but the attempt is still logged.
        if (taskResp != null) {
            sendWebSocketMessage(SocketCommand.RECONNECT,
                ++seq,
                GsonUtil.getInstance().toJson(
                    ReconnectReq(DataManagerV5.memberId.toLong(), taskResp!!.reconnect_token),
                    ReconnectReq::class.java
                )
            )
        }
        writeLog("reconnect , has reconnect_token = ${taskResp?.reconnect_token != null}")
    }

    /**
     * setup
     */
    internal fun setup() {
        val userId = DataManagerV5.memberId
        // The token is a SHA-256 over the user id and the signing key, computed again on each
        // setup.
        var token = Encrypt.SHA256("user_id$userId${NetConfig.signKey}")
        sendWebSocketMessage(SocketCommand.SETUP, ++seq, GsonUtil.getInstance().toJson(SetupData(userId, token),
                SetupData::class.java
            )
        )
    }

    internal fun parseSetupData(command: SocketCommand, response: String) {
        if (command == SocketCommand.SETUP) {
            // Only replies to SETUP are kept, so taskResp always holds the latest setup reply.
            taskResp = GsonUtil.getInstance().fromJson(response, WebSocketTaskResp::class.java)
        }
    }

    internal fun stopHeartBeat() {
        heartBeatTimer?.cancel(true)
    }


    private fun checkConnectionState() {
        // cancel(false) lets a check that is already running finish; the new one first fires after
        // 5 seconds and repeats until a message cancels it.
        checkConnectionTimer?.cancel(false)
        checkConnectionTimer = executorService.scheduleWithFixedDelay({
            onFailure()
        }, 5, 5, TimeUnit.SECONDS)
    }

    /**
     * Posts a fake RECONNECT reply whose JSON carries AIErrorCode.RECONNECT_FAILED, so callbacks
     * learn of the give-up through the normal message path.
     */
    private fun sendFailIfConnectOverflow() {
        stopHeartBeat()
        closeWebSocket()
        handler.sendMessage(Message.obtain().apply {
            what = MESSAGE_RESPONSE
            arg1 = SocketCommand.RECONNECT.command
            obj = GsonUtil.getInstance().toJson(
                WebSocketTaskResp(AIErrorCode.RECONNECT_FAILED.code, 0, ""),
                WebSocketTaskResp::class.java
            )
        })
    }

    internal fun writeLog(log: String) {
        // Every line goes to StatisticsRecord; the logcat copy is written only in debug builds.
        StatisticsRecord(log).write()
        if (BuildConfig.DEBUG) {
            Log.e("sm.liu", log)
        }
    }

}
