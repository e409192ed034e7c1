/*
 * A NETWORK line for one request: its URL, parameters, time taken in milliseconds and response.
 */
package com.sylanix.aoplib.aspect.statistics.event;

public class StatisticsNetwork extends BaseStatistics {

    private final String url;
    private final String params;
    private final String response;
    private final long timespace;

    public StatisticsNetwork(String url, String params, String response, long timespace) {
        this.url = url;
        this.params = params;
        this.response = response;
        this.timespace = timespace;
    }

    @Override
    protected String type() {
        return "NETWORK";
    }

    @Override
    protected String content() {
        // E.g. url /a, params id=1, 120 ms and response ok give "/a params=id=1 took=120ms
        // response=ok".
        return url + " params=" + params + " took=" + timespace + "ms response=" + response;
    }
}
