package com.garrora.user.device.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the values the SDK stores and sends. The key is the first 16 bytes of the SHA-256 of the
 * password (AES-128). The text form is Base64 (no line breaks) of the 16 IV bytes followed by the
 * cipher text, so decrypt needs only the password.
 */
public class TalDeviceSecurityUtil {

    /** What decrypt reads: the transformation the SDK writes with. */
    public static final String DEFAULT_TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static final int IV_LENGTH = 16;

    /**
     * @param iv 16 characters; its UTF-8 bytes are the IV
     * @return the Base64 text, or the value unchanged when it cannot be encrypted
     */
    public static String encrypt(String value, String pwd, String iv, String transformation) {
        try {
            byte[] ivBytes = iv.getBytes(StandardCharsets.UTF_8);
            if (ivBytes.length != IV_LENGTH) {
                throw new IllegalArgumentException("iv must be 16 bytes");
            }
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, key(pwd), new IvParameterSpec(ivBytes));
            byte[] encrypted = cipher.doFinal((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(ivBytes, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            TalDeviceLoggerFactory.getLogger("TalDevice").i("encrypt:" + e);
            return value;
        }
    }

    /**
     * The plain text of what encrypt wrote with the same password. A value that is not such a text
     * (e.g. one stored in plain by an older version) is returned as it is.
     */
    public static String decrypt(String value, String pwd) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            byte[] all = Base64.decode(value, Base64.NO_WRAP);
            if (all.length <= IV_LENGTH || (all.length - IV_LENGTH) % 16 != 0) {
                return value;
            }
            Cipher cipher = Cipher.getInstance(DEFAULT_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(pwd), new IvParameterSpec(Arrays.copyOf(all, IV_LENGTH)));
            byte[] plain = cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return value;
        }
    }

    private static SecretKeySpec key(String pwd) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(pwd.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }
}
