/*
 * Holds one request's headers, form values and upload file paths in ordered maps, plus its two
 * timeouts; each add method returns the same object, so calls can be chained.
 */
package com.garrora.user.device.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request: headers, form body values, files to upload (name → path) and the timeouts in ms
 * (0 = the http layer's default).
 */
public class TalHttpRequestParams {

    /**
     * Entries keep the order they were added in; adding a key again replaces its value but keeps
     * its first place.
     */
    private final Map<String, String> headerParam = new LinkedHashMap<>();
    private final Map<String, String> bodyParam = new LinkedHashMap<>();
    private final Map<String, String> fileParam = new LinkedHashMap<>();
    private int connectTime;
    private int readTime;

    /**
     * Hands out the map itself, not a copy, so whatever a caller puts in it becomes part of the
     * request.
     */
    public Map<String, String> getHeaderParam() {
        return headerParam;
    }

    public Map<String, String> getBodyParam() {
        return bodyParam;
    }

    public Map<String, String> getFileParam() {
        return fileParam;
    }

    public TalHttpRequestParams addHeaderParam(String key, String value) {
        headerParam.put(key, value);
        return this;
    }

    public TalHttpRequestParams addBodyParam(String key, String value) {
        bodyParam.put(key, value);
        return this;
    }

    public TalHttpRequestParams addFileParam(String key, String path) {
        fileParam.put(key, path);
        return this;
    }

    public int getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(int connectTime) {
        this.connectTime = connectTime;
    }

    public int getReadTime() {
        return readTime;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }
}
