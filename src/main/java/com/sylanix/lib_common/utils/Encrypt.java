/*
 * Hashes a string with SHA-256 or SHA-512 and returns the digest as lowercase hex; both public
 * methods pass the standard algorithm name to one private helper.
 */
package com.sylanix.lib_common.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密算法
 */
public class Encrypt {

    public static String SHA256(String strSrc) {
        return SHA(strSrc, "SHA-256");
    }

    public static String SHA512(String strSrc) {
        return SHA(strSrc, "SHA-512");
    }

    private static String SHA(String strSrc, String mergeType) {
        // Null or empty input returns null without hashing.
        if (strSrc == null || strSrc.length() <= 0) {
            return null;
        }

        MessageDigest crypt = null;
        try {
            crypt = MessageDigest.getInstance(mergeType);
            // getBytes() with no argument encodes the text in the platform default charset.
            crypt.update(strSrc.getBytes());
            byte[] encryptedBytes = crypt.digest();

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < encryptedBytes.length; i++) {
                // Masking with 0xFF maps the signed byte to 0–255; e.g. byte -1 gives "ff" and 10
                // gives "a", padded to "0a", so SHA-256 yields 64 characters.
                String temp = Integer.toHexString(encryptedBytes[i] & 0XFF);
                if (temp.length() == 1) sb.append('0');
                sb.append(temp);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name ends in the null return below.
            e.printStackTrace();
        }
        return null;
    }


}
