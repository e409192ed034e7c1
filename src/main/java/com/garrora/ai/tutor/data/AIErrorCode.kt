package com.garrora.ai.tutor.data

enum class AIErrorCode(val code: Int) {
    INVALID(0),//错误码0：无效
    LOGIN_ERROR(1),//错误码1：登录异常
    PROTOCOL_ERROR(2),//错误码2：异常协议
    NOT_ENOUGH_COUNT(3),//错误码3：用户次数不足
    INVALID_TASK(4),//错误码4：无效的task
    TRANSLATE_ERROR(5),//错误码5：翻译异常
    INVALID_WORD(6),//错误码6：无效词语
    GPT_ERROR(7),//错误码7：生成模型异常
    TASK_NOT_STARTED(8),//错误码8：任务未开始
    SYSTEM_ERROR(9),//错误码9：服务错误
    TRANSLATE_FREQUENTLY(10),//错误码10：翻译过快
    RECONNECT_FAILED(11),//错误码11：重连失败
    MODE_ERROR(12),//错误码12：无效的mode
    DISABLED(13),//错误码13: 应用不可用
    LOGIN_OTHER_DEVICE(14);//错误码14: 在另一个设备登录
    companion object {
        /**
         * Unknown codes return INVALID instead of throwing. Codes must stay unique, because the
         * first match wins.
         */
        fun fromCode(code: Int): AIErrorCode {
            AIErrorCode.values().forEach { errorCode ->
                if (errorCode.code == code) {
                    return errorCode
                }
            }
            return INVALID
        }
    }
}
