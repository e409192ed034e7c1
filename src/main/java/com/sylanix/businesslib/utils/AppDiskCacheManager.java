package com.sylanix.businesslib.utils;

import android.content.Context;
import android.os.StatFs;
import android.util.Log;

import com.sylanix.lib_common.utils.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps room on the device for new book packages: when the free space of the app's storage drops
 * below {@link #MIN_FREE_BYTES}, the cache folders are emptied and then the files of the downloaded
 * books that were used longest ago are deleted until enough space is free again. A book's folder
 * stays: the download that asks for room has already made its own folder for the package.
 */
public class AppDiskCacheManager {
    private static final String TAG = "AppDiskCacheManager";
    /** 300 MB. */
    public static final long MIN_FREE_BYTES = 300L * 1024 * 1024;

    private static final AppDiskCacheManager INSTANCE = new AppDiskCacheManager();

    public static AppDiskCacheManager getInstance() {
        return INSTANCE;
    }

    public long getFreeBytes() {
        File dir = AppContext.get().getFilesDir();
        try {
            return new StatFs(dir.getAbsolutePath()).getAvailableBytes();
        } catch (Exception e) {
            return dir.getUsableSpace();
        }
    }

    public synchronized void clearForEnoughSpace() {
        Context context = AppContext.get();
        if (context == null || getFreeBytes() >= MIN_FREE_BYTES) return;
        Log.i(TAG, "low space, free=" + getFreeBytes());
        deleteChildren(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteChildren(context.getExternalCacheDir());
        }
        List<File> books = new ArrayList<>();
        File root = new File(context.getFilesDir(), "books");
        collectBookDirs(root, books);
        collectBookDirs(new File(root, "hd"), books);
        books.sort(Comparator.comparingLong(File::lastModified));
        for (File book : books) {
            if (getFreeBytes() >= MIN_FREE_BYTES) break;
            deleteChildren(book);
            Log.i(TAG, "deleted book cache " + book.getName());
        }
    }

    private static void collectBookDirs(File root, List<File> out) {
        File[] dirs = root.listFiles();
        if (dirs == null) return;
        for (File dir : dirs) {
            if (dir.isDirectory() && !"hd".equals(dir.getName())) {
                out.add(dir);
            }
        }
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        Arrays.stream(children).forEach(AppDiskCacheManager::delete);
    }

    private static void delete(File file) {
        if (file.isDirectory()) {
            deleteChildren(file);
        }
        file.delete();
    }
}
