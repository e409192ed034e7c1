package com.sylanix.businesslib.eval.bean

class Phoneme {
    var pronunciation = 0 // 音素的发音得分
    var phoneme = "" // 音素
    /**
     * judge defaults to true, so an unset phoneme reads as correct.
     */
    var judge = true // 该音素的检测结果, 例如  true 表示读对了  false 表示读错了
}
