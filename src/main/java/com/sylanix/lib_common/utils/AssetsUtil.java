/*
 * Helpers for bundled assets. copyFilesFassets copies one asset file, or a whole asset folder
 * tree, to a filesystem path. getFromAssets reads a text asset into a single string. Both catch
 * every exception and only print its stack trace, so a failure shows up as a partial copy or a
 * partial or empty string, not as an error.
 */
package com.sylanix.lib_common.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetsUtil {

    public static void copyFilesFassets(Context context, String assetsPath, String newPath) {
        try {
            String[] fileNames = context.getAssets().list(assetsPath);
            // 如果是目录
            if (fileNames.length > 0) {
                // Creates the destination folder first so the recursive calls can write into it,
                // then recurses with both paths extended by each child name.
                File file = new File(newPath);
                file.mkdirs();
                for (String fileName : fileNames) {
                    copyFilesFassets(context, assetsPath + "/" + fileName, newPath + "/" + fileName);

                }
            } else {
                // 如果是文件
                try (InputStream is = context.getAssets().open(assetsPath);
                FileOutputStream fos = new FileOutputStream(new File(newPath))) {
                // Copies in 1024-byte chunks until read returns -1.
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close(); } }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getFromAssets(Context context, String fileName) {
        StringBuilder Result = new StringBuilder();
        try (InputStream is = context.getResources().getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line = null;

            while ((line = reader.readLine()) != null) {
                // readLine drops line endings, so lines are joined with no separator; for example,
                // "a\nb" becomes "ab".
                Result.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Result.toString();
    }
}
