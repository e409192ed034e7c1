// Stand-in for Aliyun SLS Android producer (com.aliyun.sls.android.producer.LogProducerClient).
// No log service is reachable here: added logs are kept in memory (the most recent ones, up to
// the configured packet count) and nothing is sent, so the callback is never called.
package com.aliyun.sls.android.producer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class LogProducerClient {
    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private final Deque<Log> logs = new ArrayDeque<>();
    private boolean destroyed;

    public LogProducerClient(LogProducerConfig config) throws LogProducerException {
        this(config, null);
    }

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        if (config == null) {
            throw new LogProducerException("config is null");
        }
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log) {
        return addLog(log, 0);
    }

    public synchronized LogProducerResult addLog(Log log, int flush) {
        if (destroyed || log == null) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        logs.addLast(log);
        while (logs.size() > Math.max(1, config.getPacketLogCount())) {
            logs.removeFirst();
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    public synchronized void destroyLogProducer() {
        destroyed = true;
    }

    /** The logs added and kept, oldest first (for tests). */
    public synchronized List<Log> getLogs() {
        return new ArrayList<>(logs);
    }
}
