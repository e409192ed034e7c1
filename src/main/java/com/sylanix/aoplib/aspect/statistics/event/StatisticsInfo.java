/*
 * An INFO line holding the message as given; a null message is written as "null".
 */
package com.sylanix.aoplib.aspect.statistics.event;

public class StatisticsInfo extends BaseStatistics {

    private final String message;

    public StatisticsInfo(String message) {
        this.message = message;
    }

    @Override
    protected String type() {
        return "INFO";
    }

    @Override
    protected String content() {
        return String.valueOf(message);
    }
}
