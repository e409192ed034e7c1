// Stand-in for Aliyun SLS Android producer (com.aliyun.sls.android.producer.Log): one log entry
// (key/value contents and a time).
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    private final Map<String, String> content = new LinkedHashMap<>();
    private long logTime = System.currentTimeMillis() / 1000;

    public void putContent(String key, String value) {
        if (key != null) {
            content.put(key, value == null ? "null" : value);
        }
    }

    public void putContents(Map<String, String> contents) {
        if (contents != null) {
            for (Map.Entry<String, String> e : contents.entrySet()) {
                putContent(e.getKey(), e.getValue());
            }
        }
    }

    public Map<String, String> getContent() {
        return content;
    }

    public long getLogTime() {
        return logTime;
    }

    public void setLogTime(long logTime) {
        this.logTime = logTime;
    }
}
