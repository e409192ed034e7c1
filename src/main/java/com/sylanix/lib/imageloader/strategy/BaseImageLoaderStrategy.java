/*
 * Contract for the image loading backends. Each method either puts an image into an ImageView,
 * fetches a bitmap or source for a callback, or manages the caches and memory, and each
 * implementation decides how. Every method but getCacheSize returns nothing, so results that are
 * not shown in a view come back only through the listener arguments.
 */
package com.sylanix.lib.imageloader.strategy;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.sylanix.lib.imageloader.listener.BitmapReadyListener;
import com.sylanix.lib.imageloader.listener.ImageSaveListener;
import com.sylanix.lib.imageloader.listener.SourceReadyListener;
import com.sylanix.lib.imageloader.progress.ProgressListener;

/**
 * The image loading operations that ImageLoaderManager hands to its strategy.
 */
public interface BaseImageLoaderStrategy {

    /**
     * The overloads differ in the source type (String or Uri) and in whether a Context and a
     * placeholder are given.
     */
    void loadImage(Context ctx, String url, int placeHolder, ImageView iv);

    void loadImage(Uri url, int placeHolder, ImageView iv);

    void loadImage(String url, ImageView iv);

    void loadCircleImage(String url, int placeHolder, ImageView iv);

    void loadCircleImage(String url, ImageView iv);

    void loadBlurImage(String url, ImageView iv);

    void loadBlurImage(int resId, ImageView iv);

    void loadBlurImage(String url, int placeHolder, ImageView iv);

    void loadCircleBorderImage(String url, int placeHolder, ImageView iv, float borderWidthDP, int borderColor);

    void loadCircleBorderTopImage(String url, int placeHolder, ImageView iv, float borderWidthDP, int borderColor);

    /**
     * This is the border variant that also takes two gradient colours, on top of the width and
     * colour of the shorter overload.
     */
    void loadCircleBorderImage(String url, int placeHolder, ImageView iv, float borderWidthDP, int borderColor,
                               int gradientColorFrom, int gradientColorTo);

    void loadImageWithAppCxt(String url, ImageView iv);

    void loadImageWithProgress(String url, ImageView iv, ProgressListener listener);

    void loadGifImage(String url, int placeHolder, ImageView iv);

    /**
     * The bitmap arrives through the listener rather than as a return value, so it may come after
     * the call returns.
     */
    void loadBitmap(Context context, String url, int sizePx, BitmapReadyListener listener);

    void loadGifWithPrepareCall(String url, ImageView iv, SourceReadyListener listener);

    void loadImageWithPrepareCall(String url, ImageView iv, int placeHolder, SourceReadyListener listener);

    void clearImageDiskCache(Context context);

    void clearImageMemoryCache(Context context);

    void trimMemory(Context context, int level);

    /**
     * Returns the size as text, not a number.
     */
    String getCacheSize(Context context);

    /**
     * The outcome reaches imageSaveListener instead of a return value, so the save can finish
     * after the call returns.
     */
    void saveImage(Context context, String url, String dirPath, String imgName, ImageSaveListener imageSaveListener);

    void loadRoundedCornersImage(Context context, String url, int placeHolder, int cornerDP, ImageView iv);

    void loadRoundedCornersImage(Context context, String url, int placeHolder, int error, int cornerDP, ImageView iv);
}
