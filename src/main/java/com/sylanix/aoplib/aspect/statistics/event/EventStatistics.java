/*
 * An EVENT line of an event id and its parameters; a null map is logged as {}.
 */
package com.sylanix.aoplib.aspect.statistics.event;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class EventStatistics extends BaseStatistics {

    private final String eventId;
    private final Map<String, String> params;

    public EventStatistics(String eventId) {
        this(eventId, Collections.<String, String>emptyMap());
    }

    public EventStatistics(String eventId, Map<String, String> params) {
        this.eventId = eventId;
        this.params = params == null ? Collections.<String, String>emptyMap() : params;
    }

    @Override
    protected String type() {
        return "EVENT";
    }

    @Override
    protected String content() {
        // The TreeMap sorts keys, so eventId login with {uid=42, member_id=7} prints as "login
        // {member_id=7, uid=42}".
        return eventId + " " + new TreeMap<>(params);
    }
}
