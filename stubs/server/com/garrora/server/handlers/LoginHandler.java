package com.garrora.server.handlers;

import com.garrora.server.ApiRequest;
import com.garrora.server.DataStore;
import com.garrora.server.Envelope;
import com.garrora.server.ModuleHandler;
import com.garrora.server.Router;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Login module (com.sylanix.model.login with businesslib/mvp/login).
 * <p>Phone + SMS code. In the app the account SDK (TalUCApi → TAL account SDK) sends the SMS code
 * and checks it, then hands the app a one-time code that the app exchanges at its own API:
 * <ul>
 * <li>POST /tal/v1/sms/send — phone: the account service's side of sendSmsCode: issues a 6-digit
 *      code and keeps it per phone (the "SMS": printed with the phone; a test reads it from
 *      sms_codes, the start from the system property LAST_SMS_PROPERTY).</li>
 * <li>POST /tal/v1/login/code — phone, sms_code: the account service's side of loginByCode: a
 *      wrong or empty code is refused (30002), the right one is used up and answers a TokenResp
 *      (code, tal_id, tal_token) whose code is a one-time app login code.</li>
 * <li>POST /tal/v1/login/one_tap — phone: the account service's side of the one-tap login
 *      (TalAccQuickLoginApi.phoneNumberLogin; the carrier vouches for the phone, no SMS): a TokenResp.</li>
 * <li>POST /v5/user/tal_login — code (LoginModel.talLoginByCode): the one-time code → the user of
 *      that phone, made (new member_id and token) when the phone has none; unknown or used code → 2004.</li>
 * <li>POST /v5/user/tal_guest_login, POST /v2/member/passport/guest-login — tal_token: a guest user
 *      (one per tal_token).</li>
 * <li>POST /v5/user/tal_third_login — auth_code: the user whose third_id it is; else a user without
 *      token, which the app takes as "bind a phone first" (ThirdBindActivity).</li>
 * <li>POST /v5/user/tal_send_sms — phone, type (ThirdBindModel.requestBindCode): 2025 when the phone
 *      already has an account; else a 6-digit code kept per phone in sms_codes.</li>
 * <li>POST /v5/user/tal_bind_phone — phone, code, open_id, union_id, token: checks the kept code
 *      (30002 when wrong or empty), then the user of that phone (made when none) gets third_id =
 *      union_id.</li>
 * <li>GET /v5/user/login_resp — the login screens' art urls (none here).</li>
 * <li>POST /v5/user/bind_push_id (login) — push client id of the user.</li>
 * </ul>
 * Email (EmailLoginViewModel; the password arrives AES-CBC encrypted as AESUtils makes it, or plain):
 * <ul>
 * <li>POST /v2/member/passport/email-login — email, password: 34003 unknown email, 34005 wrong
 *      password, 34001 not verified and registered over 72 hours ago; else the user.</li>
 * <li>POST /v2/member/member/email-register — email, password: 34004 email taken, 34000 without a
 *      logged-in (guest) user; else the account, unverified, on the token's user.</li>
 * <li>POST /v2/member/member/email-active — email, password: marks the account verified.</li>
 * <li>POST /v2/member/member/forget-email-pass — email: 34003 unknown; else a reset is pending.</li>
 * <li>POST /v2/member/member/reset-pass — email, password: sets the password of a pending reset
 *      (34006 when none is pending).</li>
 * </ul>
 * Sections: users, sms_codes, tal_auth_codes, email_accounts, email_resets.
 */
public final class LoginHandler implements ModuleHandler {

    public static final int CODE_WRONG_SMS = 30002;
    public static final int CODE_BAD_LOGIN_CODE = 2004;
    public static final int CODE_NEED_BIND = 2025;
    public static final int EMAIL_NOT_VERIFIED = 34001;
    public static final int EMAIL_UNKNOWN = 34003;
    public static final int EMAIL_TAKEN = 34004;
    public static final int EMAIL_WRONG_PASSWORD = 34005;
    public static final int EMAIL_NO_RESET = 34006;
    public static final int EMAIL_NEED_ACCOUNT = 34000;
    /** The system property that holds the last SMS code issued. */
    public static final String LAST_SMS_PROPERTY = "garrora.server.sms";
    static final long VERIFY_WINDOW_MS = 72L * 3600 * 1000;

