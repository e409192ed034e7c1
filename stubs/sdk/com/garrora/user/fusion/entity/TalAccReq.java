/*
 * Stand-in for the TAL account SDK (com.garrora.user.fusion), the sign-in service's client SDK,
 * which is not served by any Maven repository. Only the members the app calls are here.
 */
package com.garrora.user.fusion.entity;

/** Requests to the account service. */
public class TalAccReq {

    public static class LoginByTokenReq {
        public String token;

        public LoginByTokenReq(String token) {
            this.token = token;
        }
    }

    public static class LoginByCodeReq {
        public String phone_code;
        public String phone;
        public String code;

        public LoginByCodeReq(String phoneCode, String phone, String code) {
            this.phone_code = phoneCode;
            this.phone = phone;
            this.code = code;
        }
    }

    public static class SendSmsCodeReq {
        public String phone_code;
        public String phone;
        public String type;

        public SendSmsCodeReq(String phoneCode, String phone, String type) {
            this.phone_code = phoneCode;
            this.phone = phone;
            this.type = type;
        }
    }

    public static class CheckPhoneReq {
        /** Session token; null means the SDK's current session. */
        public String tal_token;
        public String phone;
        public String type;
        /** The SMS code sent to phone. */
        public String code;

        public CheckPhoneReq(String talToken, String phone, String type, String code) {
            this.tal_token = talToken;
            this.phone = phone;
            this.type = type;
            this.code = code;
        }
    }

    public static class ChangePhoneReq {
        /** Session token; null means the SDK's current session. */
        public String tal_token;
        /** The new phone, its SMS code, and the tag the check of the old phone answered. */
        public String phone;
        public String code;
        public String tag;

        public ChangePhoneReq(String talToken, String phone, String code, String tag) {
            this.tal_token = talToken;
            this.phone = phone;
            this.code = code;
            this.tag = tag;
        }
    }
}
