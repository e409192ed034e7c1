/*
 * Static helpers that delete, overwrite and read whole files by path, logging progress; writes
 * report failure by throwing, while deletes and reads only log it.
 */
package com.prisania.abcplugin.tts.impl.tencent.helper;

import com.prisania.abcplugin.tts.util.TTSLogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelper {
    private static final String TAG = "[FileWriteHelper]";

    /**
     * Errors are logged and swallowed, and a missing file is skipped, so no exception reaches the
     * caller.
     */
    public static void deleteFile(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            TTSLogHelper.logD(TAG, "deleteFile: error" + e.getMessage());
        }

    }

    /**
     * Replaces any existing file at path with data; any I/O failure is rethrown wrapped in a
     * RuntimeException, which saveAudioFile catches.
     */
    public static void writeToFile(byte[] data, String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            TTSLogHelper.logD(TAG, "writeToFile: start" + file.getAbsolutePath());
            try (OutputStream os = new FileOutputStream(file)) {
                os.write(data);
                os.flush();
            }
            TTSLogHelper.logD(TAG, "writeToFile: endls" + file.getAbsolutePath());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Returns the whole file, or null on any failure, including a missing or empty file (length 0)
     * or one over 10 MiB (10 * 1024 * 1024 = 10,485,760 bytes).
     */
    public static byte[] readFromFile(String path) {
        File file = new File(path);
        try {
            TTSLogHelper.logD(TAG, "readFromFile: start" + file.getAbsolutePath());
            int fileLength = (int) file.length();
            if (fileLength == 0 || fileLength > 10 * 1024 * 1024) {
                throw new RuntimeException("fileLength error fileLength" + fileLength);
            }
            byte[] data = new byte[(int) file.length()];
            try (InputStream is = new FileInputStream(file)) {
                is.read(data);
            }
            TTSLogHelper.logD(TAG, "readFromFile: endls" + file.getAbsolutePath());
            return data;
        } catch (Exception e) {
            TTSLogHelper.logD(TAG, "readFromFile: error" + e.getMessage());
            return null;
        }

    }


}
