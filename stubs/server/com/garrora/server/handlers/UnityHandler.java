/*
 * Imitates the OSS storage that the app's uploads go to, with the app API calls that hand out its
 * endpoint and temporary credentials. The sts handler issues credentials and keeps them in
 * oss_credentials, and every request to the storage server is checked against them before anything
 * is read or written. The storage server is a second loopback HttpServer, started lazily by
 * storageUrl on the first endpoint request. It keeps objects as files under the store directory
 * and records each write in oss_objects.
 */
package com.garrora.server.handlers;

import com.garrora.server.ApiRequest;
import com.garrora.server.DataStore;
import com.garrora.server.Envelope;
import com.garrora.server.ModuleHandler;
import com.garrora.server.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Unity part: the object storage that Unity's recordings are uploaded to. The app's
 * OssLiteManager asks the app API for the storage endpoint and for STS credentials, then puts the
 * file with Aliyun's OSS SDK. This handler answers both and runs the storage itself, a second
 * loopback server (its address is the endpoint handed out):
 * <ul>
 * <li>GET /v2/api/api/ali-endpoint — {"code":200,"data":{"EndPoint":"http://127.0.0.1:&lt;port&gt;"}} (the
 *      app stores the endpoint on success).</li>
 * <li>GET /v2/api/api/ali-sts-server?member_id=&amp;token= — the SDK's credential form
 *      {StatusCode, AccessKeyId, AccessKeySecret, SecurityToken, Expiration}; a token that is no
 *      user's gets StatusCode 403 with ErrorCode/ErrorMessage. Credentials are kept in
 *      oss_credentials.</li>
 * <li>GET /v1/api/plugin/credential?app_id= — the speech plug-ins' temporary credentials (see
 *      pluginCredential).</li>
 * <li>PUT http://127.0.0.1:&lt;port&gt;/&lt;bucket&gt;/&lt;key&gt; (path style, as the SDK sends to an IP
 *      endpoint) — checks the OSS signature (HMAC-SHA1 of verb, Content-MD5, Content-Type, Date,
 *      the x-oss- headers and /bucket/key, with the issued secret), the security token and the
 *      expiry; stores the body under oss.store_dir/&lt;bucket&gt;/&lt;key&gt; and in oss_objects, and
 *      answers its ETag and CRC-64 (x-oss-hash-crc64ecma), which the SDK checks. GET of an object
 *      reads it back. Multipart uploads (POST ?uploads, PUT ?partNumber=&amp;uploadId=, POST
 *      ?uploadId=) are signed and checked the same way and make one object of their parts.</li>
 * <li>GET /oss/object?key= (on the app API) — a stored object, unsigned, as the app's CDN serves it.</li>
 * </ul>
 */
public final class UnityHandler implements ModuleHandler {

