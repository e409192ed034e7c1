/*
 * Subclasses get msgData, rebuilt from the whole object by GsonUtil on each read.
 */
package com.sylanix.unity.message.common

import com.sylanix.lib_common.utils.GsonUtil

/**
 * 返回给unity的数据格式
 */
abstract class MsgToUnity {
    val msgData: String
        get() = GsonUtil.GsonString(this)
}
