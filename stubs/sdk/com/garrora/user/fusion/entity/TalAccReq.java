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
        public String phone_code;

        public CheckPhoneReq(String talToken, String phone, String type, String phoneCode) {
            this.tal_token = talToken;
            this.phone = phone;
            this.type = type;
            this.phone_code = phoneCode;
        }
    }

    public static class ChangePhoneReq {
        /** Session token; null means the SDK's current session. */
        public String tal_token;
        public String old_phone;
        public String new_phone;
        public String code;

        public ChangePhoneReq(String talToken, String oldPhone, String newPhone, String code) {
            this.tal_token = talToken;
            this.old_phone = oldPhone;
            this.new_phone = newPhone;
            this.code = code;
        }
    }
}
