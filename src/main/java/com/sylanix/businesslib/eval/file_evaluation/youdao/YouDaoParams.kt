/*
 * Constants for the Youdao evaluators: APP_SECRET signs each request, and the error codes are
 * passed to IFileEvalListener.onEvalFail when validation or the network call fails.
 */
package com.sylanix.businesslib.eval.file_evaluation.youdao

object YouDaoParams{
    val APP_KEY = "YOUR_YOUDAO_APP_KEY"
    val APP_SECRET = "YOUR_YOUDAO_APP_SECRET"

    /**
     * 评测时传入的文本为空
     */
    val ERROR_CODE_TEXT_EMPTY = 5006
    /**
     * 录音文件路径有问题
     */
    val ERROR_CODE_INVALID_AUDIO_PATH = 11201
    /**
     * 录音文件已经不存在或者不可读
     */
    val ERROR_CODE_INVALID_AUDIO_FILE = 11201
    /**
     * 网络请求异常
     */
    val ERROR_CODE_API_EXCEPTION = 500
}
