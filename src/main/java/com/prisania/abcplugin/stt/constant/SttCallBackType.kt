package com.prisania.abcplugin.stt.constant

/**
 * Integer codes for recognition callback events. They are not listed in value order: begin failure
 * is 4 and streaming partial results are 5.
 */
object SttCallBackType {
    const val onSpeechRecognizerDidBegin = 0 //识别开始

    const val onSpeechRcognizerDidCancel = 1 //取消识别,

    const val onSpeechRcognizerDidError = 2 //识别出错,

    const val onSpeechRcognizerSuccess = 3 //识别成功，返回最终结果


    const val onSpeechRecognizerStreamingResult = 5 //识别过程中的结果，返回部分结果


    const val onSpeechRecognizerBeginFailed = 4 //识别未开始
}
