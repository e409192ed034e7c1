package com.sylanix.businesslib;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sylanix.lib_common.data.store.MMKVStore;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Where the downloaded book packages live. A book's zip is saved in
 * {@code <files>/books[/hd]/<bookId>/<name>.zip} and unpacked beside it into
 * {@code .../<bookId>/<name>/}; the unpacked folder is the book's source folder (pages as
 * {@code img/pN}, audio as {@code mp3/pN} plus the file suffix). The instance remembers the source
 * folder of each book once it is known.
 */
public class BookSrcFileHelper {

    private static final String BOOK_DIR = "books";
    private static final String HD_DIR = "hd";
    private static final String KEY_BOOK_SRC = "book_src_path_";
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".png", ".webp", ".jpeg"};
    private static final String[] AUDIO_SUFFIXES = {".mp3", ".aac", ".m4a", ".wav"};

    private static final BookSrcFileHelper INSTANCE = new BookSrcFileHelper();

    private final Map<String, String> bookMap = new ConcurrentHashMap<>();

    public static BookSrcFileHelper getInstance() {
        return INSTANCE;
    }

    /** Remembers the source folder of a book. */
    public void updateBookMap(String bookId, String localBookPath) {
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(localBookPath)) return;
        bookMap.put(bookId, localBookPath);
        MMKVStore.INSTANCE.setValue(KEY_BOOK_SRC + bookId, localBookPath);
    }

    /** The source folder of a book, or null when it is not (or no longer) on the device. */
    public String getBookLocalPath(String bookId) {
        if (TextUtils.isEmpty(bookId)) return null;
        String path = bookMap.get(bookId);
        if (path == null) {
            path = MMKVStore.INSTANCE.getValue(KEY_BOOK_SRC + bookId, "");
        }
        if (TextUtils.isEmpty(path) || !new File(path).isDirectory()) {
            bookMap.remove(bookId);
            return null;
        }
        bookMap.put(bookId, path);
        return path;
    }

    /** The folder of one book's files. */
    public static String getLocalBookPath(Context context, boolean isHdBook, String bookId) {
        File root = new File(context.getFilesDir(), BOOK_DIR);
        if (isHdBook) {
            root = new File(root, HD_DIR);
        }
        File dir = new File(root, bookId == null ? "0" : bookId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The zip's file name in a download URL, e.g. "b1001_v2.zip". */
    public static String getDownloadFileName(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String path = url;
        try {
            String p = Uri.parse(url).getPath();
            if (!TextUtils.isEmpty(p)) path = p;
        } catch (Exception ignored) {
        }
        int slash = path.lastIndexOf('/');
        String name = slash >= 0 ? path.substring(slash + 1) : path;
        int query = name.indexOf('?');
        return query >= 0 ? name.substring(0, query) : name;
    }

    /** The name of the folder a downloaded zip unpacks into: its file name without ".zip". */
    public static String getFileNameByUrl(String url) {
        return stripZip(getDownloadFileName(url));
    }

    public static String getZipPath(Context context, boolean isHdBook, String bookId, String fileName) {
        return getLocalBookPath(context, isHdBook, bookId) + File.separator + fileName;
    }

    public static String getUnzipFilePath(Context context, boolean isHdBook, String bookId, String zipName) {
        return getLocalBookPath(context, isHdBook, bookId) + File.separator + stripZip(zipName);
    }

    public static void deleteZip(Context context, boolean isHdBook, String bookId, String fileName) {
        File zip = new File(getZipPath(context, isHdBook, bookId, fileName));
        if (zip.isFile()) {
            zip.delete();
        }
    }

    /** The book of this URL has been downloaded and unpacked (its folder holds files). */
    public static boolean hasDownloadFile(Context context, boolean isHdBook, String bookId, String downloadUrl) {
        if (context == null || TextUtils.isEmpty(bookId) || TextUtils.isEmpty(downloadUrl)) return false;
        File dir = new File(getUnzipFilePath(context, isHdBook, bookId, getDownloadFileName(downloadUrl)));
        String[] files = dir.isDirectory() ? dir.list() : null;
        return files != null && files.length > 0;
    }

    /** The package to download: the v2 package when the book has one, else the old one. */
    public static String selectBookSrcLink(String bookId, String zip, String zipV2) {
        return TextUtils.isEmpty(zipV2) ? zip : zipV2;
    }

    /** A page picture's path with the suffix of the file that exists (".jpg" when none does). */
    public static String addImagePathSuffix(String path) {
        return addExistingSuffix(path, IMAGE_SUFFIXES);
    }

    /** An audio path with the suffix of the file that exists (".mp3" when none does). */
    public static String addAudioFileSuffix(String path) {
        return addExistingSuffix(path, AUDIO_SUFFIXES);
    }

    private static String addExistingSuffix(String path, String[] suffixes) {
        if (path == null) return null;
        for (String suffix : suffixes) {
            if (path.endsWith(suffix)) return path;
        }
        for (String suffix : suffixes) {
            if (new File(path + suffix).exists()) return path + suffix;
        }
        return path + suffixes[0];
    }

    private static String stripZip(String name) {
        if (name == null) return "";
        return name.toLowerCase().endsWith(".zip") ? name.substring(0, name.length() - 4) : name;
    }
}
