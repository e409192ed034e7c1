/*
 * Carries the settings and click callbacks that AnswerResultView.show() reads. The defaults
 * describe a correct result with no score, no retry button and no correct answer text.
 */
package com.garrora.studyflow.view

class AnswerResultViewConfig {
    /**
     * 是否是正确的结果显示UI
     */
    var isCorrect = true

    /**
     * 是否显示得分
     */
    var showScore = false

    /**
     * 是否显示重试按钮
     */
    var showRetry = false

    /**
     * 正确答案展示
     */
    var correctAnswer: String = ""

    /**
     * 得分
     */
    var score = 0

    /**
     * 按钮 空时展示默认文案
     */
    private var customButtonText = ""

    /**
     * The fallback is computed on every read, so when no custom text is set, changing isCorrect
     * switches between "next" and "try again".
     */
    var buttonText: String
        get() {
            return if (customButtonText.isEmpty())
                if (isCorrect) "next" else "try again"
            else customButtonText
        }
        set(value) {
            customButtonText = value
        }

    /**
     * 下一题点击回调
     */
    var onNextClick: (() -> Unit)? = null

    /**
     * 重试回调
     */
    var onRetryClick: (() -> Unit)? = null
}
