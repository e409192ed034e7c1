/*
 * An HTTP line holding the message as given; a null message is written as "null".
 */
package com.sylanix.aoplib.aspect.statistics.event;

public class StatisticsHttp extends BaseStatistics {

    private final String message;

    public StatisticsHttp(String message) {
        this.message = message;
    }

    @Override
    protected String type() {
        return "HTTP";
    }

    @Override
    protected String content() {
        return String.valueOf(message);
    }
}
