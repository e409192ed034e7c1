/*
 * Callback for a load's progress, failure and completion events.
 */
package com.sylanix.lib.imageloader.progress;

public interface ProgressListener {

    void onProgress(int progress);

    void onException();

    void onResourceReady();

}
