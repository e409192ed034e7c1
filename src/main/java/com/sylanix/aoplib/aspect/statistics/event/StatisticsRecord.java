/*
 * A RECORD line holding the message as given; a null message is written as "null".
 */
package com.sylanix.aoplib.aspect.statistics.event;

public class StatisticsRecord extends BaseStatistics {

    private final String message;

    public StatisticsRecord(String message) {
        this.message = message;
    }

    @Override
    protected String type() {
        return "RECORD";
    }

    @Override
    protected String content() {
        return String.valueOf(message);
    }
}