    /** The same placeholder key and IV as the app's AESUtils. */
    private static final String AES_KEY = "YOUR_AES_CBC_KEY";
    private static final String AES_IV = "YOUR_AES_CBC_IV_";
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private final SecureRandom random = new SecureRandom();
    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        try {
            aiLessonKey = LibraryHandler.sign(data.object("book_packages").get("play_key").getAsString(), APP_AES_KEY);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        r.post("/tal/v1/sms/send", this::smsSend);
        r.post("/tal/v1/login/code", this::loginCode);
        r.post("/tal/v1/login/one_tap", this::oneTap);
        r.post("/v5/user/tal_login", this::talLogin);
        r.post("/v5/user/tal_guest_login", this::guestLogin);
        r.post("/v2/member/passport/guest-login", this::guestLogin);
        r.post("/v5/user/tal_third_login", this::thirdLogin);
        r.post("/v5/user/tal_send_sms", this::bindSms);
        r.post("/v5/user/tal_bind_phone", this::bindPhone);
        r.get("/v5/user/login_resp", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("one_key_login", "");
            o.addProperty("phone_login", "");
            return Envelope.ok(o);
        });
        r.post("/v5/user/bind_push_id", (req, user) -> {
            synchronized (data.lock()) {
                user.addProperty("push_id", req.param("push_token", ""));
            }
            return Envelope.ok(null);
        });
        r.post("/v2/member/passport/email-login", this::emailLogin);
        r.post("/v2/member/member/email-register", this::emailRegister);
        r.post("/v2/member/member/email-active", this::emailActive);
        r.post("/v2/member/member/forget-email-pass", this::emailForget);
        r.post("/v2/member/member/reset-pass", this::emailReset);
    }

    // ---- phone + SMS ----------------------------------------------------------------------------

    private Envelope smsSend(ApiRequest req) {
        String phone = req.param("phone", "");
        if (!PHONE.matcher(phone).matches()) {
            return Envelope.error(Envelope.BAD_REQUEST, "手机号格式不正确");
        }
        synchronized (data.lock()) {
            sendSms(phone);
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", "ok");
        o.addProperty("modify_time", System.currentTimeMillis());
        return Envelope.ok(o);
    }

    /**
     * Issues a 6-digit code for phone, kept in sms_codes, and "sends" it: printed as the phone would
     * show it, and left in the system property LAST_SMS_PROPERTY (the start's {sms}).
     */
    private void sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        data.object("sms_codes").addProperty(phone, code);
        System.out.println("[api-server] SMS to " + phone + ": " + code);
        System.setProperty(LAST_SMS_PROPERTY, code);
    }

    private Envelope loginCode(ApiRequest req) {
        String phone = req.param("phone", "");
        String smsCode = req.param("sms_code", "");
        synchronized (data.lock()) {
            JsonObject codes = data.object("sms_codes");
            JsonElement kept = codes.get(phone);
            if (smsCode.isEmpty() || kept == null || !kept.getAsString().equals(smsCode)) {
                return Envelope.error(CODE_WRONG_SMS, "验证码错误");
            }
            codes.remove(phone);
            return Envelope.ok(issueLoginCode(phone));
        }
    }

    private Envelope oneTap(ApiRequest req) {
        String phone = req.param("phone", "");
        if (!PHONE.matcher(phone).matches()) {
            return Envelope.error(Envelope.BAD_REQUEST, "手机号格式不正确");
        }
        synchronized (data.lock()) {
            return Envelope.ok(issueLoginCode(phone));
        }
    }

    /** A TokenResp for phone; its code is kept in tal_auth_codes (with the tal token) until used. */
    private JsonObject issueLoginCode(String phone) {
        String authCode = "tc-" + hex(8);
        JsonObject o = new JsonObject();
        o.addProperty("code", authCode);
        o.addProperty("tal_id", "tal-" + phone);
        o.addProperty("tal_token", "tt-" + hex(8));
        JsonObject kept = new JsonObject();
        kept.addProperty("phone", phone);
        kept.addProperty("tal_token", o.get("tal_token").getAsString());
        data.object("tal_auth_codes").add(authCode, kept);
        return o;
    }

    private Envelope talLogin(ApiRequest req) {
        String code = req.param("code", "");
        synchronized (data.lock()) {
            JsonObject codes = data.object("tal_auth_codes");
            JsonElement kept = codes.get(code);
            if (code.isEmpty() || kept == null) {
                return Envelope.error(CODE_BAD_LOGIN_CODE, "登录码无效，请重新登录");
            }
            codes.remove(code);
            String phone = kept.getAsJsonObject().get("phone").getAsString();
            JsonObject user = find("phone", phone);
            if (user == null) {
                user = newUser(0);
                user.addProperty("phone", phone);
            }
            user.add("tal_token", kept.getAsJsonObject().get("tal_token"));
            return Envelope.ok(userEntity(user));
        }
    }

    private Envelope guestLogin(ApiRequest req) {
        String talToken = req.param("tal_token", "");
        synchronized (data.lock()) {
            JsonObject user = talToken.isEmpty() ? null : find("guest_tal_token", talToken);
            if (user == null) {
                user = newUser(1);
                if (!talToken.isEmpty()) {
                    user.addProperty("guest_tal_token", talToken);
                }
            }
            return Envelope.ok(userEntity(user));
        }
    }

    private Envelope thirdLogin(ApiRequest req) {
        String openId = req.param("auth_code", "");
        synchronized (data.lock()) {
            JsonObject user = openId.isEmpty() ? null : find("third_id", openId);
            // No token in the answer: the app asks for a phone to bind.
            return Envelope.ok(user == null ? new JsonObject() : userEntity(user));
        }
    }

    private Envelope bindSms(ApiRequest req) {
        String phone = req.param("phone", "");
        if (!PHONE.matcher(phone).matches()) {
            return Envelope.error(Envelope.BAD_REQUEST, "手机号格式不正确");
        }
        synchronized (data.lock()) {
            if (find("phone", phone) != null) {
                return Envelope.error(CODE_NEED_BIND, "此手机号已绑定");
            }
            sendSms(phone);
        }
        return Envelope.ok(new com.google.gson.JsonArray());
    }

    private Envelope bindPhone(ApiRequest req) {
        String phone = req.param("phone", "");
        String code = req.param("code", "");
        synchronized (data.lock()) {
            JsonObject codes = data.object("sms_codes");
            JsonElement kept = codes.get(phone);
            if (code.isEmpty() || kept == null || !kept.getAsString().equals(code)) {
                return Envelope.error(CODE_WRONG_SMS, "验证码错误");
            }
            codes.remove(phone);
            JsonObject user = find("phone", phone);
            if (user == null) {
                user = newUser(0);
                user.addProperty("phone", phone);
            }
            user.addProperty("third_id", req.param("union_id", ""));
            return Envelope.ok(userEntity(user));
        }
    }

    // ---- email ----------------------------------------------------------------------------------

    private Envelope emailLogin(ApiRequest req) {
        String email = req.param("email", "");
        String password = password(req);
        synchronized (data.lock()) {
            JsonObject account = account(email);
            if (account == null) {
                return Envelope.error(EMAIL_UNKNOWN, "该邮箱尚未注册");
            }
            if (password == null || !password.equals(CoreHandler.str(account, "password", null))) {
                return Envelope.error(EMAIL_WRONG_PASSWORD, "密码错误，请重试");
            }
            if (!CoreHandler.bool(account, "verified") && System.currentTimeMillis()
                    - account.get("registered_at").getAsLong() > VERIFY_WINDOW_MS) {
                return Envelope.error(EMAIL_NOT_VERIFIED, "请查看邮件，完成邮箱验证");
            }
            JsonObject user = data.userById(account.get("member_id").getAsLong());
            if (user == null) {
                return Envelope.error(EMAIL_UNKNOWN, "该邮箱尚未注册");
            }
            JsonObject entity = userEntity(user);
            entity.addProperty("email", email);
            entity.addProperty("is_email_login", 1);
            return Envelope.ok(entity);
        }
    }

    private Envelope emailRegister(ApiRequest req) {
        String email = req.param("email", "");
        String password = password(req);
        if (!EMAIL.matcher(email).matches() || password == null || password.isEmpty()) {
            return Envelope.error(Envelope.BAD_REQUEST, "邮箱或密码格式不正确");
        }
        JsonObject user = req.user();
        synchronized (data.lock()) {
            if (account(email) != null) {
                return Envelope.error(EMAIL_TAKEN, "该邮箱已注册");
            }
            if (user == null) {
                // The app then logs in as a guest and registers again with that account.
                return Envelope.error(EMAIL_NEED_ACCOUNT, "请先登录");
            }
            JsonObject account = new JsonObject();
            account.addProperty("email", email);
            account.addProperty("password", password);
            account.addProperty("member_id", user.get("member_id").getAsLong());
            account.addProperty("verified", false);
            account.addProperty("registered_at", System.currentTimeMillis());
            data.array("email_accounts").add(account);
            return Envelope.ok(new JsonObject());
        }
    }

    private Envelope emailActive(ApiRequest req) {
        String email = req.param("email", "");
        synchronized (data.lock()) {
            JsonObject account = account(email);
            if (account == null) {
                return Envelope.error(EMAIL_UNKNOWN, "该邮箱尚未注册");
            }
            if (!String.valueOf(password(req)).equals(CoreHandler.str(account, "password", null))) {
                return Envelope.error(EMAIL_WRONG_PASSWORD, "密码错误，请重试");
            }
            account.addProperty("verified", true);
            return Envelope.ok(userEntity(data.userById(account.get("member_id").getAsLong())));
        }
    }

    private Envelope emailForget(ApiRequest req) {
        String email = req.param("email", "");
        synchronized (data.lock()) {
            if (account(email) == null) {
                return Envelope.error(EMAIL_UNKNOWN, "该邮箱尚未注册");
            }
            data.object("email_resets").addProperty(email, hex(8));
            return Envelope.ok(new JsonObject());
        }
    }

    private Envelope emailReset(ApiRequest req) {
        String email = req.param("email", "");
        String password = password(req);
        synchronized (data.lock()) {
            JsonObject account = account(email);
            if (account == null) {
                return Envelope.error(EMAIL_UNKNOWN, "该邮箱尚未注册");
            }
            if (data.object("email_resets").remove(email) == null) {
                return Envelope.error(EMAIL_NO_RESET, "请先申请重置密码");
            }
            if (password == null || password.isEmpty()) {
                return Envelope.error(Envelope.BAD_REQUEST, "密码不能为空");
            }
            account.addProperty("password", password);
            return Envelope.ok(userEntity(data.userById(account.get("member_id").getAsLong())));
        }
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** The password sent: AES-CBC + Base64 (app versionCode 207 and later) decrypted, else as sent. */
    static String password(ApiRequest req) {
        String sent = req.param("password");
        if (sent == null || sent.isEmpty()) {
            return sent;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8);
        } catch (Exception notEncrypted) {
            return sent;
        }
    }

    private JsonObject account(String email) {
        for (JsonElement e : data.array("email_accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (email.equalsIgnoreCase(CoreHandler.str(a, "email", ""))) {
                return a;
            }
        }
        return null;
    }

    private JsonObject find(String field, String value) {
        for (JsonElement e : data.array("users")) {
            JsonObject u = e.getAsJsonObject();
            if (value.equals(CoreHandler.str(u, field, null))) {
                return u;
            }
        }
        return null;
    }

    /** A new user (no plan yet) with the next member_id and a fresh token, added to users. */
    private JsonObject newUser(int guest) {
        long max = 10000;
        for (JsonElement e : data.array("users")) {
            max = Math.max(max, e.getAsJsonObject().get("member_id").getAsLong());
        }
        JsonObject u = new JsonObject();
        u.addProperty("member_id", max + 1);
        u.addProperty("token", "tok-" + (max + 1) + "-" + hex(6));
        u.addProperty("baby_name", "");
        u.addProperty("is_guest", guest);
        u.addProperty("subcribe", 0);
        u.addProperty("vip_left_days", 0);
        u.addProperty("ai_lesson_key", LibraryHandler.lessonKey(data));
        data.array("users").add(u);
        return u;
    }

    /** The user as the app's UserEntity: its public fields only, not the server's own sections. */
    /** The app's key (PlayAuthDecrypt's), under which a user's ai_lesson_key holds the books' play key. */
    private static final String APP_AES_KEY = "YOUR_AES_KEY_16B";
    /** Every user's ai_lesson_key: the play key of library.json's book_packages, sealed with the app's key. */
    private static String aiLessonKey = "";

    static JsonObject userEntity(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"member_id", "token", "tal_token", "phone", "email", "is_email_login",
                "is_guest", "baby_name", "subcribe", "vip_left_days", "ai_lesson_key"}) {
            if (u.has(f)) {
                o.add(f, u.get(f));
            }
        }
        o.addProperty("uuid", "u" + u.get("member_id").getAsLong());
        o.addProperty("ai_lesson_key", aiLessonKey);
        return o;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
