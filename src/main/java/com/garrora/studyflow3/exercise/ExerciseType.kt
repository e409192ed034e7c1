package com.garrora.studyflow3.exercise

/**
 * Each state carries a fixed Int code from 1 to 5.
 */
enum class ExerciseType(val type: Int) {
    NORMAL(1),      // 普通状态
    DISABLE(2),     // 禁用状态
    SELECTED(3),     // 选中状态
    RIGHT(4),       // 正确状态
    WRONG(5);       // 错误状态
}
