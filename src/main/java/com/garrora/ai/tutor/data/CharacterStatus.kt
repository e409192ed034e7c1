package com.garrora.ai.tutor.data

/**
 * Each pose carries a fixed Int code, 0 through 5, each unique.
 */
enum class CharacterStatus(val status: Int) {
    IDLE(0),              //待机
    SPEAKING(1),          //说话
    COURAGE(2),           //鼓励
    THINKING(3),          //思考
    WAVE(4),              //挥手
    LAUGH(5)              //大笑
}
