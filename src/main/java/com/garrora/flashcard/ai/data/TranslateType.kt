/*
 * Translation states, each with an Int code from 0 to 2 that follows declaration order.
 */
package com.garrora.flashcard.ai.data

enum class TranslateType ( val type:Int){

    //未开始翻译状态
    NOT_START(0),

    // 翻译失败状态
    FAILED(1),

    //翻译成功状态
    SUCCESS(2),


}
