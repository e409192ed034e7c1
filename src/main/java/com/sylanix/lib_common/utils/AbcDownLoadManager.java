/*
 * Wraps one OkDownload task. The target file is split into a parent directory and a file name for
 * the builder, and the listener forwards OkDownload's start, connect, progress and end events to
 * one optional DownloadCallBack. The caller keeps the returned task, and nothing here holds on to
 * it.
 */
package com.sylanix.lib_common.utils;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;

/**
 * Downloads one URL into a file with OkDownload and reports start, progress and the end cause
 * (callbacks on the main thread). The returned task can be cancelled.
 */
public class AbcDownLoadManager {

    /**
     * Mirrors OkDownload's EndCause constant for constant, and taskEnd converts between the two by
     * name.
     */
    public enum EndTaskCause {
        COMPLETED, ERROR, CANCELED, FILE_BUSY, SAME_TASK_BUSY, PRE_ALLOCATE_FAILED
    }

    public interface DownloadCallBack {
        void start();

        void process(long currentOffset, long totalLength);

        void fnish(EndTaskCause cause, Exception realCause);
    }

    public static DownloadTask dowload(String url, File targetFile, final DownloadCallBack callBack) {
        File parent = targetFile.getParentFile();
        // Missing parent folders are created first. A bare file name has no parent, so the task
        // uses "." as its directory.
        if (parent != null && !parent.exists()) parent.mkdirs();
        // Progress callbacks arrive at most every 300 ms. Passing false to
        // setPassIfAlreadyCompleted makes an already completed file download again instead of
        // ending at once.
        DownloadTask task = new DownloadTask.Builder(url, parent == null ? new File(".") : parent)
                .setFilename(targetFile.getName())
                .setMinIntervalMillisCallbackProcess(300)
                .setPassIfAlreadyCompleted(false)
                .build();
        task.enqueue(new DownloadListener1() {
            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                if (callBack != null) callBack.start();
            }

            // Retries are not passed on to the callback.
            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
                // connected also feeds process, so the first report can show the offset a resumed
                // download starts from.
                if (callBack != null) callBack.process(currentOffset, totalLength);
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                if (callBack != null) callBack.process(currentOffset, totalLength);
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, Exception realCause,
                                @NonNull Listener1Assist.Listener1Model model) {
                // valueOf throws IllegalArgumentException if EndCause has a name this enum lacks,
                // so the two enums must keep matching names.
                if (callBack != null) callBack.fnish(EndTaskCause.valueOf(cause.name()), realCause);
            }
        });
        return task;
    }
}
