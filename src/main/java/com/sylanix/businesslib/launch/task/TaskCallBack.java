/*
 * Single-method callback a task fires when it finishes, to notify other tasks.
 */
package com.sylanix.businesslib.launch.task;

public interface TaskCallBack {
    /**
     * 任务完成回调
     */
    void call();
}
