package com.garrora.user.device.utils;

/**
 * Java front for the native library, which is loaded once when this class is first initialized. A
 * loading failure surfaces at that first use.
 */
public class JNISecurity {

    static {
        System.loadLibrary("taldevicesecurity");
    }

    private native static String sign(String p1, String p2);

    public static String signJava(String p1, String p2) {
        // Appending "" turns a null native result into the string "null".
        return sign(p1, p2) + "";
    }

    private native static byte[] aesEncode(String p1, String p2);

    public static byte[] aesEncodeJava(String p1, String p2) {
        return aesEncode(p1, p2);
    }

    public static native int getCheckAttached();

    public static native String checkCheatApp();

    public static native int checkCheatDebuggable();

    public static native String getHookFramwork();

    public static native String checkMagisk();

    public static native String getKey();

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
