package com.garrora.studyflow.entity

/**
 * Only level can be reassigned after construction; defeat_num holds a percentage as text, not an
 * Int.
 */
data class LevelCertificationInfo(
    val uid: Int,  //ID
    val nick_name: String,
    val head_img: String,
    var level: String,
    val words_num:Int,  //词量（） 单词量
    val pattern_num:Int,  //句型() 句子量
    val book_num:Int,  //教材
    val defeat_num:String //多少%
)
