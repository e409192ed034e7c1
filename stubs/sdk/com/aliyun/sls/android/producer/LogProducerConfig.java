// Stand-in for Aliyun SLS Android producer (com.aliyun.sls.android.producer.LogProducerConfig):
// where logs go (endpoint, project, logstore, keys) and how they are batched; the values are kept.
package com.aliyun.sls.android.producer;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogProducerConfig {
    private final String endpoint;
    private final String project;
    private final String logstore;
    private final Map<String, Object> settings = new LinkedHashMap<>();

    /**
     * The context and the key arguments are ignored here; the library uses the keys to sign what
     * it sends.
     */
    public LogProducerConfig(Context context, String endpoint, String project, String logstore,
                             String accessKeyId, String accessKeySecret) throws LogProducerException {
        this(context, endpoint, project, logstore, accessKeyId, accessKeySecret, null);
    }

    public LogProducerConfig(Context context, String endpoint, String project, String logstore,
                             String accessKeyId, String accessKeySecret, String securityToken) throws LogProducerException {
        if (endpoint == null || project == null || logstore == null) {
            throw new LogProducerException("endpoint, project and logstore are required");
        }
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
    }

    public String getEndpoint() { return endpoint; }

    public String getProject() { return project; }

    public String getLogstore() { return logstore; }

    public Object getSetting(String name) { return settings.get(name); }

    public int getPacketLogCount() {
        Object v = settings.get("packetLogCount");
        return v instanceof Integer ? (Integer) v : 1024;
    }

    /**
     * Each setter here only records its value by name for getSetting; in the library it configures
     * the producer and so changes how logs are batched, sent and kept.
     */
    public void setTopic(String topic) { settings.put("topic", topic); }

    public void setSource(String source) { settings.put("source", source); }

    public void addTag(String key, String value) { settings.put("tag." + key, value); }

    public void setPacketLogBytes(int value) { settings.put("packetLogBytes", value); }

    public void setPacketLogCount(int value) { settings.put("packetLogCount", value); }

    public void setPacketTimeout(int value) { settings.put("packetTimeout", value); }

    public void setMaxBufferLimit(int value) { settings.put("maxBufferLimit", value); }

    public void setSendThreadCount(int value) { settings.put("sendThreadCount", value); }

    public void setConnectTimeoutSec(int value) { settings.put("connectTimeoutSec", value); }

    public void setSendTimeoutSec(int value) { settings.put("sendTimeoutSec", value); }

    public void setDestroyFlusherWaitSec(int value) { settings.put("destroyFlusherWaitSec", value); }

    public void setDestroySenderWaitSec(int value) { settings.put("destroySenderWaitSec", value); }

    public void setCompressType(int value) { settings.put("compressType", value); }

    public void setNtpTimeOffset(int value) { settings.put("ntpTimeOffset", value); }

    public void setMaxLogDelayTime(int value) { settings.put("maxLogDelayTime", value); }

    public void setDropDelayLog(int value) { settings.put("dropDelayLog", value); }

    public void setDropUnauthorizedLog(int value) { settings.put("dropUnauthorizedLog", value); }

    public void setCallbackFromSenderThread(boolean value) { settings.put("callbackFromSenderThread", value); }

    public void setPersistent(int value) { settings.put("persistent", value); }

    public void setPersistentFilePath(String value) { settings.put("persistentFilePath", value); }

    public void setPersistentForceFlush(int value) { settings.put("persistentForceFlush", value); }

    public void setPersistentMaxFileCount(int value) { settings.put("persistentMaxFileCount", value); }

    public void setPersistentMaxFileSize(int value) { settings.put("persistentMaxFileSize", value); }

    public void setPersistentMaxLogCount(int value) { settings.put("persistentMaxLogCount", value); }
}
