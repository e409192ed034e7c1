/*
 * Stand-in for the TAL account SDK (com.garrora.user.fusion), the sign-in service's client SDK,
 * which is not served by any Maven repository. Only the members the app calls are here.
 */
package com.garrora.user.fusion.entity;

/** Answers of the account service. */
public class TalAccResp {

    /** A login answer: the session token, and a notice the service may attach. */
    public static class TokenResp {
        public String code;
        public String tal_id;
        public String tal_token;
        public NoticeBean notice;

        public static class NoticeBean {
            public int code;
            public String msg;
        }

        @Override
        public String toString() {
            return "TokenResp{code='" + code + "', tal_id='" + tal_id + "', has_token=" + (tal_token != null)
                    + ", notice=" + (notice == null ? null : notice.code + ":" + notice.msg) + "}";
        }
    }

    public static class StringResp {
        public String result;
        public long modify_time;
    }

    public static class CheckPhoneResp {
        public String tag;
    }

    /** Whether one-tap login can be offered: the masked number and the carrier's protocol. */
    public static class CheckPhoneNumberLogin {
        private String phoneNumber;
        private String protocolName;
        private String protocolUrl;

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getProtocolName() {
            return protocolName;
        }

        public void setProtocolName(String protocolName) {
            this.protocolName = protocolName;
        }

        public String getProtocolUrl() {
            return protocolUrl;
        }

        public void setProtocolUrl(String protocolUrl) {
            this.protocolUrl = protocolUrl;
        }
    }
}
