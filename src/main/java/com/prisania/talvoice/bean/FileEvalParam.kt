/*
 * Describes an evaluation request for a sentence against an audio file.
 */
package com.prisania.talvoice.bean

import android.text.TextUtils

class FileEvalParam {

    val evalId: String = ""

    // 音频文件路径
    var audioFilePath: String? = ""

    // 要评估的句子
    var sentence: String? = ""

    // 服务商
    var provider = 0

    /**
     * Returns false when either sentence or audioFilePath is null or empty; provider and evalId
     * are not checked.
     */
    fun isParamsValid(): Boolean {
        return !TextUtils.isEmpty(sentence) && !TextUtils.isEmpty(audioFilePath)
    }
}
