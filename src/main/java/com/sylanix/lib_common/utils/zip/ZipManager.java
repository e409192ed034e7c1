/*
 * Unpacks an archive on the caller's thread, reporting failure as a message, and packs paths on a
 * new thread named ZipManager. Every callback goes through a main-looper Handler, so onStart, each
 * onProgress and onFinish run on the main thread in the order posted. A null callback just drops
 * them.
 */
package com.sylanix.lib_common.utils.zip;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Password-protected zip archives (zip4j): zip reports through IZipCallback on the main thread,
 * unzipSync works on the caller's thread.
 */
public class ZipManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Unpacks zipPath into destDir. Returns "" on success, else the reason it failed.
     */
    public static String unzipSync(String zipPath, String destDir, String password) {
        try {
            File dest = new File(destDir);
            // exists is tested first because mkdirs returns false for a directory that is already
            // there.
            if (!dest.exists() && !dest.mkdirs()) {
                return "cannot create " + destDir;
            }
            // A null or empty password opens the archive without one.
            ZipFile zipFile = TextUtils.isEmpty(password) ? new ZipFile(zipPath) : new ZipFile(zipPath, password.toCharArray());
            if (!zipFile.isValidZipFile()) {
                return "not a zip file: " + zipPath;
            }
            zipFile.extractAll(destDir);
            return "";
        } catch (Exception e) {
            // Some exceptions have no message; toString then still names the exception class.
            return e.getMessage() == null ? e.toString() : e.getMessage();
        }
    }

    public static void zip(String srcPath, String destPath, String password, IZipCallback callback) {
        zip(Collections.singletonList(srcPath), destPath, password, callback);
    }

    /**
     * Packs the files and folders in srcPaths (paths or Files) into destPath (AES-256 when a
     * password is given), in the background.
     */
    public static void zip(List<?> srcPaths, String destPath, String password, IZipCallback callback) {
        // Files become absolute paths, other objects their toString, and null entries are dropped;
        // a null srcPaths throws here, before anything is posted.
        final List<String> paths = new ArrayList<>();
        for (Object src : srcPaths) {
            if (src instanceof File) paths.add(((File) src).getAbsolutePath());
            else if (src != null) paths.add(src.toString());
        }
        // This is posted before the thread starts, so onStart is queued ahead of any progress.
        post(callback, () -> callback.onStart());
        new Thread(() -> {
            try {
                ZipParameters parameters = new ZipParameters();
                ZipFile zipFile;
                if (!TextUtils.isEmpty(password)) {
                    parameters.setEncryptFiles(true);
                    parameters.setEncryptionMethod(EncryptionMethod.AES);
                    parameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
                    zipFile = new ZipFile(destPath, password.toCharArray());
                } else {
                    zipFile = new ZipFile(destPath);
                }
                int done = 0;
                for (String path : paths) {
                    File file = new File(path);
                    if (file.isDirectory()) {
                        zipFile.addFolder(file, parameters);
                    } else if (file.exists()) {
                        zipFile.addFile(file, parameters);
                    }
                    // A path that does not exist is still counted, so the last post is still 100.
                    done++;
                    // This is the percent of paths handled: 3 paths post 33, 66, 100. An empty
                    // list skips the loop, so onFinish(true, null) follows onStart with no
                    // progress.
                    final int percent = done * 100 / Math.max(1, paths.size());
                    post(callback, () -> callback.onProgress(percent));
                }
                post(callback, () -> callback.onFinish(true, null));
            } catch (Exception e) {
                // An exception while opening the archive or adding any path stops the remaining
                // paths and becomes onFinish's cause.
                post(callback, () -> callback.onFinish(false, e));
            }
        }, "ZipManager").start();
    }

    private static void post(IZipCallback callback, Runnable runnable) {
        if (callback != null) MAIN.post(runnable);
    }
}
