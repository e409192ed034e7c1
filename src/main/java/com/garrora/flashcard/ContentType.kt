package com.garrora.flashcard

/**
 * A flashcard holds either a word or an exercise question.
 */
enum class ContentType {
    WORD,       // 词语
    EXERCISE    // 练习题
}
