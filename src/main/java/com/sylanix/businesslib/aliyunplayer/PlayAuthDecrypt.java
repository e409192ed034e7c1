/*
 * Decrypts AES/CBC, Base64-encoded strings used for playback. decryptPlayAuth works in two stages.
 * First it takes an encrypted key from the current user, or from DataManager when there is no user
 * or the user's key is empty, and decrypts that key with AES_KEY. It then uses the result as the
 * key for the play auth itself. A failure in either stage is caught and leaves an empty string,
 * and an empty result is reported through CrashReport with the key values masked.
 */
package com.sylanix.businesslib.aliyunplayer;

import android.text.TextUtils;
import android.util.Base64;

import com.sylanix.businesslib.UserDataManager;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.tencent.bugly.crashreport.CrashReport;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PlayAuthDecrypt {
    private static final String AES_KEY = "YOUR_AES_KEY_16B";

    public static String decryptPlayAuth(String encrypted) {
        UserEntity user = UserDataManager.getInstance().getUser();
        String aiLessonKey;
        if (user != null) {
            aiLessonKey = user.getAiLessonKey();
        } else {
            aiLessonKey = "";
        }
        if (TextUtils.isEmpty(aiLessonKey)) {
            aiLessonKey = DataManager.getAiLessonPlayAuthKey();
        }
        String playAuthKey = "";
        try {
            playAuthKey = decrypt(aiLessonKey, AES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String playAuth = "";
        try {
            // If the first stage failed, playAuthKey is empty, SecretKeySpec rejects an empty key,
            // and so this stage fails too and playAuth stays empty.
            playAuth = decrypt(encrypted, playAuthKey);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (TextUtils.isEmpty(playAuth)) {
            // Only report whether the keys are present, never their values
            CrashReport.postCatchedException(new Throwable("DecryptPlayAuth nil==>" + (TextUtils.isEmpty(aiLessonKey) ? "empty" : "***") + "user=" + UserDataManager.getInstance().getUser() + "userid:" + DataManager.getMemberid() + " aiLessonKey：" + (TextUtils.isEmpty(playAuthKey) ? "empty" : "***")));
        }
        return playAuth;
    }

    /**
     * The key's UTF-8 bytes serve as both the AES key and the IV, and an AES IV must be 16 bytes,
     * so only a 16-byte key gets through init. Mode 2 is Cipher.DECRYPT_MODE.
     */
    private static String decrypt(String content, String key) throws Exception {
        byte[] keyBytes = key.getBytes("UTF-8");
        byte[] ivBytes = key.getBytes("UTF-8");
        Cipher instance = Cipher.getInstance("AES/CBC/PKCS7Padding");
        instance.init(2, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
        return new String(instance.doFinal(Base64.decode(content, 0)));
    }

    /**
     * Single-stage decryption with AES_KEY that returns an empty string on any exception.
     */
    public static String decryptAudioUrl(String url) {
        String result = "";
        try {
            return decrypt(url, AES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }
}
