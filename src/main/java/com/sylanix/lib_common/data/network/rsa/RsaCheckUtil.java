/*
 * Checks SHA256-with-RSA signatures against a public key built into the app and keeps the last
 * stored result as a static login flag. RSAInterceptor calls doCheck with the rebuilt text and the
 * Base64 signature, then stores the answer through setLoginRsaState. Other code reads the flag
 * with isLoginRsaState. The flag starts false and holds whatever was stored last.
 */
package com.sylanix.lib_common.data.network.rsa;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.sylanix.lib_common.BuildConfig;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class RsaCheckUtil {
    private static String TAG = "RsaCheckUtil";

    private final static String SIGN_ALGORITHMS = "SHA256WithRSA";

    /**
     * A later failed check clears an earlier success, because each stored result replaces the
     * previous one.
     */
    private static boolean loginRsaState = false;

    private static String LIVE_KEY = "";

    private static String DEV_KEY = "";


    public static boolean isLoginRsaState() {
        return loginRsaState;
    }

    /**
     * Package-private, so only classes in this package, such as RSAInterceptor, can change the
     * flag.
     */
    static void setLoginRsaState(boolean loginRsa) {
        loginRsaState = loginRsa;
    }

    /**
     * Debug builds verify with one embedded key and release builds with another, so each build
     * accepts only signatures made with the matching private key.
     */
    private static String getPubKey() {
        if (BuildConfig.DEBUG) {
            return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDOdIfdcUgQ08pN3mMyzktWil4P\n" +
                    "nkcYl5Nx0BEPMfBaK2mkSaUOiFEeMVVVSv/vLojTBcT4vVjEFjYzMSo5Dps9FTOu\n" +
                    "NzOlV/wnKhpe12xruc92/Os4A3Go4QwMTsegBOlGo/RgYQTeYPuQqk8qPq18oEV8\n" +
                    "s9ZGQMcckXwl8zi5SQIDAQAB";
        }
        return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDIPEmfRdan+wKsP6LvhFNcqeHO\n" +
                "jR96aIAH1TgLHUK3YFYVjBRvm6Tmgj2g768afdG1lSAmXGN/QPHAKWSNp3PGrAaf\n" +
                "bamSI6xGdI9Gq2XjTzzy31PsncfwOU43UCm1vgAAG02/dltKWdpnnVGVLtiau4gK\n" +
                "3XbBkm5x+Yx+alEJYwIDAQAB";
    }

    public static boolean doCheck(String content, String signature) {
        // A null or empty signature returns false before any crypto work, even though the log
        // message names the key.
        if (TextUtils.isEmpty(getPubKey()) || TextUtils.isEmpty(signature)) {
            Log.e(TAG, "publicKey is null");
            return false;
        }
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // Android's Base64 decoder skips the line breaks inside the key text. The decoded
            // bytes are read as an X.509 public key structure.
            byte[] encodedKey = Base64.decode(getPubKey(), Base64.DEFAULT);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            java.security.Signature sign = java.security.Signature.getInstance(SIGN_ALGORITHMS);
            sign.initVerify(pubKey);
            // The text is verified as UTF-8 bytes, so it must match the server's signed bytes
            // exactly; any change in field order or formatting makes verify return false.
            sign.update(content.getBytes("utf-8"));
            boolean bverify = sign.verify(Base64.decode(signature, Base64.DEFAULT));
            return bverify;
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "doCheck NoSuchAlgorithmException" + e);
        } catch (InvalidKeySpecException e) {
            Log.e(TAG, "doCheck InvalidKeySpecException" + e);
        } catch (InvalidKeyException e) {
            Log.e(TAG, "doCheck InvalidKeyException" + e);
        } catch (SignatureException e) {
            Log.e(TAG, "doCheck SignatureException" + e);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "doCheck UnsupportedEncodingException" + e);
        }
        // Each caught crypto or encoding error is logged and reported as a failed check instead of
        // being thrown.
        return false;
    }

}
