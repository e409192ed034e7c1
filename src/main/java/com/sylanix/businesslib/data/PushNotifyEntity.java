/*
 * payload is kept as a raw string. Payload is a separate class listing message, link and params
 * fields, and nothing here parses one into the other.
 */
package com.sylanix.businesslib.data;

import java.util.Map;

/**
 * 推送通知实体
 */
public class PushNotifyEntity {

    public String payload;

    public static class Payload {
        public String app_id;
        public String message;
        public String title;
        public String member_id;
        public int link_type;
        public String link;
        public Map<String, String> params;
    }
}
