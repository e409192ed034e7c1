/*
 * Builds MD5-based request signs as lower-case hex strings.
 */
package com.sylanix.lib_common.data.network;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RequestParamsUtils {

    /**
     * Sign sent with the launch and behaviour reports: the lower-case MD5 of
     * "timestamp=&lt;seconds&gt;&amp;key=&lt;sign key&gt;".
     */
    public static String getLaunchReportSign(long timestampSeconds, String signKey) {
        // A null key signs as empty: timestamp 123 with key k hashes the text timestamp=123&key=k.
        return md5("timestamp=" + timestampSeconds + "&key=" + (signKey == null ? "" : signKey));
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns each signed byte into 0 to 255, printed as two hex digits, so the
                // result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java requires every platform to provide MD5, so this is rethrown unchecked rather
            // than declared.
            throw new IllegalStateException(e);
        }
    }
}
