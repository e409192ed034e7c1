/*
 * Runs doRun only on the run call whose running count equals the constructor value. For example,
 * with 3 it fires on the third call from any thread and is skipped on the others.
 */
package com.sylanix.businesslib.callback;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class CountDownRunnable implements Runnable {
    private AtomicInteger mCount = new AtomicInteger(0);
    private int mCountDown;

    public CountDownRunnable(int count) {
        mCountDown = count;
    }

    @Override
    public final void run() {
        if (mCount.incrementAndGet() != mCountDown) {
            return;
        }
        doRun();
    }

    public abstract void doRun();
}
