/*
 * Mutable holder of a single integer field whose default is zero.
 */
package com.sylanix.unity.data.pageparam

/**
 * 任务参数：task_condition_id 决定跳到哪个原生任务页
 */
class JobParamBean {
    var task_condition_id: Int = 0
}
