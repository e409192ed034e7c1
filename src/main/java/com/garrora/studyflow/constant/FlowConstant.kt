/*
 * Groups the low and high speech assessment score thresholds as constants.
 */
package com.garrora.studyflow.constant

object FlowConstant {
    /**
     * 语音测评低分阈值
     */
    const val SPEECH_ASSESSMENT_LIMIT_LOW = 33

    /**
     * 语音测评高分阈值
     */
    const val SPEECH_ASSESSMENT_LIMIT_HIGH = 86
}
