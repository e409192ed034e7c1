/*
 * Copies every file of one assets folder into the app's external files directory under "tal/<tag>"
 * and returns the local path of one chosen file. getAssessModelPath lists the folder, copies each
 * entry through copyAssetsModelFileToLocal, then checks that the requested file exists on disk.
 * getLocalModelFileDirPath builds the target directory, creating it on demand, and both other
 * methods call it.
 */
package com.sylanix.businesslib.voiceassess;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 评测模型相关工具类，(评测词库的拷贝方法)
 */
public class TalAssessFileUtils {

    /**
     * Returns "" when listing the assets fails or when fileName was not produced by the copies.
     * All entries of the folder are copied, not only fileName, so companion files end up beside
     * it.
     */
    public static String getAssessModelPath(Context content,String wodel,String fileName){
        String path = "";
        try {
                String[] filesStr = content.getResources().getAssets().list(wodel);
                if (filesStr != null) {
                    for (String fileStr : filesStr) {
                        // The returned path is ignored here. A failed copy deletes its partial
                        // file, so the exists check below then yields "" for that file.
                        copyAssetsModelFileToLocal(content, wodel, fileStr);
                    }

                    String localFilePath = getLocalModelFileDirPath(content, wodel) +
                            File.separator + fileName;
                    File file = new File(localFilePath);
                    if (file.exists()) {
                        String newLocalPath = file.getPath();
                        path = newLocalPath;
                    }
                }

        } catch (IOException e) {
            Log.d("TAG", "e:"+e);
        }
        return path;
    }

    /**
     * 获取应用外部文件目录下的模型路径
     * @param context :上下文
     * @param tag :模型的tag
     * @return 模型目录路径
     */
    public static String getLocalModelFileDirPath(Context context, String tag) {
        File file = new File(context.getExternalFilesDir(""), "tal/" + tag);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath();
    }


    /**
     * 将assets中的模型文件move到本地
     * @param context :上下文
     * @param tag :模型 tag
     * @param fileName :文件名
     * @return 本地文件路径
     */
    public static String copyAssetsModelFileToLocal(Context context, String tag, String fileName) {
        String localDir = getLocalModelFileDirPath(context, tag);
        File file = new File(localDir, fileName);
        // A file that already exists is kept untouched, so an asset changed under the same name is
        // not copied again.
        if (!file.exists()) {
            FileOutputStream fos = null;
            InputStream is = null;
            try {
                // The asset path is tag plus fileName, e.g. tag "eval" and file "a.bin" give
                // "eval/a.bin".
                String zipPath = tag + File.separator + fileName;
                is = context.getAssets().open(zipPath);
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                // 循环从输入流读取 buffer字节
                while ((byteCount = is.read(buffer)) != -1) {
                    // 将读取的输入流写入到输出流
                    fos.write(buffer, 0, byteCount);
                }
            } catch (IOException e) {
                Log.d("TAG", "getFilePath e:" + e);
                // Removes the partly written file, so a later call copies again instead of
                // skipping a truncated file.
                file.delete();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Log.d("TAG", "getFilePath finally e:" + e);
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        Log.d("TAG", "getFilePath finally e:" + e);
                    }
                }
            }
        }
        // The path is returned even when the copy failed and the file was deleted, so callers must
        // check that it exists.
        return file.getPath();
    }
}
