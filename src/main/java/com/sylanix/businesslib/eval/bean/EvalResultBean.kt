package com.sylanix.businesslib.eval.bean

/**
 * 评测结果
 */
class EvalResultBean {
    var pronAccuracy = 0       // 发音准确度
    var pronFluency = 0        // 流利度
    var pronCompletion = 0     // 完整度
    var score = 0              // 最终得分

    var evalId: String = ""
    var evalType: Int = 0          //评测类型

    //评测内容
    var evalContent: String = ""

    /**
     * Only the pcm path, raw data and extra data are nullable; the wav path defaults to empty.
     */
    var audioPcmPath: String? = null   //用户录音文件 pcm
    var audioWavPath: String = ""      //用户录音文件 wav
    var evalOriginData: String? = null //原始评测数据

    var sentenceId: Int = -1           //句子id
    var wordResultList: List<WordResult>? = null//评测结果单词内容

    var isFinalResult: Boolean = false    //是否最终结果

    var dataExtra: String? = null //评测结果额外数据
}
