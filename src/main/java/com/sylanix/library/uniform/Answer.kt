package com.sylanix.library.uniform

/**
 * 答案结果
 */
data class Answer<T>  constructor(
    val originData: T,//题目数据
    val answer: Any? = null,//答案
    var score: Int = 0,//评测得分
    var filePath: String = "",//测评语音文件路径
    var tips: String = "",//提示信息
    val isRight: Boolean = false,//是否做对
    val isScoreModel: Boolean = false,//是否按分数计算正确错误,默认false
    var isSkip : Boolean = false // 是否跳过当前题目
)
