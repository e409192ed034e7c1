/*
 * Holds a nullable list of TaskFinishBean entries, left null until something assigns it.
 */
package com.sylanix.businesslib.data.taskinfo

class TaskListBean {
    var list: List<TaskFinishBean>? = null

}
