package com.sylanix.businesslib.eval.bean

/**
 * 评测单词类
 */
open class WordResult {
    var word: String = "" // 单词内容
    var pronAccuracy = 0  // 单词发音准确度得分
    var pronFluency = 0    // 单词流利度得分
    var phonemeList: List<Phoneme> = listOf()
    var wordColor: Int? = null //screen show color
    /**
     * "hello," becomes "hello"; the apostrophe inside "don't" stays.
     */
    private val regex = Regex("^\\W+|\\W+$")
    // 去掉单词首尾的非单词字符
    fun getYdAiWord(): String{
        return word.replace(regex, "")
    }

}
