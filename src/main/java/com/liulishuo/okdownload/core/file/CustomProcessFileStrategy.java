package com.liulishuo.okdownload.core.file;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;

/**
 * The app's file strategy for OkDownload: files are written as they arrive instead of being
 * pre-allocated to their full length first, which fails on storage that can't allocate sparse
 * files and leaves full-size empty files behind when a download is cancelled.
 */
public class CustomProcessFileStrategy extends ProcessFileStrategy {

    @Override
    public boolean isPreAllocateLength(@NonNull DownloadTask task) {
        return false;
    }
}
