/*
 * Receives a zip job's start, its percent progress, then its outcome and any failure cause.
 */
package com.sylanix.lib_common.utils.zip;

public interface IZipCallback {

    void onStart();

    void onProgress(int percentDone);

    void onFinish(boolean success, Throwable throwable);
}
