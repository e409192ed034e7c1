/*
 * Encrypts and decrypts UTF-8 text with a password. Both directions build the same key through
 * key() and use the same fixed IV, so decrypt only recovers text that encrypt produced with the
 * identical password.
 */
package com.sylanix.lib_common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256-CBC with PKCS#5/7 padding; the key is the SHA-256 of the password, the IV is 16 zero
 * bytes, and cipher text travels as Base64 (the AESCrypt-Android format).
 */
public class AESCrypt {

    /**
     * All bytes are zero, and both directions share this array read-only. It must stay 16 bytes
     * long, the AES block size.
     */
    private static final byte[] IV = new byte[16];

    private static SecretKeySpec key(String password) throws GeneralSecurityException {
        // SHA-256 always yields 32 bytes, so a password of any length becomes a 256-bit AES key.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, "AES");
    }

    public static String encrypt(String message, String password) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(password), new IvParameterSpec(IV));
        byte[] out = cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String base64CipherText, String password) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(password), new IvParameterSpec(IV));
        // Malformed Base64 throws IllegalArgumentException rather than GeneralSecurityException. A
        // wrong password usually fails in doFinal with a padding error.
        byte[] plain = cipher.doFinal(Base64.decode(base64CipherText, Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
