/*
 * Base for tasks that must always run on the main thread.
 */
package com.sylanix.businesslib.launch.task;

/**
 * 强制性主线程执行任务
 */
public abstract class MainTask extends Task{

    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
