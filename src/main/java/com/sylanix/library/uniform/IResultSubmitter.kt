/*
 * Submits one question's result and may report success through an optional callback. skip does
 * nothing by default.
 */
package com.sylanix.library.uniform

interface IResultSubmitter<T> {
    /**
     * 提交单个题目结果
     */
    fun submitResult(result: T, callback: ((Boolean) -> Unit)? = null)

    fun skip(result: T? = null) {
    }
}
