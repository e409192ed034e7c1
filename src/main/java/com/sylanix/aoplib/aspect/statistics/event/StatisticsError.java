/*
 * An ERROR line holding the throwable's stack trace, or "null" when no throwable was given.
 */
package com.sylanix.aoplib.aspect.statistics.event;

public class StatisticsError extends BaseStatistics {

    private final Throwable throwable;

    public StatisticsError(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    protected String type() {
        return "ERROR";
    }

    @Override
    protected String content() {
        return stackTrace(throwable);
    }
}
