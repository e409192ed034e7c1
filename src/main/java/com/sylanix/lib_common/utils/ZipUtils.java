package com.sylanix.lib_common.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Text compressed with gzip and carried as Base64, for storing large JSON in the database.
 */
public class ZipUtils {

    public static String compress(String text) throws IOException {
        if (text == null || text.isEmpty()) return text;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /** Null when the text is no gzip data: FM's page cache (its only caller) reads that as not cached. */
    public static String uncompress(String compressed) {
        if (compressed == null || compressed.isEmpty()) return compressed;
        byte[] data;
        try {
            data = Base64.decode(compressed, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = gzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
