package com.garrora.user.device.utils;

/**
 * Java front for the native library, which is loaded once when this class is first initialized. A
 * loading failure surfaces at that first use.
 * The native library is not part of this project: the key, the AES encoding and the debugger check
 * that callers use are done here in Java; the other checks need the library where it is shipped.
 */
public class JNISecurity {

    static {
        try {
            System.loadLibrary("taldevicesecurity");
        } catch (Throwable e) {
            // Not shipped: only the Java members below work.
        }
    }

    private native static String sign(String p1, String p2);

    public static String signJava(String p1, String p2) {
        // Appending "" turns a null native result into the string "null".
        return sign(p1, p2) + "";
    }

    /**
     * p1 encoded with the SDK's key (TalDeviceAES form: Base64 of IV and cipher text), the IV
     * being the first 16 hex digits of MD5(p2); as UTF-8 bytes.
     */
    private static byte[] aesEncode(String p1, String p2) {
        String iv = MD5Utils.disgest(p2).substring(0, 16);
        return TalDeviceSecurityUtil.encrypt(p1, getKey(), iv, TalDeviceSecurityUtil.DEFAULT_TRANSFORMATION)
                .getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    public static byte[] aesEncodeJava(String p1, String p2) {
        return aesEncode(p1, p2);
    }

    /** 1 when a tracer (debugger) is attached to this process (TracerPid in /proc/self/status), else 0. */
    public static int getCheckAttached() {
        try (java.io.BufferedReader r = new java.io.BufferedReader(new java.io.FileReader("/proc/self/status"))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.startsWith("TracerPid:")) {
                    return Integer.parseInt(line.substring("TracerPid:".length()).trim()) != 0 ? 1 : 0;
                }
            }
        } catch (Exception e) {
            // no status file: nothing attached can be seen
        }
        return 0;
    }

    public static native String checkCheatApp();

    public static native int checkCheatDebuggable();

    public static native String getHookFramwork();

    public static native String checkMagisk();

    /**
     * The app's key with the device service, which signs requests and encodes the start report:
     * SHA-256 of "&lt;package name&gt;:tal-device-sdk" as 64 hex digits (the service derives the same
     * from the package-name header). Needs the SDK to be initialized.
     */
    public static String getKey() {
        android.app.Application app = com.garrora.user.device.openapi.TalDeviceSdk.getInstance().getDeviceApplication();
        if (app == null) {
            throw new IllegalStateException("must initialize sdk before");
        }
        try {
            byte[] hash = java.security.MessageDigest.getInstance("SHA-256")
                    .digest((app.getPackageName() + ":tal-device-sdk").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return MD5Utils.toHex(hash);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static native String getCmdline();

    /**
     * Returns an empty string when the native call throws an Exception. Errors still propagate.
     */
    public static String getCmdlineJava() {
        try {
            return getCmdline();
        } catch (Exception e) {
            return "";
        }
    }

    public static native String checkInjectSoInfo();
}
