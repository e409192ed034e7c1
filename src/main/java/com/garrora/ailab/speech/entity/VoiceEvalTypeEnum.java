package com.garrora.ailab.speech.entity;

/**
 * What is scored (sentence, word, free reading; English or Chinese) and where: CLD in the cloud,
 * LOCAL on the device.
 */
public enum VoiceEvalTypeEnum {
    EVAL_TYPE_CLD_SENT,
    EVAL_TYPE_CLD_WORD,
    EVAL_TYPE_CLD_PRED,
    EVAL_TYPE_WORD_CN,
    EVAL_TYPE_SENT_CN,
    EVAL_TYPE_LOCAL_SENT,
    EVAL_TYPE_LOCAL_WORD,
    EVAL_TYPE_LOCAL_PRED
}
