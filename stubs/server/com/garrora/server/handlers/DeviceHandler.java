package com.garrora.server.handlers;

import com.garrora.server.ApiRequest;
import com.garrora.server.DataStore;
import com.garrora.server.Envelope;
import com.garrora.server.ModuleHandler;
import com.garrora.server.Router;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Device service of the device SDK (com.garrora.user.device), which the app reaches through the
 * account SDK's start (TalAccSdk.init → TalDeviceSdk.initialize). Requests are forms posted by
 * TalHttpManager.postWithDefaultParam; answers are the SDK's own form
 * {"errcode": 0, "errmsg": "ok", "data": ...} (TalHttpManager.handleHttpResult), sent bare.
 * <ul>
 * <li>POST /device/v1/start_report — session, info: the SDK's whole report, AES-encoded
 *      (TalDeviceStrReporter). Stores the device, answers device_id and its start_count.</li>
 * <li>POST /device/v1/report — source, session, device_info, net_info, sys_info, risk_info (JSON
 *      texts; TalDeviceReporter.reportSource). Stores them, answers device_id and report_count.</li>
 * </ul>
 * Both check the signature the SDK computes (TalHttpManager.signParam): SHA-1 (hex) of the headers
 * device-id, client-id, package-name, ver-num, timestamp, then the body values in key order, then
 * the app's key, SHA-256 (hex) of "&lt;package-name&gt;:tal-device-sdk" (JNISecurity.getKey); a
 * timestamp more than 10 minutes off is refused. The device-id header must be the reported udid.
 * Section used in the data file: devices (device id → what was last reported, with counts).
 */
public final class DeviceHandler implements ModuleHandler {

    static final int ERR_BAD_REQUEST = 13400;
    static final int ERR_SIGNATURE = 13401;
    private static final long MAX_CLOCK_SKEW_MS = 10 * 60 * 1000L;

    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.post("/device/v1/start_report", this::startReport);
        r.post("/device/v1/report", this::report);
    }

    private Envelope startReport(ApiRequest req) throws Exception {
        Envelope refused = checkSignature(req);
        if (refused != null) {
            return refused;
        }
        Map<String, String> form = form(req.body());
        String info = form.get("info");
        if (info == null || info.isEmpty()) {
            return answer(ERR_BAD_REQUEST, "info missing", null);
        }
        JsonObject report;
        try {
            report = JsonParser.parseString(aesDecode(info, key(req.header("package-name")))).getAsJsonObject();
        } catch (Exception e) {
            return answer(ERR_BAD_REQUEST, "info cannot be decoded", null);
        }
        return store(req, report, form.get("session"), true);
    }

    private Envelope report(ApiRequest req) throws Exception {
        Envelope refused = checkSignature(req);
        if (refused != null) {
            return refused;
        }
        Map<String, String> form = form(req.body());
        JsonObject report = new JsonObject();
        report.addProperty("source", form.getOrDefault("source", ""));
        try {
            for (String group : new String[]{"device_info", "net_info", "sys_info", "risk_info"}) {
                String text = form.get(group);
                report.add(group, text == null || text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject());
            }
        } catch (RuntimeException e) {
            return answer(ERR_BAD_REQUEST, "info is not JSON", null);
        }
        return store(req, report, form.get("session"), false);
    }

    private Envelope store(ApiRequest req, JsonObject report, String session, boolean start) {
        String deviceId = req.header("device-id");
        JsonObject deviceInfo = report.has("device_info") && report.get("device_info").isJsonObject()
                ? report.getAsJsonObject("device_info") : new JsonObject();
        String udid = deviceInfo.has("udid") ? deviceInfo.get("udid").getAsString() : "";
        if (udid.isEmpty() || !udid.equals(deviceId)) {
            return answer(ERR_BAD_REQUEST, "device id does not match the reported udid", null);
        }
        synchronized (data.lock()) {
            JsonObject devices = data.object("devices");
            JsonObject device = devices.has(deviceId) ? devices.getAsJsonObject(deviceId) : new JsonObject();
            device.addProperty("device_id", deviceId);
            device.addProperty("client_id", nz(req.header("client-id")));
            device.addProperty("package_name", nz(req.header("package-name")));
            device.addProperty("sdk_version", nz(req.header("ver-num")));
            device.addProperty("user_agent", nz(req.header("User-agent")));
            device.addProperty("session", session == null ? "" : session);
            device.addProperty("last_source", report.has("source") ? report.get("source").getAsString() : "");
            for (String group : new String[]{"device_info", "net_info", "sys_info", "risk_info"}) {
                if (report.has(group) && report.get(group).isJsonObject()) {
                    device.add(group, report.get(group).deepCopy());
                }
            }
            String counter = start ? "start_count" : "report_count";
            device.addProperty(counter, (device.has(counter) ? device.get(counter).getAsInt() : 0) + 1);
            devices.add(deviceId, device);

            JsonObject out = new JsonObject();
            out.addProperty("device_id", deviceId);
            out.addProperty(counter, device.get(counter).getAsInt());
            return answer(0, "ok", out);
        }
    }

    // ---- the SDK's rules ----------------------------------------------------------------------

    /** Null when the request is signed as the SDK signs it, else the refusal. */
    private Envelope checkSignature(ApiRequest req) throws Exception {
        String packageName = req.header("package-name");
        String timestamp = req.header("timestamp");
        String signature = req.header("signature");
        if (packageName == null || timestamp == null || signature == null) {
            return answer(ERR_SIGNATURE, "signature missing", null);
        }
        long time;
        try {
            time = Long.parseLong(timestamp.trim());
        } catch (NumberFormatException e) {
            return answer(ERR_SIGNATURE, "bad timestamp", null);
        }
        if (Math.abs(System.currentTimeMillis() - time) > MAX_CLOCK_SKEW_MS) {
            return answer(ERR_SIGNATURE, "timestamp expired", null);
        }
        StringBuilder s = new StringBuilder();
        for (String h : new String[]{"device-id", "client-id", "package-name", "ver-num", "timestamp"}) {
            s.append(req.header(h));
        }
        Map<String, String> form = form(req.body());
        List<String> keys = new ArrayList<>(form.keySet());
        Collections.sort(keys);
        for (String k : keys) {
            s.append(form.get(k));
        }
        s.append(key(packageName));
        String expected = hex(MessageDigest.getInstance("SHA-1")
                .digest(s.toString().replace("\n", "").getBytes(StandardCharsets.UTF_8)));
        if (!expected.equals(signature.trim())) {
            return answer(ERR_SIGNATURE, "signature error", null);
        }
        return null;
    }

    /** JNISecurity.getKey for the app with this package name. */
    static String key(String packageName) throws Exception {
        return hex(MessageDigest.getInstance("SHA-256")
                .digest((packageName + ":tal-device-sdk").getBytes(StandardCharsets.UTF_8)));
    }

    /** TalDeviceAES.aesDecode: Base64 of 16 IV bytes + AES/CBC/PKCS5 text, key SHA-256(key)[0..16]. */
    static String aesDecode(String text, String key) throws Exception {
        byte[] all = Base64.getDecoder().decode(text);
        byte[] k = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(Arrays.copyOf(all, 16)));
        return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.putIfAbsent(k, v);
        }
        return out;
    }

    private static Envelope answer(int errcode, String errmsg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", errcode);
        o.addProperty("errmsg", errmsg);
        o.add("data", data);
        return Envelope.raw(o);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
