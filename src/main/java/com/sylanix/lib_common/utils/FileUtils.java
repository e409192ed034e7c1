/*
 * File helpers for checking existence, recursive deletion, reading a text file, stream copying and
 * app folder paths. The folder getters prefer app-specific external storage and fall back to
 * internal storage when it is unavailable. They create the folder before returning its absolute
 * path.
 */
package com.sylanix.lib_common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    public static boolean isExists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    public static boolean delete(String path) {
        return path != null && !path.isEmpty() && delete(new File(path));
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) return false;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                // Children are deleted first because File.delete refuses a non-empty directory.
                // Their results are ignored, so a failure inside only shows up as false for the
                // directory itself.
                for (File child : children) delete(child);
            }
        }
        return file.delete();
    }

    /**
     * Deletes what is inside dir, keeping dir itself.
     */
    public static void deleteAllFiles(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] children = dir.listFiles();
        // listFiles returns null when the directory cannot be read, and then nothing is deleted.
        if (children == null) return;
        for (File child : children) delete(child);
    }

    public static String readFile(File file) {
        if (file == null || !file.isFile()) return "";
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with '\n' and the last line gets none, so "a\r\nb\n" reads as
                // "a\nb".
                if (sb.length() > 0) sb.append('\n');
                sb.append(line);
            }
        } catch (IOException e) {
            // After an IOException, the lines read so far are still returned.
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Copies until the end of the stream, then flushes. Neither stream is closed, so the caller
     * keeps ownership of both.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        out.flush();
    }

    private static String dir(File base, String name) {
        // With an empty name, the File resolves to base itself.
        File dir = new File(base, name);
        // The path is returned whether or not mkdirs succeeded.
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    private static File appFilesRoot(Context context) {
        File external = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and internal files
        // then hold the folder.
        return external != null ? external : context.getFilesDir();
    }

    /**
     * Folder of the user's recordings.
     */
    public static String getRecAudioSavePath(Context context) {
        return dir(appFilesRoot(context), "record");
    }

    /**
     * Folder where the app saves pictures (posters, shares).
     */
    public static String getPicDirectory(Context context) {
        File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Pictures go into the external Pictures folder itself, or into files/pictures on internal
        // storage.
        return pictures != null ? dir(pictures, "") : dir(context.getFilesDir(), "pictures");
    }

    /**
     * Folder of downloaded files.
     */
    public static String getDownloadFile(Context context) {
        File downloads = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return downloads != null ? dir(downloads, "") : dir(context.getFilesDir(), "download");
    }

    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
