package com.sylanix.aoplib.aspect.statistics.utils;

import android.content.Context;

import com.sylanix.aoplib.aspect.statistics.StatisticsAgent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * The local statistics log: lines appended to one file, trimmed to its newest half once it grows
 * past MAX_SIZE.
 */
public class StatisticsFileUtil {

    public static final String DEFAULT_FILE_NAME = "native_statistics";
    private static final long MAX_SIZE = 2 * 1024 * 1024;
    private static final int TAIL_SIZE = 64 * 1024;

    /**
     * Path of the log file; set by setLogSaveFilePath or, by default, on first use.
     */
    public static String fileSavePath;

    public static void setLogSaveFilePath(String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists()) folder.mkdirs();
        fileSavePath = new File(folder, fileName).getAbsolutePath();
    }

    /**
     * Uses the default log file if none was chosen yet.
     */
    public static void ensurePath(Context context) {
        if (fileSavePath == null && context != null) {
            setLogSaveFilePath(StatisticsAgent.getLogFilePath(context), DEFAULT_FILE_NAME);
        }
    }

    public static synchronized void append(String line) {
        if (fileSavePath == null) return;
        File file = new File(fileSavePath);
        try {
            if (file.length() > MAX_SIZE) {
                String tail = readTail(file, (int) (MAX_SIZE / 2));
                try (FileWriter writer = new FileWriter(file, false)) {
                    writer.write(tail);
                }
            }
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(line);
                writer.write('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The newest part of the log (its last 64 KB), or "" when there is none.
     */
    public static synchronized String readFromEnd() {
        if (fileSavePath == null) return "";
        File file = new File(fileSavePath);
        if (!file.isFile()) return "";
        try {
            return readTail(file, TAIL_SIZE);
        } catch (IOException e) {
            return "";
        }
    }

    private static String readTail(File file, int size) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            long length = raf.length();
            long start = Math.max(0, length - size);
            byte[] data = new byte[(int) (length - start)];
            raf.seek(start);
            raf.readFully(data);
            return new String(data, StandardCharsets.UTF_8);
        }
    }
}