    private DataStore data;
    private HttpServer storage;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.get("/v2/api/api/ali-endpoint", this::endpoint);
        r.get("/v2/api/api/ali-sts-server", this::sts);
        r.get("/v1/api/plugin/credential", this::pluginCredential);
        r.get("/oss/object", this::storedObject);
    }

    /** A stored object by its key, as the app's CDN gives it (the pictures of a feedback, UserCenterHandler). */
    private Envelope storedObject(ApiRequest req) throws IOException {
        String key = req.param("key", "");
        for (String bucket : buckets()) {
            Path file = objectFile(bucket, key);
            if (file != null && Files.isRegularFile(file)) {
                return Envelope.file(Files.readAllBytes(file), "image/jpeg");
            }
        }
        return Envelope.error(Envelope.NOT_FOUND, "no object " + key);
    }

    /**
     * The speech plug-ins' temporary cloud credentials (ConfigUtil, for Tencent TTS and ASR): an
     * app id listed in plugin_apps gets Response.Credentials with ExpiredTime; another gets an
     * Error, as the cloud's STS answers.
     */
    private Envelope pluginCredential(ApiRequest req) {
        String appId = req.param("app_id", "");
        boolean known = false;
        for (JsonElement e : data.array("plugin_apps")) {
            known |= e.getAsString().equals(appId);
        }
        JsonObject response = new JsonObject();
        response.addProperty("RequestId", UUID.randomUUID().toString());
        if (!known) {
            JsonObject error = new JsonObject();
            error.addProperty("Code", "AuthFailure.InvalidAppId");
            error.addProperty("Message", "unknown app id " + appId);
            response.add("Error", error);
        } else {
            int seconds = data.object("oss").has("sts_seconds") ? data.object("oss").get("sts_seconds").getAsInt() : 3600;
            JsonObject cred = new JsonObject();
            cred.addProperty("TmpSecretId", "AKID" + UUID.randomUUID().toString().replace("-", "").substring(0, 20));
            cred.addProperty("TmpSecretKey", UUID.randomUUID().toString().replace("-", ""));
            cred.addProperty("Token", UUID.randomUUID().toString());
            response.add("Credentials", cred);
            response.addProperty("ExpiredTime", Instant.now().getEpochSecond() + seconds);
            response.addProperty("Expiration", Instant.now().plusSeconds(seconds).truncatedTo(ChronoUnit.SECONDS).toString());
        }
        JsonObject body = new JsonObject();
        body.add("Response", response);
        return Envelope.raw(body);
    }

    private synchronized String storageUrl() throws IOException {
        if (storage == null) {
            storage = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            storage.setExecutor(Executors.newFixedThreadPool(2, r -> {
                Thread t = new Thread(r, "oss-storage");
                t.setDaemon(true);
                return t;
            }));
            storage.createContext("/", this::object);
            storage.start();
        }
        return "http://127.0.0.1:" + storage.getAddress().getPort();
    }

    private Envelope endpoint(ApiRequest req) throws IOException {
        JsonObject ep = new JsonObject();
        ep.addProperty("EndPoint", storageUrl());
        return Envelope.ok(ep);
    }

    private Envelope sts(ApiRequest req) {
        JsonObject user = data.userByToken(req.param("token"));
        JsonObject body = new JsonObject();
        if (user == null) {
            body.addProperty("StatusCode", 403);
            body.addProperty("ErrorCode", "InvalidToken");
            body.addProperty("ErrorMessage", "the token is no user's");
            return Envelope.raw(body);
        }
        int seconds = data.object("oss").has("sts_seconds") ? data.object("oss").get("sts_seconds").getAsInt() : 3600;
        JsonObject cred = new JsonObject();
        cred.addProperty("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        cred.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        cred.addProperty("SecurityToken", Base64.getEncoder().encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8)));
        cred.addProperty("Expiration", Instant.now().plusSeconds(seconds).truncatedTo(ChronoUnit.SECONDS).toString());
        cred.addProperty("member_id", user.get("member_id").getAsLong());
        synchronized (data.lock()) {
            data.array("oss_credentials").add(cred);
        }
        body.addProperty("StatusCode", 200);
        for (String k : new String[] {"AccessKeyId", "AccessKeySecret", "SecurityToken", "Expiration"}) {
            body.add(k, cred.get(k));
        }
        return Envelope.raw(body);
    }

    private void object(HttpExchange ex) throws IOException {
        byte[] content;
        try (InputStream in = ex.getRequestBody()) {
            content = in.readAllBytes();
        }
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = ex.getRequestURI().getPath();
        int slash = path.indexOf('/', 1);
        String bucket = slash < 0 ? path.substring(1) : path.substring(1, slash);
        String key = slash < 0 ? "" : path.substring(slash + 1);
        try {
            if (!buckets().contains(bucket)) {
                error(ex, 404, "NoSuchBucket", "no bucket " + bucket);
                return;
            }
            Map<String, String> query = new TreeMap<>();
            String rawQuery = ex.getRequestURI().getRawQuery();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    query.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? null : pair.substring(eq + 1));
                }
            }
            // The signed resource carries the multipart sub-resources, sorted by name.
            StringBuilder resource = new StringBuilder("/" + bucket + "/" + key);
            char sep = '?';
            for (Map.Entry<String, String> q : query.entrySet()) {
                if (q.getKey().equals("uploads") || q.getKey().equals("uploadId") || q.getKey().equals("partNumber")) {
                    resource.append(sep).append(q.getKey()).append(q.getValue() == null ? "" : "=" + q.getValue());
                    sep = '&';
                }
            }
            // Only the uploads, uploadId and partNumber sub-resources enter the signed resource
            // here; OSS also puts others, such as acl, into the string it signs, so a request
            // using them fails with SignatureDoesNotMatch.
            String refused = checkSignature(ex, method, resource.toString());
            if (refused != null) {
                error(ex, 403, refused, "request refused: " + refused);
                return;
            }
            Path file = objectFile(bucket, key);
            if (file == null) {
                error(ex, 400, "InvalidObjectName", "bad object name " + key);
                return;
            }
            Path parts = Paths.get(storeDir(), ".uploads", String.valueOf(query.get("uploadId")));
            if ("POST".equals(method) && query.containsKey("uploads")) {
                String uploadId = UUID.randomUUID().toString().replace("-", "");
                Files.createDirectories(Paths.get(storeDir(), ".uploads", uploadId));
                xml(ex, "<InitiateMultipartUploadResult><Bucket>" + bucket + "</Bucket><Key>" + key
                        + "</Key><UploadId>" + uploadId + "</UploadId></InitiateMultipartUploadResult>");
            } else if ("PUT".equals(method) && query.containsKey("uploadId")) {
                if (!Files.isDirectory(parts)) {
                    error(ex, 404, "NoSuchUpload", "no upload " + query.get("uploadId"));
                    return;
                }
                Files.write(parts.resolve(String.format("%05d", Integer.parseInt(query.get("partNumber")))), content);
                ex.getResponseHeaders().set("ETag", "\"" + etag(content) + "\"");
                ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(content)));
                ex.sendResponseHeaders(200, -1);
                ex.close();
            } else if ("POST".equals(method) && query.containsKey("uploadId")) {
                if (!Files.isDirectory(parts)) {
                    error(ex, 404, "NoSuchUpload", "no upload " + query.get("uploadId"));
                    return;
                }
                // Complete: the parts, in their numbers' order, make the object.
                java.io.ByteArrayOutputStream whole = new java.io.ByteArrayOutputStream();
                try (java.util.stream.Stream<Path> list = Files.list(parts)) {
                    // The part files are named with five padded digits, so sorting by name gives
                    // number order; part 2 ("00002") comes before part 10 ("00010").
                    for (Path part : (Iterable<Path>) list.sorted()::iterator) {
                        whole.write(Files.readAllBytes(part));
                        Files.delete(part);
                    }
                }
                Files.delete(parts);
                byte[] object = whole.toByteArray();
                // This ETag is the MD5 of the whole joined object. OSS gives an object made by a
                // multipart upload an ETag that is not its content's MD5.
                String etag = store(bucket, key, file, object);
                ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(object)));
                xml(ex, "<CompleteMultipartUploadResult><Location>" + storageUrl() + "/" + bucket + "/" + key
                        + "</Location><Bucket>" + bucket + "</Bucket><Key>" + key + "</Key><ETag>\"" + etag
                        + "\"</ETag></CompleteMultipartUploadResult>");
            } else if ("PUT".equals(method)) {
                String etag = store(bucket, key, file, content);
                ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
                ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(content)));
                ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                ex.sendResponseHeaders(200, -1);
                ex.close();
            } else if ("GET".equals(method) && Files.isRegularFile(file)) {
                byte[] bytes = Files.readAllBytes(file);
                ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(bytes)));
                ex.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            } else {
                error(ex, 404, "NoSuchKey", "no object " + key);
            }
        } catch (Exception e) {
            error(ex, 500, "InternalError", String.valueOf(e.getMessage()));
        }
    }

    /** Null when the request carries a valid signature of an issued, unexpired credential; else the error code. */
    private String checkSignature(HttpExchange ex, String method, String resource) throws Exception {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0) {
            return "AccessDenied";
        }
        String accessKeyId = auth.substring(4, auth.lastIndexOf(':'));
        String signature = auth.substring(auth.lastIndexOf(':') + 1);
        JsonObject cred = null;
        synchronized (data.lock()) {
            for (JsonElement e : data.array("oss_credentials")) {
                if (accessKeyId.equals(e.getAsJsonObject().get("AccessKeyId").getAsString())) {
                    cred = e.getAsJsonObject();
                }
            }
        }
        if (cred == null) {
            return "InvalidAccessKeyId";
        }
        if (Instant.parse(cred.get("Expiration").getAsString()).isBefore(Instant.now())) {
            return "SecurityTokenExpired";
        }
        if (!cred.get("SecurityToken").getAsString().equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
            return "InvalidSecurityToken";
        }
        Map<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            String name = h.getKey().toLowerCase(Locale.ROOT);
            if (name.startsWith("x-oss-")) {
                ossHeaders.put(name, String.join(",", h.getValue()).trim());
            }
        }
        // Date is signed but never compared with the clock, so an old request with a valid
        // signature is accepted; OSS refuses one whose time is too far off with
        // RequestTimeTooSkewed.
        StringBuilder toSign = new StringBuilder(method).append('\n')
                .append(header(ex, "Content-MD5")).append('\n')
                .append(header(ex, "Content-Type")).append('\n')
                .append(header(ex, "Date")).append('\n');
        for (Map.Entry<String, String> h : ossHeaders.entrySet()) {
            toSign.append(h.getKey()).append(':').append(h.getValue()).append('\n');
        }
        toSign.append(resource);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(cred.get("AccessKeySecret").getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8)));
        return expected.equals(signature) ? null : "SignatureDoesNotMatch";
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v.trim();
    }

    private List<String> buckets() {
        List<String> names = new ArrayList<>();
        JsonArray list = data.object("oss").has("buckets") ? data.object("oss").getAsJsonArray("buckets") : new JsonArray();
        for (JsonElement e : list) {
            names.add(e.getAsString());
        }
        return names;
    }

    /** Where the bucket keeps the object of this key; null for an empty key or one that leaves the bucket. */
    private Path objectFile(String bucket, String key) {
        Path file = Paths.get(storeDir(), bucket).resolve(key).normalize();
        return key.isEmpty() || !file.startsWith(Paths.get(storeDir(), bucket)) ? null : file;
    }

    private String storeDir() {
        JsonObject oss = data.object("oss");
        return oss.has("store_dir") ? oss.get("store_dir").getAsString() : "target/oss-store";
    }

    /** Writes the object and records it; its ETag. */
    private String store(String bucket, String key, Path file, byte[] content) throws Exception {
        Files.createDirectories(file.getParent());
        Files.write(file, content);
        String etag = etag(content);
        JsonObject o = new JsonObject();
        o.addProperty("bucket", bucket);
        o.addProperty("key", key);
        o.addProperty("size", content.length);
        o.addProperty("etag", etag);
        o.addProperty("file", file.toString());
        synchronized (data.lock()) {
            data.array("oss_objects").add(o);
        }
        return etag;
    }

    private static String etag(byte[] content) throws Exception {
        return hex(MessageDigest.getInstance("MD5").digest(content)).toUpperCase(Locale.ROOT);
    }

    @SuppressWarnings("unchecked")
    private static void xml(HttpExchange ex, String body) throws IOException {
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body).getBytes(StandardCharsets.UTF_8);
        // The SDK looks up "Content-Type" letter for letter, and Headers would send "Content-type".
        try {
            java.lang.reflect.Field map = com.sun.net.httpserver.Headers.class.getDeclaredField("map");
            map.setAccessible(true);
            ((Map<String, List<String>>) map.get(ex.getResponseHeaders())).put("Content-Type", List.of("application/xml"));
        } catch (ReflectiveOperationException | RuntimeException e) {
            ex.getResponseHeaders().set("Content-Type", "application/xml");
        }
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>"
                + message + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId></Error>")
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.sendResponseHeaders(status, xml.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(xml);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** CRC-64/ECMA-182 as OSS computes it (reflected, initial and final value all ones). */
    static long crc64(byte[] bytes) {
        long crc = -1L;
        for (byte b : bytes) {
            crc ^= b & 0xffL;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }
}
