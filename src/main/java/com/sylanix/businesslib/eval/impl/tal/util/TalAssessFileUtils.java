/*
 * Copies model files from an APK asset folder into the app's external files directory under
 * tal/<folder>. It then reports the on-disk path of one named model file. getAssessModelPath
 * copies every file listed in the asset folder through copyAssetsModelFileToLocal, which builds
 * its target folder with getLocalModelFileDirPath. A file already present on disk is never copied
 * again.
 */
package com.sylanix.businesslib.eval.impl.tal.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @ClassName TalAssessFileUtils
 * @Description 文件操作
 */
public class TalAssessFileUtils {

    //获取模型文件路径
    //assetModelDirString 模型文件夹名字
    //modelFileNameString 模型文件名字
    public static String getAssessModelPath(Context context, String assetModelDirString, String modelFileNameString) {
        // Stays empty when the asset folder cannot be listed or the named file is not on disk
        // after copying.
        String modelFilePathString = "";
        try {
            String[] filenamestring = context.getResources().getAssets().list(assetModelDirString);
            if (filenamestring != null) {
                for (String assetModelFileNameString : filenamestring) {
                    // Copies every file in the folder, not only the requested one, so companion
                    // files of the model end up beside it.
                    copyAssetsModelFileToLocal(context, assetModelDirString, assetModelFileNameString);
                }
                String localModelDirString = getLocalModelFileDirPath(context, assetModelDirString);
                String localModelFilePathString = localModelDirString + File.separator + modelFileNameString;
                File localModelFile = new File(localModelFilePathString);
                // The file can be absent if the name is not among the assets or if its copy failed
                // and was deleted.
                if (localModelFile.exists()) {
                    modelFilePathString = localModelFile.getPath();
                }
            }
        } catch (IOException e) {
            // Only IOException from listing the assets reaches this catch, because copy errors are
            // handled inside copyAssetsModelFileToLocal.
            Log.d("TAG", "e:" + e);
        }
        return modelFilePathString;
    }

    //获取本地存储模型文件文件夹路径
    public static String getLocalModelFileDirPath(Context context, String assetModelDirString) {
        //本地模型文件存放位置
        File localModelDir = new File(context.getExternalFilesDir(""), "tal" + "/" + assetModelDirString);
        // Creates the whole chain of missing folders; for example, folder "model" gives <external
        // files dir>/tal/model.
        if (!localModelDir.exists()) {
            localModelDir.mkdirs();
        }
        return localModelDir.getPath();
    }

    //复制模型文件夹中的单个文件到本地
    //assetModelDirString 模型文件夹名字
    //assetModelFileNameString 模型文件名字
    public static String copyAssetsModelFileToLocal(Context context, String assetModelDirString, String assetModelFileNameString) {
        String localModelFileDirPath = getLocalModelFileDirPath(context, assetModelDirString);
        File localModelFile = new File(localModelFileDirPath, assetModelFileNameString);
        // An existing file is kept as is and is not compared with the asset, so the copy runs once
        // per file.
        if (!localModelFile.exists()) {
            FileOutputStream outputStream = null;
            InputStream inputStream = null;
            // Reads in 1 KB chunks, and only len bytes are written each time because the last read
            // can fill part of the buffer.
            byte[] bytes = new byte[1024];
            int len;
            try {
                String filepath = assetModelDirString + File.separator + assetModelFileNameString;
                inputStream = context.getAssets().open(filepath);
                outputStream = new FileOutputStream(localModelFile);
                while ((len = inputStream.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, len);
                }
            } catch (IOException e) {
                Log.d("TAG", "getFilePath e:" + e);
                // Removes a partly written file so that the exists() check on a later call does
                // not take it as a finished copy.
                localModelFile.delete();
            } finally {
                // Each stream is closed in its own try, so a failure closing one still lets the
                // other close.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        Log.d("TAG", "getFilePath finally e:" + e);
                    }
                }
            }
        }
        // Returns the target path even when the copy failed, so callers must check that the file
        // exists.
        return localModelFile.getPath();
    }
}
