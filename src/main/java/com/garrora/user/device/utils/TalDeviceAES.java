package com.garrora.user.device.utils;

import java.security.SecureRandom;

/**
 * AES between the SDK and the device service, with the SDK's key (JNISecurity.getKey()): the
 * start report is sent encoded, and an answer marked "Tal-Need-Decrypt: 1" is decoded. Each
 * encoding takes a fresh random IV (see TalDeviceSecurityUtil for the text form).
 */
public class TalDeviceAES {

    private static final String IV_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String aesEncode(String content) {
        StringBuilder iv = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            iv.append(IV_CHARS.charAt(RANDOM.nextInt(IV_CHARS.length())));
        }
        return TalDeviceSecurityUtil.encrypt(content, JNISecurity.getKey(), iv.toString(),
                TalDeviceSecurityUtil.DEFAULT_TRANSFORMATION);
    }

    public static String aesDecode(String content) {
        return TalDeviceSecurityUtil.decrypt(content, JNISecurity.getKey());
    }
}
