package com.garrora.flashcard.view

/**
 * Each state selects a background, text color and clickability. Only UN_ENABLE makes the option
 * ignore clicks.
 */
enum class OptionStatus {
    NORMAL,//正常状态
    ERROR,// 答案错误
    UN_ENABLE,//不可点击
    CORRECT//答案正确
}
