package com.garrora.user.device.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 of a text (its UTF-8 bytes) as 40 lower-case hex digits. Used for the request signature
 * (TalHttpManager.signParam) and the hardware fingerprint (DeviceInfoHelper.getSha1DeviceInfo).
 */
public class Sha1Utils {

    public static String encryptToSHA(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            return MD5Utils.toHex(md.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
