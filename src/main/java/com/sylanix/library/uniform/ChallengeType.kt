/*
 * Study modes with integer codes. getStageTypeByValue maps a code back to its mode, so 2 gives
 * WORDS and an unknown code such as 9 gives BOOK.
 */
package com.sylanix.library.uniform

/**
 * 学习模式.
 */
enum class ChallengeType(val value: Int) {
    BOOK(0),// 课本
    LEVEL_TEST(1),//水平测试
    WORDS(2),// 单词本
    PRACTICE(3),//练习册
    ;
    companion object {
         // 按数值查找，找不到时返回 BOOK
         fun getStageTypeByValue(value: Int) : ChallengeType {
             var type = BOOK
             // Scans every constant without stopping, so with duplicate codes the last match would
             // win.
             values().forEach {
                 if (it.value == value) {
                     type = it
                 }
             }
            return type
         }
    }
}
