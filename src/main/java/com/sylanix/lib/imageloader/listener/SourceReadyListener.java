/*
 * Callback receiving a loaded resource's width and height for resizing a view.
 */
package com.sylanix.lib.imageloader.listener;

/**
 * @desc 用于接收资源的宽高, 接着可以重新设定ImageView大小
 */
public interface SourceReadyListener {
    void onResourceReady(int maxW, int maxH);
}
