/*
 * Runs doRun at most once. The first run call atomically moves the status from running to stopped,
 * so later or concurrent calls return at once. isRunning therefore means doRun has not started
 * yet.
 */
package com.sylanix.businesslib.callback;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class StatusRunnable implements Runnable {
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_STOPPED = 2;
    private AtomicInteger mStatus = new AtomicInteger(STATUS_RUNNING);

    @Override
    public final void run() {
        if (!mStatus.compareAndSet(STATUS_RUNNING, STATUS_STOPPED)) {
            return;
        }
        doRun();
    }

    public boolean isRunning() {
        return mStatus.get() == STATUS_RUNNING;
    }

    public boolean isStopped() {
        return mStatus.get() == STATUS_STOPPED;
    }

    public abstract void doRun();
}
