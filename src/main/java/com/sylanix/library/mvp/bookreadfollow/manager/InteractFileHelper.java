/*
 * Resolves the assets of one interaction folder given at creation: the Lottie animation JSON in
 * data.json, its images folder, and frame data from lotFrame.json, which Gson parses into
 * LottieFrameData. It also builds the base path of the word audio. Each file getter returns null
 * when its file or folder does not exist.
 */
package com.sylanix.library.mvp.bookreadfollow.manager;

import com.sylanix.businesslib.BookSrcFileHelper;
import com.sylanix.lib_common.utils.GsonUtil;
import com.sylanix.library.mvp.bookreadfollow.data.LottieFrameData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class InteractFileHelper {

    public static InteractFileHelper create(String parentPath) {
        InteractFileHelper impl = new InteractFileHelper();
        impl.setParentPath(parentPath);
        return impl;
    }

    private String mParentPath;

    private InteractFileHelper() {
    }

    private void setParentPath(String parentPath) {
        this.mParentPath = parentPath;
    }

    public String getLottieJson() {
        // Example: parent "/x/page1" gives "/x/page1/data.json", which is read whole into one
        // string.
        String zipFile = mParentPath + File.separator + "data.json";
        File file = new File(zipFile);
        if (file.exists()) {
            return getFileString(file);
        }
        return null;
    }

    public String getLottieImageFolder() {
        String zipFile = mParentPath + File.separator + "images";
        File file = new File(zipFile);
        if (file.exists()) {
            // Returns the folder path itself rather than its contents; only its existence is
            // checked.
            return zipFile;
        }
        return null;
    }

    public LottieFrameData getLotFrameData() {
        String zipFile = mParentPath + File.separator + "lotFrame.json";
        File file = new File(zipFile);
        if (!file.exists()) {
            return null;
        }
        String json = getFileString(file);
        return GsonUtil.GsonToBean(json, LottieFrameData.class);
    }

    /**
     * Reads the whole file with the platform default charset and joins lines with no separators,
     * so line breaks are lost. Returns null if reading fails; the reader is closed in the finally
     * block either way.
     */
    private String getFileString(File file) {
        String fileString = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            fileString = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileString;
    }

    public String getWordMP3Path() {
        // Path is "<parent>/word", passed to BookSrcFileHelper.addAudioFileSuffix; no existence
        // check here.
        return BookSrcFileHelper.addAudioFileSuffix(mParentPath + File.separator + "word");
    }
}
