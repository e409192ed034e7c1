// Stand-in for Tencent SOE oral evaluation (com.tencent.cloud.soe.entity.OralEvaluationRequest):
// one evaluation session (its id and the request parameters).
package com.tencent.cloud.soe.entity;

import java.util.Collections;
import java.util.Map;

public class OralEvaluationRequest {
    public final String sessionId;
    private final Map<String, Object> params;

    public OralEvaluationRequest(String sessionId, Map<String, Object> params) {
        this.sessionId = sessionId;
        this.params = params == null ? Collections.emptyMap() : Collections.unmodifiableMap(params);
    }

    public String getSessionId() {
        return sessionId;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
