/*
 * Base start-up task that gives defaults for the ITask hooks and holds the state a scheduler reads
 * and writes: four volatile flags and a latch counting unfinished dependencies. A dependent task
 * blocks in waitToSatisfy, while each dependency calls satisfy on it when done; once the count
 * reaches zero, the wait returns.
 */
package com.sylanix.businesslib.launch.task;

import android.content.Context;
import android.os.Process;

import com.sylanix.lib_common.utils.AppContext;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A start-up task: by default it runs on a background pool, only in the main process, with no
 * dependencies. A task with dependencies waits ({@link #waitToSatisfy()}) until each of them has
 * called {@link #satisfy()} on it.
 */
public abstract class Task implements ITask {

    /**
     * One unbounded cached pool is shared by all tasks that keep the default runOn; idle threads
     * are reused, and new ones are made when all are busy.
     */
    private static final ExecutorService IO_POOL = Executors.newCachedThreadPool();

    protected final Context mContext = AppContext.get();
    private volatile boolean isWaiting;
    private volatile boolean isRunning;
    private volatile boolean isFinished;
    private volatile boolean isSend;
    /**
     * Sized from dependsOn() when the task is built, so an override must already return its list
     * during construction. With no dependencies the count is 0 and waitToSatisfy returns at once;
     * two dependencies give a count of 2 and need two satisfy calls.
     */
    private final CountDownLatch mDepends = new CountDownLatch(dependsOn() == null ? 0 : dependsOn().size());
    protected TaskCallBack mTaskCallBack;

    /** Blocks until every dependency has finished. */
    public void waitToSatisfy() {
        try {
            mDepends.await();
        } catch (InterruptedException e) {
            // On interrupt the wait ends early, and the interrupt flag is set again for the
            // caller.
            Thread.currentThread().interrupt();
        }
    }

    /** Called by a finished dependency. */
    public void satisfy() {
        mDepends.countDown();
    }

    public boolean needRunAsSoon() {
        return false;
    }

    @Override
    public int priority() {
        return Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override
    public boolean onlyInMainProcess() {
        return true;
    }

    @Override
    public boolean runOnMainThread() {
        return false;
    }

    @Override
    public Executor runOn() {
        return IO_POOL;
    }

    @Override
    public List<Class<? extends Task>> dependsOn() {
        return null;
    }

    @Override
    public boolean needWait() {
        return false;
    }

    @Override
    public boolean needCall() {
        return false;
    }

    @Override
    public void setTaskCallBack(TaskCallBack taskCallBack) {
        this.mTaskCallBack = taskCallBack;
    }

    @Override
    public Runnable getTailRunnable() {
        return null;
    }

    public boolean isWaiting() {
        return isWaiting;
    }

    public void setWaiting(boolean waiting) {
        isWaiting = waiting;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }
}
