/*
 * Source-retained marker for Int fields, parameters and properties that hold an evaluation
 * provider code. The companion lists the allowed values 0, 1 and 2, and none of this exists at
 * runtime.
 */
package com.sylanix.businesslib.eval.file_evaluation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class EvalType {
    companion object {
        //tal：好未来；youdao：有道；tencent：腾讯

        /**
         * 好未来
         */
        const val TYPE_TAL = 0

        /**
         * 有道
         */
        const val TYPE_YOUDAO = 1

        /**
         * 腾讯
         */
        const val TYPE_TENCENT = 2
    }
}
