/*
 * Routes each text frame from the conversation socket to AiConversationViewModel by server
 * command. Setup and reconnect replies update the remaining count, and a good setup reply then
 * requests a new task. A new task resets the conversation list, passes the question to TTS and
 * appends it as a finished robot bubble. Answers, binary results, comments, follow-reading tips,
 * translations and the F commands go to the model's dealWith methods, and the connection lifecycle
 * callbacks do nothing here.
 */
package com.garrora.ai.tutor.conversation

import android.os.Message
import android.text.TextUtils
import com.sylanix.lib_common.utils.GsonUtil
import com.garrora.ai.tutor.conversation.ws.SocketCommand
import com.garrora.ai.tutor.conversation.ws.WebSocketCallback
import com.garrora.ai.tutor.data.AIErrorCode
import com.garrora.ai.tutor.data.NewTaskResp
import com.garrora.ai.tutor.data.NotifyType
import com.garrora.ai.tutor.data.TaskModel
import com.garrora.ai.tutor.data.TaskNotify
import com.garrora.ai.tutor.data.WebSocketTaskResp
import okhttp3.Response

class AiConversationWebSocketCallback(val model: AiConversationViewModel) : WebSocketCallback{

    override fun onMessage(
        originalCommand: SocketCommand,
        serverCommand: SocketCommand,
        text: String
    ) {
        // Read once so every branch passes the same sequence number, which NEW_TASK also uses as
        // the new bean's key.
        val seq = model.seq
        when (serverCommand) {
            SocketCommand.SETUP -> {
                GsonUtil.getInstance().fromJson(text, WebSocketTaskResp::class.java)
                    .apply {
                        // Posted before the error check, so observers get the setup response even
                        // when its errcode ends handling here.
                        model.webSocketTaskResp.postValue(this)
                        // This return leaves onMessage, not just apply, so on an error code the
                        // count is not posted and no new task is requested.
                        if (model.dealWithErrorCode(errcode)) {
                            return
                        }
                        model.availableCount.postValue(available_count)
                    }
                // Reached only when setup passed the check, so the first task is requested right
                // after setup.
                model.sendNewTaskMessageToWebSocket()
            }

            SocketCommand.NEW_TASK -> {//新任务的回调
                // Cleared before parsing, so the list is already empty even if the reply then
                // carries an error code.
                model.conversations.clear()
                model.mTaskResp = GsonUtil.GsonToBean(text, NewTaskResp::class.java)
                // A null parse result is checked as code 0.
                if (model.dealWithErrorCode(model.mTaskResp?.errcode ?: 0)) {
                    return
                }

                model.lastQuestion = model.mTaskResp?.output ?: ""
                model.dealWithTTS(model.lastQuestion)
                model.availableCount.postValue(model.mTaskResp?.available_count ?: 0)
                // Round progress is posted only in task mode, always with 0 as the second value.
                if (TextUtils.equals(model.taskMode, TaskModel.TASK.type))
                    model.taskNotify.postValue(
                        TaskNotify(
                            model.mTaskResp?.round ?: 0,
                            0
                        )
                    )

                val conversationBean = AiConversationBean(
                    false, ConversationType.ROBOT_COMMON, seq.toString()).apply {
                    content = model.mTaskResp?.output ?: ""
                    state = ConversationState.ROBOT_FINISH
                }
                model.conversations.add(conversationBean)
                model.updateConversation(
                    NotifyType.ADD,seq,
                    model.conversations.lastIndex)
                // Set to this bubble, whose text was just passed to dealWithTTS.
                model.lastSpeakConversation = conversationBean
                // in task mode, post a message keyed by the question 2s later
                if (model.taskMode == TaskModel.TASK.type) {
                    model.mHandler.sendMessageDelayed(Message.obtain().apply {
                        // The message carries no object, so a receiver can only recognise it by
                        // this hash of the question text.
                        what = model.lastQuestion.hashCode()
                    }, 2000)
                }
            }

            SocketCommand.ANSWER_T1 -> {
                model.dealWithAnswer(text, seq)
            }
            SocketCommand.BINARY -> {
                model.dealWithBinaryResult(text, seq)
            }
            SocketCommand.COMMENT_T2 -> {
                model.dealWithCommentData(text,seq)
            }
            SocketCommand.GET_READFOLLOW_TIPS -> {
                model.dealWithFollowData(text,seq)
            }

            SocketCommand.F1 -> {
                model.dealWithF1(text, seq)
            }

            // F2 is handled like COMMENT_T2 and F3 like GET_READFOLLOW_TIPS, through the same
            // model methods.
            SocketCommand.F2 -> {
               model.dealWithCommentData(text,seq)
            }

            SocketCommand.F3 -> {
                model.dealWithFollowData(text,seq)
            }

            SocketCommand.TRANSLATE -> {
                model.dealWithTranslateResponse(text, seq)
            }

            SocketCommand.LOGIN_OTHER_DEVICE ->{
                // Only the error code is posted here; unlike the RECONNECT error path, the
                // connection is not released.
                model.errorCode.postValue(AIErrorCode.LOGIN_OTHER_DEVICE)
            }

            SocketCommand.RECONNECT ->{
                GsonUtil.GsonToBean(text, WebSocketTaskResp::class.java)?.apply {
                    if (model.dealWithErrorCode(errcode)) {
                        // On a reconnect error the connection is released and the available count
                        // is left unchanged.
                        model.webConnection.release()
                        return
                    }
                    model.availableCount.postValue(available_count)
                }
            }

            else -> {
                //Do Nothing
            }
        }
    }


    override fun onOpen(response: Response) {

    }

    override fun onFailure(t: Throwable?, response: Response?) {

    }

    override fun onClosing(code: Int, reason: String) {

    }

    override fun onClosed(code: Int, reason: String) {

    }

}
