/*
 * Hands out two lazily created executors from one process-wide instance. After shutDown, the next
 * call to either getter builds a fresh executor, while a reference held from before stays shut
 * down.
 */
package com.sylanix.lib_common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared background executors: one single-thread queue and one pool for io work.
 */
public class AppExecutors {

    /**
     * volatile makes the double-checked locking in inst() publish a fully built object.
     */
    private static volatile AppExecutors instance;

    private ExecutorService singleIO;
    private ExecutorService poolIO;

    public static AppExecutors inst() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) instance = new AppExecutors();
            }
        }
        return instance;
    }

    public synchronized ExecutorService singleIO() {
        if (singleIO == null || singleIO.isShutdown()) {
            singleIO = Executors.newSingleThreadExecutor();
        }
        return singleIO;
    }

    public synchronized ExecutorService poolIO() {
        if (poolIO == null || poolIO.isShutdown()) {
            // The pool always has at least two threads: 8 cores give 8, and a single core gives 2.
            poolIO = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
        }
        return poolIO;
    }

    public synchronized void shutDown() {
        // shutdown lets queued tasks finish but refuses new ones.
        if (singleIO != null) singleIO.shutdown();
        if (poolIO != null) poolIO.shutdown();
    }
}
