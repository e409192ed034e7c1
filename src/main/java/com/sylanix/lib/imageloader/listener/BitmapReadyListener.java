/*
 * Callback that receives a bitmap once a load has produced it.
 */
package com.sylanix.lib.imageloader.listener;

import android.graphics.Bitmap;

public interface BitmapReadyListener {
    void onResourceReady(Bitmap bitmap);
}
