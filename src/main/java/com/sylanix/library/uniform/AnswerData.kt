/*
 * Mutable per-question answer base holding a skip flag, score and recording path.
 */
package com.sylanix.library.uniform

/**
 * 答案的抽象
 */
open class AnswerData {
    var isSkip: Boolean = false
    // 得分
    var score : Int = 0
    // 本题音频文件路径
    var filePath : String = ""
}
